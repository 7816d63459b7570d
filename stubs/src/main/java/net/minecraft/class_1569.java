// Stands in for the host (Minecraft's Monster marker).
package net.minecraft;

public interface class_1569 {}
