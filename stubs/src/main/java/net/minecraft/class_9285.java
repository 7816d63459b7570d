// Stands in for the host (Minecraft's AttributeModifiersComponent).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public record class_9285(List<Entry> entries) {
    public record Entry(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {}

    public static class_9286 method_57480() {
        return new class_9286(new ArrayList<>());
    }

    /**
     * Slots match only by equality here, whereas AttributeModifiersComponent uses the slot's
     * matches, so that a group slot such as any covers single slots.
     */
    public void method_60618(class_9274 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        entries.stream().filter(e -> e.slot == slot).forEach(e -> consumer.accept(e.attribute, e.modifier));
    }

    public record class_9286(List<Entry> entries) {
        public class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }

        public class_9285 method_57486() {
            return new class_9285(List.copyOf(entries));
        }
    }
}
