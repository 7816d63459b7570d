// Stands in for the host (Minecraft's EntityAnchorArgumentType).
package net.minecraft;

public final class class_2183 {
    public enum class_2184 { field_9851 }
}
