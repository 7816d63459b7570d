// Stands in for the host (Minecraft's RegistryKey): a registry id and a value id.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 method_29177) {
    public static <T> class_5321<T> method_29179(class_5321<?> registry, class_2960 id) {
        return new class_5321<>(registry.method_29177(), id);
    }

    public class_5321<Object> method_58273() {
        return new class_5321<>(class_2960.parse("root"), registry);
    }
}
