// Stands in for the host (Minecraft's EntityAttribute): a name and a base value.
package net.minecraft;

public record class_1320(String name, double fallback) {}
