// Stands in for the host (Minecraft's SubtitleS2CPacket).
package net.minecraft;

public record class_5903(class_2561 text) implements class_2596 {}
