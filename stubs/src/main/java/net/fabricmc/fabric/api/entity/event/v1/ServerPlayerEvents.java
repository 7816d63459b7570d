// Stands in for the host (Fabric API's ServerPlayerEvents).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3222;

/**
 * Only LEAVE; Fabric API adds COPY_FROM, AFTER_RESPAWN.
 */
public final class ServerPlayerEvents {
    public static final Event<Leave> LEAVE = EventFactory.createArrayBacked(Leave.class, ls -> p -> { for (Leave l : ls) l.onLeave(p); });

    public interface Leave {
        void onLeave(class_3222 player);
    }
}
