// Stands in for the host (Minecraft's AnimalEntity).
package net.minecraft;

public class class_1429 extends class_1308 {
    public class_1429(String name, class_3218 world) {
        super(name, world);
    }
}
