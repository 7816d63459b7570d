// Stands in for the host (Minecraft's ItemStack): an item, a count, and its own components over the item's defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

@SuppressWarnings("unchecked")
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    public final class_1792 item;
    public int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    public <T> T method_58694(class_9331<T> type) {
        return (T) (components.containsKey(type) || item == null ? components.get(type) : item.components.get(type));
    }

    public boolean method_57826(class_9331<?> type) {
        return method_58694(type) != null;
    }

    public <T> T method_57379(class_9331<T> type, T value) {
        T old = method_58694(type);
        components.put(type, value);
        return old;
    }

    public <T> T method_57368(class_9331<T> type, T fallback, UnaryOperator<T> change) {
        T old = method_58694(type);
        return method_57379(type, change.apply(old != null ? old : fallback));
    }

    public void method_7917(class_1937 world, class_1297 entity, class_1304 slot) {
        if (world instanceof class_3218 serverWorld) {
            item.method_7888(this, serverWorld, entity, slot);
        }
    }

    /**
     * Gives the count and the stub's display name, such as "3 Compass", where the host writes the
     * item's registry id.
     */
    @Override
    public String toString() {
        return method_7960() ? "Air" : count + " " + item.name;
    }
}
