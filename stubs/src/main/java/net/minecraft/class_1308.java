// Stands in for the host (Minecraft's MobEntity): a living entity with a target.
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1309 target;

    public class_1308(String name, class_3218 world) {
        super(name, world);
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }
}
