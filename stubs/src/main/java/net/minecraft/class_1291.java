// Stands in for the host (Minecraft's StatusEffect).
package net.minecraft;

public record class_1291(String name, boolean method_5573) {}
