// Stands in for the host (Minecraft's ClearTitleS2CPacket).
package net.minecraft;

public record class_5888(boolean reset) implements class_2596 {}
