// Stands in for the host (Minecraft's Inventory): its stacks in order.
package net.minecraft;

import java.util.function.Predicate;

public interface class_1263 extends Iterable<class_1799> {
    default boolean method_43256(Predicate<class_1799> predicate) {
        for (class_1799 stack : this) if (!stack.method_7960() && predicate.test(stack)) return true;
        return false;
    }
}
