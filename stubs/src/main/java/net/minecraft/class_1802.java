// Stands in for the host (Minecraft's Items): the items the mod names and a bundle; build() resets their default components and fires DefaultItemComponentEvents.MODIFY.
package net.minecraft;

import java.util.List;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;

public final class class_1802 {
    public static final class_1792 field_8840 = new class_1747("Dragon Egg", class_2246.field_10081);
    public static final class_1792 field_8251 = new class_1792("Compass");
    public static final class_1792 field_49814 = new class_1792("Mace");
    public static final class_1792 BUNDLE = new class_5537("Bundle");
    private static final List<class_1792> ALL = List.of(field_8840, field_8251, field_49814, BUNDLE);

    public static void build() {
        ALL.forEach(item -> item.components.clear());
        DefaultItemComponentEvents.MODIFY.invoker().modify((item, builder) -> builder.accept(new class_9323.class_9324(item.components)));
    }
}
