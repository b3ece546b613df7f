// Stand-in for Minecraft's BlockStateModelSet.
package net.minecraft.client.resources.model;
import com.mojang.blaze3d.platform.Transparency;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.dispatch.*;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Vector3f;
public class BlockStateModelSet {
    private final Map<BlockState, BlockStateModel> models = new HashMap<>();
    public BlockStateModel get(BlockState state) { return models.computeIfAbsent(state, BlockStateModelSet::plain); }
    /**
     * Unlike Minecraft, ignores blockstate JSON and uses the texture block/<name>, with one
     * zero-size quad per non-null side and none for the null side.
     */
    private static BlockStateModel plain(BlockState state) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        Material.Baked particle = new Material.Baked(Minecraft.getInstance().getAtlasManager().get(new SpriteId(TextureAtlas.LOCATION_BLOCKS, Identifier.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath()))), false);
        BakedQuad.MaterialInfo info = BakedQuad.MaterialInfo.of(particle, Transparency.NONE, -1, null, 0);
        BlockStateModelPart part = side -> side == null ? List.of() : List.of(new BakedQuad(new Vector3f(), new Vector3f(), new Vector3f(), new Vector3f(), 0, 0, 0, 0, side, info));
        return new BlockStateModel() {
            public void collectParts(RandomSource random, List<BlockStateModelPart> parts) { parts.add(part); }
            public Material.Baked particleMaterial() { return particle; }
            public int materialFlags() { return 0; }
        };
    }
}
