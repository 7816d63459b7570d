// Stands in for the host (Minecraft's PlayerInput): whether jump is held.
package net.minecraft;

public record class_10185(boolean comp_3163) {}
