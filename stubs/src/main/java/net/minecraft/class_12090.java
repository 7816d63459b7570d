// Stands in for the host (Minecraft's permission-level check).
package net.minecraft;

public record class_12090(int level) {}
