// Stands in for the host (Minecraft's EndermanEntity): a hostile mob.
package net.minecraft;

public class class_1560 extends class_1308 implements class_1569 {
    public class_1560(class_3218 world) {
        super("Enderman", world);
    }
}
