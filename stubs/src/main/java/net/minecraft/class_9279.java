// Stands in for the host (Minecraft's NbtComponent): an unchanging compound, copied on each change.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public class_9279 method_57451(Consumer<class_2487> change) {
        class_2487 copy = nbt.copy();
        change.accept(copy);
        return new class_9279(copy);
    }

    public boolean method_57458() {
        return nbt.values.isEmpty();
    }

    public class_2487 method_57461() {
        return nbt.copy();
    }
}
