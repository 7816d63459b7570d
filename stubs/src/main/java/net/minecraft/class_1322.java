// Stands in for the host (Minecraft's EntityAttributeModifier).
package net.minecraft;

public record class_1322(class_2960 comp_2447, double value, class_1323 operation) {
    public enum class_1323 {
        field_6328, field_6330, field_6331
    }
}
