// Stands in for the host (Fabric API's ServerTickEvents).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3218;

/**
 * Only per-world ticks; Fabric API also has START_SERVER_TICK and END_SERVER_TICK.
 */
public final class ServerTickEvents {
    public static final Event<StartWorldTick> START_WORLD_TICK = EventFactory.createArrayBacked(StartWorldTick.class, ls -> w -> { for (StartWorldTick l : ls) l.onStartTick(w); });
    public static final Event<EndWorldTick> END_WORLD_TICK = EventFactory.createArrayBacked(EndWorldTick.class, ls -> w -> { for (EndWorldTick l : ls) l.onEndTick(w); });

    public interface StartWorldTick {
        void onStartTick(class_3218 world);
    }

    public interface EndWorldTick {
        void onEndTick(class_3218 world);
    }
}
