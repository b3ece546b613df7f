// Stand-in for Minecraft's ModelBakery: bakes item models, then runs Fabric's model-loading plugins.
package net.minecraft.client.resources.model;
import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.fabricmc.fabric.api.client.model.loading.v1.*;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.resources.model.cuboid.*;
import net.minecraft.client.resources.model.geometry.*;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import org.joml.*;
public class ModelBakery implements ModelBaker, ItemModel.BakingContext {
    record Baked(Identifier itemId, ItemModel.Unbaked sourceModel, ItemModel.BakingContext bakingContext, Matrix4fc transformation) implements ModelModifier.AfterBakeItem.Context {}
    public ModelBaker blockModelBaker() { return this; }
    static JsonObject read(Identifier id, String kind) {
        try (var in = new InputStreamReader(Minecraft.getInstance().getResourceManager().open(Identifier.fromNamespaceAndPath(id.getNamespace(), kind + id.getPath() + ".json")))) { return JsonParser.parseReader(in).getAsJsonObject(); } catch (IOException e) { return null; }
    }
    record Element(float[] from, float[] to, Map<String, Object> faces, Object rotation) {}
    public ResolvedModel getModel(Identifier id) {
        List<CuboidModelElement> elements = new ArrayList<>();
        var m = read(id, "models/");
        if (m != null) for (var e : new Gson().fromJson(m.get("elements"), Element[].class)) {
            Map<Direction, Object> faces = new HashMap<>();
            e.faces.forEach((k, v) -> faces.put(Direction.valueOf(k.toUpperCase()), v));
            elements.add(new CuboidModelElement(new Vector3f(e.from), new Vector3f(e.to), faces, e.rotation));
        }
        return new ResolvedModel() {
            public UnbakedGeometry getTopGeometry() { return new UnbakedCuboidGeometry(elements); }
            public TextureSlots getTopTextureSlots() { return new TextureSlots(); }
            public QuadCollection bakeTopGeometry(TextureSlots t, ModelBaker b, ModelState s) { return new QuadCollection(elements.stream().map(e -> { var a = e.from().div(16, new Vector3f()); return new BakedQuad(a, e.to().div(16, new Vector3f()), a, a, 0, 0, 0, 0, null, null); }).toList()); }
        };
    }
    public void bakeItemModels(ModelManager models) {
        var event = EventFactory.<ModelModifier.AfterBakeItem>createArrayBacked(ModelModifier.AfterBakeItem.class, all -> (model, context) -> { for (var l : all) model = l.modifyModelAfterBake(model, context); return model; });
        for (var plugin : ModelLoadingPlugin.PLUGINS) plugin.initialize(() -> event);
        for (var id : BuiltInRegistries.ITEM.keySet()) {
            var d = read(id, "items/");
            if (d != null && (d = d.getAsJsonObject("model")).get("type").getAsString().equals("minecraft:model")) models.itemModels.put(id, event.invoker().modifyModelAfterBake(models.getItemModel(id), new Baked(id, new CuboidItemModelWrapper.Unbaked(Identifier.parse(d.get("model").getAsString()), Optional.empty()), this, new Matrix4f())));
        }
    }
}
