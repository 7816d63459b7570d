// Stands in for the host (Minecraft's EntityType): the entity class and how to create one.
package net.minecraft;

import java.util.function.Function;

public record class_1299<T extends class_1297>(Class<T> type, Function<class_3218, T> factory) {
    public static final class_1299<class_1542> field_6052 = new class_1299<>(class_1542.class, w -> new class_1542(w, class_1799.field_8037));
    public static final class_1299<class_1560> field_6091 = new class_1299<>(class_1560.class, class_1560::new);
    public static final class_1299<class_1308> field_6128 = new class_1299<>(class_1308.class, w -> new class_1308("Endermite", w));

    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.apply((class_3218) world);
    }
}
