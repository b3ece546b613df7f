// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: only what the mod uses.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    private static final Codec<Encoded> ENCODED = RecordCodecBuilder.create(instance -> instance.group(
            Identifier.CODEC.fieldOf("Name").forGetter(Encoded::name),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(Encoded::properties)
    ).apply(instance, Encoded::new));
    public static final Codec<BlockState> CODEC = ENCODED.comapFlatMap(BlockState::decode, BlockState::encode);

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    @Override protected BlockState asState() { return this; }

    private record Encoded(Identifier name, Map<String, String> properties) {}

    private static DataResult<BlockState> decode(Encoded encoded) {
        if (!BuiltInRegistries.BLOCK.containsKey(encoded.name())) return DataResult.error(() -> "Unknown block " + encoded.name());
        BlockState state = BuiltInRegistries.BLOCK.getValue(encoded.name()).defaultBlockState();
        for (Map.Entry<String, String> entry : encoded.properties().entrySet()) {
            Property<?> property = state.getBlock().getStateDefinition().getProperty(entry.getKey());
            if (property != null) state = withValue(state, property, entry.getValue());
        }
        return DataResult.success(state);
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String name) {
        return property.getValue(name).map(value -> state.setValue(property, value)).orElse(state);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Encoded encode(BlockState state) {
        Map<String, String> properties = new LinkedHashMap<>();
        for (Map.Entry<Property<?>, Comparable<?>> entry : state.getValues().entrySet()) {
            properties.put(entry.getKey().getName(), ((Property) entry.getKey()).getName((Comparable) entry.getValue()));
        }
        return new Encoded(BuiltInRegistries.BLOCK.getKey(state.getBlock()), properties);
    }
}
