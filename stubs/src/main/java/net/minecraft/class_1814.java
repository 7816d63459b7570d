// Stands in for the host (Minecraft's Rarity).
package net.minecraft;

public enum class_1814 {
    COMMON, field_8907, field_8903, EPIC
}
