package dev.jalrevan;

/** A block entity that carries a "stripped" marker. */
public interface StrippedBox {
	boolean cq$isStripped();
	void cq$setStripped(boolean stripped);
}
