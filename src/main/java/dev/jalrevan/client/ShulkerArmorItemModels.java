/*
 * Rebakes shulker armor item models so a disguised piece shows the disguise block's surfaces. At
 * model load, a hook wraps the baked model of each "jalrevan" armor piece whose source is a cuboid
 * item model with no rotated elements. When a stack carries a disguise block state,
 * `ArmorModel.update` builds or reuses a `Mesh` for that block. `remap` produces that mesh by
 * rebuilding the piece's element boxes from the block's surfaces. The layer then gets the piece's
 * transform and extents, the block's particle, foil and tint. Without a disguise, or when
 * remapping yields no quads, the wrapped original model is used.
 */
package dev.jalrevan.client;

import com.mojang.math.Transformation;

import dev.jalrevan.ShulkerDisguise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.wrapper.WrapperBakedItemModel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.item.CuboidItemModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.item.ModelRenderProperties;
import net.minecraft.client.resources.model.cuboid.CuboidModelElement;
import net.minecraft.client.resources.model.cuboid.UnbakedCuboidGeometry;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public final class ShulkerArmorItemModels {
    /**
     * Once this many block states are cached, later meshes are still built on each request but are
     * not stored.
     */
    public static final int MAX_CACHED_MATERIALS = 128;

    private ShulkerArmorItemModels() {
    }

    public static void register() {
        ModelLoadingPlugin.register(context -> context.modifyItemModelAfterBake().register(
                (original, baked) -> {
                    // Any other item, or a source that is not a cuboid wrapper, keeps its original
                    // baked model.
                    if (!baked.itemId().getNamespace().equals("jalrevan")
                            || !ShulkerDisguise.PIECE_IDS.contains(baked.itemId().getPath())
                            || !(baked.sourceModel() instanceof CuboidItemModelWrapper.Unbaked source)) {
                        return original;
                    }

                    var baker = baked.bakingContext().blockModelBaker();
                    var model = baker.getModel(source.model());
                    if (!(model.getTopGeometry() instanceof UnbakedCuboidGeometry geometry)
                            || geometry.elements().isEmpty()
                            || geometry.elements().stream().anyMatch(element -> element.rotation() != null)) {
                        return original;
                    }

                    var textures = model.getTopTextureSlots();
                    var materialProperties = ModelRenderProperties.fromResolvedModel(baker, model, textures);
                    // Neutral geometry is baked only to compute the extents that `update` puts on
                    // each layer; its quads are not drawn.
                    var neutralVertices = model.bakeTopGeometry(textures, baker, BlockModelRotation.IDENTITY).getAll();
                    var extents = CuboidItemModelWrapper.computeExtents(neutralVertices);

                    // Combines the baked item transform with the source's own transform, so the
                    // remapped layer sits where the original model's layer would.
                    var localTransform = Transformation.compose(baked.transformation(), source.transformation());
                    return new ArmorModel(
                            original,
                            geometry.elements(),
                            materialProperties,
                            extents,
                            localTransform
                    );
                }
        ));
    }

    public record Mesh(ItemQuads quads, Material.Baked particle, boolean animated) {
    }

    public static final class ArmorModel extends WrapperBakedItemModel {
        private final List<CuboidModelElement> elements;
        private final ModelRenderProperties properties;
        private final Supplier<Vector3fc[]> extents;
        private final Matrix4fc transformation;
        /**
         * Mesh cache per disguise block state; it is filled only by `mesh`, is never cleared, and
         * is capped at `MAX_CACHED_MATERIALS`.
         */
        private final Map<BlockState, Mesh> materials = new HashMap<>();

        private ArmorModel(
                ItemModel wrapped,
                List<CuboidModelElement> elements,
                ModelRenderProperties properties,
                Vector3fc[] extents,
                Matrix4fc transformation
        ) {
            super(wrapped);
            this.elements = List.copyOf(elements);
            this.properties = properties;
            this.extents = () -> extents;
            // Kept as a private copy of the composed matrix.
            this.transformation = new Matrix4f(transformation);
        }

        @Override
        public void update(
                ItemStackRenderState state,
                ItemStack stack,
                ItemModelResolver resolver,
                ItemDisplayContext context,
                ClientLevel level,
                ItemOwner owner,
                int tintKey
        ) {
            var material = ShulkerDisguise.material(stack);
            if (material == null) {
                super.update(state, stack, resolver, context, level, owner, tintKey);
                return;
            }

            var mesh = mesh(material);
            if (mesh.quads().isEmpty()) {
                super.update(state, stack, resolver, context, level, owner, tintKey);
                return;
            }

            // Records this model, the disguise block and, further on, the foil type and every tint
            // color as model identity, so two stacks render the same only when all of these match.
            state.appendModelIdentityElement(this);
            state.appendModelIdentityElement(material);

            var layer = state.newLayer();
            properties.applyToLayer(layer, context);
            layer.setLocalTransform(transformation);
            layer.setExtents(extents);
            layer.setParticleMaterial(mesh.particle());
            if (stack.hasFoil()) {
                layer.setFoilType(ItemStackRenderState.FoilType.STANDARD);
                state.appendModelIdentityElement(ItemStackRenderState.FoilType.STANDARD);
                state.setAnimated();
            }
            layer.setQuads(mesh.quads());

            // Tint is sampled at the owner's block position, or at the origin when there is no
            // owner.
            BlockPos tintPosition = owner != null ? BlockPos.containing(owner.position()) : BlockPos.ZERO;
            for (BlockTintSource source : Minecraft.getInstance().getBlockColors().getTintSources(material)) {
                // A null tint source adds -1; otherwise the color comes from the level at the tint
                // position, or from the block state alone when there is no level.
                int color = source == null
                        ? -1
                        : level == null
                        ? source.color(material)
                        : source.colorInWorld(material, level, tintPosition);
                layer.tintLayers().add(color);
                state.appendModelIdentityElement(color);
            }
            if (mesh.animated()) {
                state.setAnimated();
            }
        }

        public Mesh mesh(BlockState material) {
            Mesh existing = materials.get(material);
            if (existing != null) {
                return existing;
            }

            BlockStateModel model = Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(material);
            // Builds this piece's element boxes from the disguise block's surfaces; the block's
            // own model supplies only the particle.
            List<BakedQuad> quads = remap(elements, ShulkerArmorMaterials.surfaces(material));
            Mesh mesh = new Mesh(
                    ItemQuads.split(quads),
                    model.particleMaterial(),
                    quads.stream().anyMatch(quad -> (quad.materialInfo().flags() & 2) != 0)
            );
            if (materials.size() < MAX_CACHED_MATERIALS) {
                materials.put(material, mesh);
            }
            return mesh;
        }

        public int cachedMaterials() {
            return materials.size();
        }
    }

    /**
     * Each element's box is flipped on Y, covered with quads from the surfaces, and each vertex is
     * flipped back. Faces the element does not declare are dropped. For example, an element from y
     * 2 to 10 is built as -10 to -2, and its vertices return to 2 to 10.
     */
    public static List<BakedQuad> remap(List<CuboidModelElement> elements, List<ShulkerArmorMaterials.Surface> surfaces) {
        List<BakedQuad> quads = new ArrayList<>();
        for (CuboidModelElement element : elements) {
            // Element bounds with the Y axis flipped.
            var itemBounds = new ShulkerArmorRendering.Bounds(
                    element.from().x(), -element.to().y(), element.from().z(),
                    element.to().x(), -element.from().y(), element.to().z()
            );
            // All three offsets are zero, so quads are placed purely by the flipped element
            // bounds.
            for (BakedQuad quad : ShulkerArmorMaterials.cuboid(surfaces, itemBounds, 0, 0, 0)) {
                // Flipping Y swaps the up and down faces and reverses the vertex winding.
                Direction direction = quad.direction().getAxis() == Direction.Axis.Y
                        ? quad.direction().getOpposite()
                        : quad.direction();
                // The face check uses the swapped direction, matching the element's own up and
                // down faces.
                if (!element.faces().containsKey(direction)) {
                    continue;
                }
                // Vertices and their UVs go in order 0, 3, 2, 1, which restores the winding that
                // the Y flip reversed.
                quads.add(new BakedQuad(
                        itemPosition(quad.position0()),
                        itemPosition(quad.position3()),
                        itemPosition(quad.position2()),
                        itemPosition(quad.position1()),
                        quad.packedUV0(),
                        quad.packedUV3(),
                        quad.packedUV2(),
                        quad.packedUV1(),
                        direction,
                        quad.materialInfo()
                ));
            }
        }
        return List.copyOf(quads);
    }

    /**
     * Negates Y, undoing the flip applied to the element bounds.
     */
    private static Vector3fc itemPosition(Vector3fc position) {
        return new Vector3f(position.x(), -position.y(), position.z());
    }
}
