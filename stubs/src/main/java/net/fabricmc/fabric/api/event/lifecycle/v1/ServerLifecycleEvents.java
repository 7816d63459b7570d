// Stands in for the host (Fabric API's ServerLifecycleEvents).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

/**
 * Only SERVER_STOPPED; Fabric API also has SERVER_STARTING, SERVER_STARTED, SERVER_STOPPING.
 */
public final class ServerLifecycleEvents {
    public static final Event<ServerStopped> SERVER_STOPPED = EventFactory.createArrayBacked(ServerStopped.class, ls -> s -> { for (ServerStopped l : ls) l.onServerStopped(s); });

    public interface ServerStopped {
        void onServerStopped(MinecraftServer server);
    }
}
