// Stands in for the host (Minecraft's SoundCategory).
package net.minecraft;

public enum class_3419 {
    NEUTRAL, PLAYERS
}
