// Stands in for the host (Minecraft's Packet).
package net.minecraft;

public interface class_2596 {}
