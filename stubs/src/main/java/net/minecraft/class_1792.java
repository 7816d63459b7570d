// Stands in for the host (Minecraft's Item): a name and default components; the hooks do nothing unless a subclass says so.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 {
    public final String name;
    public final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1792(String name) {
        this.name = name;
    }

    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {}

    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        return false;
    }

    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursor) {
        return false;
    }

    public boolean method_31568() {
        return true;
    }
}
