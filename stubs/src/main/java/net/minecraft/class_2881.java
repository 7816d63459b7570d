// Stands in for the host (Minecraft's EnderDragonFight); killDragon() is the host's dragon death.
package net.minecraft;

public class class_2881 {
    private final class_3218 world;
    public boolean previouslyKilled;

    class_2881(class_3218 world) {
        this.world = world;
    }

    public boolean method_12536() {
        return previouslyKilled;
    }

    public void killDragon() {
        if (!previouslyKilled) world.method_8501(world.method_8598(class_2902.class_2903.field_13197, class_2338.field_10980), class_2246.field_10081.method_9564());
        previouslyKilled = true;
    }
}
