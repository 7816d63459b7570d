// Stands in for the host (Minecraft's ComponentMap): its builder writes an item's default components.
package net.minecraft;

import java.util.Map;

public interface class_9323 {
    record class_9324(Map<class_9331<?>, Object> components) {
        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
