// Stands in for the host (Minecraft's ItemFrameEntity).
package net.minecraft;

public class class_1533 extends class_1297 {
    private final class_1799 stack;

    public class_1533(class_3218 world, class_1799 stack) {
        super("Item Frame", world);
        this.stack = stack;
    }

    public class_1799 method_6940() {
        return stack;
    }
}
