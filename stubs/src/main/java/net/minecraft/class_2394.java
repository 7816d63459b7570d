// Stands in for the host (Minecraft's ParticleEffect).
package net.minecraft;

public interface class_2394 {}
