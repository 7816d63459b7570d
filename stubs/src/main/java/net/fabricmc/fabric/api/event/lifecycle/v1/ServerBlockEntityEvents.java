// Stands in for the host (Fabric API's ServerBlockEntityEvents).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2586;
import net.minecraft.class_3218;

public final class ServerBlockEntityEvents {
    public static final Event<Load> BLOCK_ENTITY_LOAD = EventFactory.createArrayBacked(Load.class, ls -> (b, w) -> { for (Load l : ls) l.onLoad(b, w); });
    public static final Event<Unload> BLOCK_ENTITY_UNLOAD = EventFactory.createArrayBacked(Unload.class, ls -> (b, w) -> { for (Unload l : ls) l.onUnload(b, w); });

    public interface Load {
        void onLoad(class_2586 blockEntity, class_3218 world);
    }

    public interface Unload {
        void onUnload(class_2586 blockEntity, class_3218 world);
    }
}
