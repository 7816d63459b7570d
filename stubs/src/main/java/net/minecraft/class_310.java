// Stands in for the host (Minecraft's MinecraftClient): nothing is drawn, so run() returns at once.
package net.minecraft;

public class class_310 {
    public void method_1514() {}
}
