// Stands in for the host (Fabric API's ServerWorldEvents).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Only LOAD; Fabric API also has UNLOAD.
 */
public final class ServerWorldEvents {
    public static final Event<Load> LOAD = EventFactory.createArrayBacked(Load.class, ls -> (s, w) -> { for (Load l : ls) l.onWorldLoad(s, w); });

    public interface Load {
        void onWorldLoad(MinecraftServer server, class_3218 world);
    }
}
