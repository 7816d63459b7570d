// Stands in for the host (Fabric API's DefaultItemComponentEvents): fired when the server builds its items.
package net.fabricmc.fabric.api.item.v1;

import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1792;
import net.minecraft.class_9323;

public final class DefaultItemComponentEvents {
    public static final Event<ModifyCallback> MODIFY = EventFactory.createArrayBacked(ModifyCallback.class, ls -> c -> { for (ModifyCallback l : ls) l.modify(c); });

    public interface ModifyCallback {
        void modify(ModifyContext context);
    }

    public interface ModifyContext {
        void modify(class_1792 item, Consumer<class_9323.class_9324> builder);
    }
}
