// Stands in for the host (Minecraft's CommandRegistryAccess).
package net.minecraft;

public interface class_7157 {}
