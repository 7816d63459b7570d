// Stands in for the host (Minecraft's PlayerInventory): 36 main slots, 4 armour slots, the offhand and the selected slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_1661 implements class_1263 {
    public final List<class_1799> main = slots(36), armor = slots(4), offhand = slots(1);
    public int selected;

    private static List<class_1799> slots(int size) {
        return new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
    }

    @Override
    public Iterator<class_1799> iterator() {
        return Stream.of(main, armor, offhand).flatMap(List::stream).iterator();
    }

    /**
     * The crafting inventory and cursor are ignored, and whole stacks go at once, so maxCount 1
     * against a stack of 5 removes and returns 5; a maxCount of 0 removes and counts nothing,
     * where the host counts matches without removing them.
     */
    public int method_29280(Predicate<class_1799> shouldRemove, int maxCount, class_1263 craftingInventory) {
        int removed = 0;
        for (List<class_1799> list : List.of(main, armor, offhand)) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960() && shouldRemove.test(stack) && (maxCount < 0 || removed < maxCount)) {
                    removed += stack.count;
                    list.set(i, class_1799.field_8037);
                }
            }
        }
        return removed;
    }

    /**
     * Only the first empty main slot is filled, with no merging into matching stacks.
     */
    public boolean insert(class_1799 stack) {
        for (int i = 0; i < main.size(); i++) {
            if (main.get(i).method_7960()) {
                main.set(i, stack);
                return true;
            }
        }
        return false;
    }
}
