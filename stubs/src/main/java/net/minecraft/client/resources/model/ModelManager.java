// Stand-in for Minecraft's ModelManager.
package net.minecraft.client.resources.model;
import java.util.*;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.resources.Identifier;
public class ModelManager {
    private final BlockStateModelSet blockStateModels = new BlockStateModelSet();
    public final Map<Identifier, ItemModel> itemModels = new HashMap<>();
    public BlockStateModelSet getBlockStateModelSet() { return blockStateModels; }
    public ItemModel missing;
    /**
     * Gives missing for unknown ids; missing is null until bakeItemModels runs.
     */
    public ItemModel getItemModel(Identifier id) { return itemModels.getOrDefault(id, missing); }
}
