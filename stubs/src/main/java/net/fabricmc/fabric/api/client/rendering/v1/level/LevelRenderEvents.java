// Stand-in for Fabric API's LevelRenderEvents.
package net.fabricmc.fabric.api.client.rendering.v1.level;
import net.fabricmc.fabric.api.event.*;
public final class LevelRenderEvents {
    public static final Event<EndMain> END_MAIN = EventFactory.createArrayBacked(EndMain.class, listeners -> context -> { for (EndMain l : listeners) l.endMain(context); });
    public interface EndMain { void endMain(LevelRenderContext context); }
}
