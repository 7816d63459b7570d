// Stands in for the host (Minecraft's EntityAttributes): the attributes the mod names, which every living entity has.
package net.minecraft;

import java.util.List;

public final class class_5134 {
    public static final class_6880<class_1320> field_23719 = of("movement_speed", 0.1);
    public static final class_6880<class_1320> field_23721 = of("attack_damage", 1);
    public static final class_6880<class_1320> field_23724 = of("armor", 0);
    public static final class_6880<class_1320> field_23725 = of("armor_toughness", 0);
    public static final class_6880<class_1320> field_59672 = of("waypoint_transmit_range", 0);
    public static final List<class_6880<class_1320>> ALL = List.of(field_23719, field_23721, field_23724, field_23725, field_59672);

    private static class_6880<class_1320> of(String name, double fallback) {
        return new class_6880.class_6883<>(new class_1320(name, fallback));
    }
}
