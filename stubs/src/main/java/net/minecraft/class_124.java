// Stands in for the host (Minecraft's Formatting): the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1060, field_1064, field_1065, RED
}
