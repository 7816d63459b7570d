// Stands in for the host (Minecraft's ZombieEntity): a hostile mob.
package net.minecraft;

public class class_1642 extends class_1308 implements class_1569 {
    public class_1642(class_3218 world) {
        super("Zombie", world);
    }
}
