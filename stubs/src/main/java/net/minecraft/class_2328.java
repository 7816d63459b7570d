// Stands in for the host (Minecraft's DragonEggBlock).
package net.minecraft;

public class class_2328 extends class_2346 {
    public class_2328(class_2251 settings) {
        super(settings);
    }
}
