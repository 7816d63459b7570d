// Stands in for the host (Minecraft's LockableContainerBlockEntity): a named container of stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class class_2624 extends class_2586 implements class_1263 {
    public final List<class_1799> stacks;
    private final String name;

    public class_2624(class_2338 pos, String name, int size) {
        super(pos);
        this.name = name;
        // Each slot starts as the shared empty stack, but this list can grow, unlike Minecraft's
        // fixed-size DefaultedList.
        stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
    }

    public String method_74861() {
        return name;
    }

    @Override
    public Iterator<class_1799> iterator() {
        return stacks.iterator();
    }
}
