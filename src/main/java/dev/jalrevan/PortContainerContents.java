package dev.jalrevan;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.class_1799;

/**
 * A defensive copy of the items held in a container. Every stack is copied on the way in and on the way out.
 */
public final class PortContainerContents {
	public static final PortContainerContents EMPTY = new PortContainerContents(List.of());

	private final List<class_1799> items;

	/**
	 * Throws on a null list or a null element, since every element is copied. The stored list
	 * cannot be modified.
	 */
	private PortContainerContents(List<class_1799> items) {
		this.items = items.stream().map(class_1799::method_7972).toList(); // copy at the seam
	}

	/** Snapshots a list of items. */
	public static PortContainerContents fromItems(List<class_1799> items) {
		return new PortContainerContents(items);
	}

	/** Defensive copies of the items inside. */
	public Stream<class_1799> stream() {
		return items.stream().map(class_1799::method_7972);
	}

	/** Defensive copies of only the non-empty items inside. */
	public Stream<class_1799> nonEmptyStream() {
		return stream().filter(s -> !s.method_7960());
	}

	/** Non-empty items inside as a fresh list of copies. */
	public Iterable<class_1799> nonEmptyItems() {
		return nonEmptyStream().toList();
	}

	/**
	 * Gives the same result as nonEmptyItems: each call builds a new list of new copies.
	 */
	public Iterable<class_1799> nonEmptyItemsCopy() {
		return nonEmptyItems();
	}

	@Override
	public boolean equals(Object o) {
		// Order matters, so the same items in different slots make unequal contents.
		return o instanceof PortContainerContents other && items.size() == other.items.size()
				&& IntStream.range(0, items.size()).allMatch(i -> class_1799.method_7973(items.get(i), other.items.get(i)));
	}

	/**
	 * Hashing by size alone keeps equal contents hashing alike, at the cost of many collisions.
	 */
	@Override
	public int hashCode() {
		return items.size();
	}
}
