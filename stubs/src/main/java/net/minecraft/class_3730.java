// Stands in for the host (Minecraft's SpawnReason).
package net.minecraft;

public enum class_3730 {
    field_16468, field_16471
}
