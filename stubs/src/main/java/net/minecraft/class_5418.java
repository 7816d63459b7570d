// Stands in for the host (Minecraft's PiglinEntity): a hostile mob.
package net.minecraft;

public class class_5418 extends class_1308 implements class_1569 {
    public class_5418(class_3218 world) {
        super("Piglin", world);
    }
}
