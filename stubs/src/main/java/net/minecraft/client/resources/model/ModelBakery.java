// Stand-in for Minecraft's ModelBakery: bakes the item definitions (minecraft:model, minecraft:select on custom_model_data) and the cuboid models they name, a missing one as the missing model, then runs Fabric's model-loading plugins.
package net.minecraft.client.resources.model;
import com.google.gson.*;
import com.mojang.blaze3d.platform.Transparency;
import java.io.*;
import java.util.*;
import net.fabricmc.fabric.api.client.model.loading.v1.*;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.cuboid.*;
import net.minecraft.client.resources.model.geometry.*;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.world.item.component.CustomModelData;
import org.joml.*;
public class ModelBakery implements ModelBaker, ItemModel.BakingContext {
    public static final Identifier MISSING = Identifier.withDefaultNamespace("builtin/missing");
    private static final JsonObject MISSING_MODEL = JsonParser.parseString("{\"elements\":[{\"from\":[0,0,0],\"to\":[16,16,16],\"faces\":{\"north\":{},\"south\":{},\"east\":{},\"west\":{},\"up\":{},\"down\":{}}}]}").getAsJsonObject();
    record Baked(Identifier itemId, ItemModel.Unbaked sourceModel, ItemModel.BakingContext bakingContext, Matrix4fc transformation) implements ModelModifier.AfterBakeItem.Context {}
    private ModelModifier.AfterBakeItem afterBake;
    public ModelBaker blockModelBaker() { return this; }
    static JsonObject read(Identifier id, String kind) {
        try (var in = new InputStreamReader(Minecraft.getInstance().getResourceManager().open(Identifier.fromNamespaceAndPath(id.getNamespace(), kind + id.getPath() + ".json")))) { return JsonParser.parseReader(in).getAsJsonObject(); } catch (IOException e) { return null; }
    }
    record Element(float[] from, float[] to, Map<String, Object> faces, Object rotation) {}
    public ResolvedModel getModel(Identifier id) {
        Map<String, String> textures = new HashMap<>();
        JsonElement elementsJson = null;
        Identifier name = id;
        // Walks the parent chain: child textures win through putIfAbsent, and the first elements
        // found win; one unreadable model anywhere in the chain turns the whole result into the
        // missing cube.
        for (Identifier at = id; at != null; ) {
            var m = read(at, "models/");
            if (m == null) { name = MISSING; elementsJson = MISSING_MODEL.get("elements"); break; }
            if (m.has("textures")) m.getAsJsonObject("textures").entrySet().forEach(t -> textures.putIfAbsent(t.getKey(), t.getValue().getAsString()));
            if (elementsJson == null) elementsJson = m.get("elements");
            at = m.has("parent") ? Identifier.parse(m.get("parent").getAsString()) : null;
        }
        List<CuboidModelElement> elements = new ArrayList<>();
        if (elementsJson != null) for (var e : new Gson().fromJson(elementsJson, Element[].class)) {
            Map<Direction, Object> faces = new HashMap<>();
            e.faces.forEach((k, v) -> faces.put(Direction.valueOf(k.toUpperCase()), v));
            elements.add(new CuboidModelElement(new Vector3f(e.from), new Vector3f(e.to), faces, e.rotation));
        }
        Identifier resolved = name;
        return new ResolvedModel() {
            public String debugName() { return resolved.toString(); }
            public UnbakedGeometry getTopGeometry() { return new UnbakedCuboidGeometry(elements); }
            public TextureSlots getTopTextureSlots() { return new TextureSlots(); }
            public QuadCollection bakeTopGeometry(TextureSlots t, ModelBaker b, ModelState s) {
                List<BakedQuad> quads = new ArrayList<>();
                for (var e : elements) e.faces().forEach((direction, face) -> {
                    String texture = face instanceof Map<?, ?> f && f.get("texture") instanceof String ref ? ref : "#missing";
                    // Follows #slot references at most eight times; an unresolved one ends as "#"
                    // and falls back to missingno.
                    for (int i = 0; texture.startsWith("#") && i < 8; i++) texture = textures.getOrDefault(texture.substring(1), "#");
                    var sprite = Minecraft.getInstance().getAtlasManager().get(new SpriteId(TextureAtlas.LOCATION_BLOCKS, texture.startsWith("#") ? Identifier.withDefaultNamespace("missingno") : Identifier.parse(texture)));
                    var a = e.from().div(16, new Vector3f());
                    // Positions are from/16 and to/16 with zero UVs; rotation, face UVs and tint
                    // are ignored, unlike Minecraft's face baking.
                    quads.add(new BakedQuad(a, e.to().div(16, new Vector3f()), a, a, 0, 0, 0, 0, direction, new BakedQuad.MaterialInfo(sprite, Transparency.NONE, -1, null, 0, 0)));
                });
                return new QuadCollection(quads);
            }
        };
    }
    private ItemModel model(Identifier modelId) {
        ResolvedModel model = getModel(modelId);
        var quads = ItemQuads.split(model.bakeTopGeometry(model.getTopTextureSlots(), this, null).getAll());
        Identifier name = Identifier.parse(model.debugName());
        return (state, stack, resolver, context, level, owner, seed) -> { state.appendModelIdentityElement(name); state.newLayer().setQuads(quads); };
    }
    private ItemModel unbaked(Identifier itemId, JsonObject json) {
        switch (json.get("type").getAsString()) {
            case "minecraft:model" -> {
                Identifier modelId = Identifier.parse(json.get("model").getAsString());
                return afterBake.modifyModelAfterBake(model(modelId), new Baked(itemId, new CuboidItemModelWrapper.Unbaked(modelId, Optional.empty()), this, new Matrix4f()));
            }
            case "minecraft:select" -> {
                // Unlike Minecraft, any other select property, and any model type besides model
                // and select, throws.
                if (!json.get("property").getAsString().equals("minecraft:custom_model_data")) throw new IllegalArgumentException("Unsupported select property in " + itemId);
                int index = json.has("index") ? json.get("index").getAsInt() : 0;
                Map<String, ItemModel> cases = new HashMap<>();
                for (var c : json.getAsJsonArray("cases")) {
                    ItemModel model = unbaked(itemId, c.getAsJsonObject().getAsJsonObject("model"));
                    var when = c.getAsJsonObject().get("when");
                    for (var value : when.isJsonArray() ? when.getAsJsonArray().asList() : List.of(when)) cases.put(value.getAsString(), model);
                }
                ItemModel fallback = json.has("fallback") ? unbaked(itemId, json.getAsJsonObject("fallback")) : model(MISSING);
                return (state, stack, resolver, context, level, owner, seed) -> cases.getOrDefault(stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, CustomModelData.EMPTY).getString(index), fallback)
                        .update(state, stack, resolver, context, level, owner, seed);
            }
            default -> throw new IllegalArgumentException("Unsupported item model type in " + itemId);
        }
    }
    public void bakeItemModels(ModelManager models) {
        var event = EventFactory.<ModelModifier.AfterBakeItem>createArrayBacked(ModelModifier.AfterBakeItem.class, all -> (model, context) -> { for (var l : all) model = l.modifyModelAfterBake(model, context); return model; });
        for (var plugin : ModelLoadingPlugin.PLUGINS) plugin.initialize(() -> event);
        afterBake = event.invoker();
        models.missing = model(MISSING);
        // Finds item definitions by scanning assets/<namespace>/items/ on the classpath, not
        // through a resource reload.
        for (String path : RegistryDataLoader.listResources(ModelBakery.class.getClassLoader(), "assets/").keySet()) {
            String[] parts = path.split("/", 4);
            if (parts.length < 4 || !parts[2].equals("items") || !path.endsWith(".json")) continue;
            Identifier id = Identifier.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - 5));
            models.itemModels.put(id, unbaked(id, read(id, "items/").getAsJsonObject("model")));
        }
    }
}
