// Stands in for the host (Minecraft's EquipmentSlot): the hands and the four armour slots.
package net.minecraft;

import java.util.List;

public enum class_1304 {
    field_6173(class_1305.field_6177), OFFHAND(class_1305.field_6177), FEET(class_1305.field_6178), LEGS(class_1305.field_6178), CHEST(class_1305.field_6178), HEAD(class_1305.field_6178);

    public static final List<class_1304> field_54086 = List.of(values());
    private final class_1305 type;

    class_1304(class_1305 type) {
        this.type = type;
    }

    public class_1305 method_5925() {
        return type;
    }

    public enum class_1305 {
        field_6177, field_6178
    }
}
