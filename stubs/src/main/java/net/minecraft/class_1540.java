// Stands in for the host (Minecraft's FallingBlockEntity): falls a block a tick and sets its block where it lands.
package net.minecraft;

public class class_1540 extends class_1297 {
    private final class_2680 state;

    public class_1540(class_3218 world, class_2680 state) {
        super("Falling Block", world);
        this.state = state;
    }

    public class_2680 method_6962() {
        return state;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_2338 pos = class_2338.method_49638(method_73189());
        if (pos.y() > 0 && world.method_8320(pos.method_10074()).method_27852(class_2246.AIR)) {
            y--;
        } else {
            world.method_8501(pos, state);
            removed = true;
        }
    }
}
