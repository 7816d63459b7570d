// Stands in for the host (Minecraft's FallingBlock): on its scheduled tick it falls when the block below is air.
package net.minecraft;

public class class_2346 extends class_2248 {
    public class_2346(class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (pos.y() > 0 && world.method_8320(pos.method_10074()).method_27852(class_2246.AIR)) {
            world.method_8501(pos, class_2246.AIR.method_9564());
            class_1540 falling = new class_1540(world, state);
            falling.method_23327(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
            world.method_8649(falling);
        }
    }
}
