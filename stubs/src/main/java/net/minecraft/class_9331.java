// Stands in for the host (Minecraft's ComponentType): a named key of a stack's components.
package net.minecraft;

public record class_9331<T>(String name) {}
