// Stand-in for Fabric API's ModelLoadingPlugin.
package net.fabricmc.fabric.api.client.model.loading.v1;
import java.util.*;
import net.fabricmc.fabric.api.event.Event;
@FunctionalInterface
public interface ModelLoadingPlugin {
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();
    void initialize(Context context);
    /**
     * Only appends to PLUGINS here, while Fabric runs initialize on each plugin when models load.
     */
    static void register(ModelLoadingPlugin plugin) { PLUGINS.add(plugin); }
    interface Context { Event<ModelModifier.AfterBakeItem> modifyItemModelAfterBake(); }
}
