// Stands in for the host (Minecraft's ItemEntity): a dropped stack that despawns after 6000 ticks unless told never to.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    public boolean neverDespawn;

    public class_1542(class_3218 world, class_1799 stack) {
        super("Item", world);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_35190() {
        neverDespawn = true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!neverDespawn && field_6012 >= 6000) removed = true;
    }
}
