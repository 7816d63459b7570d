// Stands in for the host (Minecraft's BundleItem): a left click puts the clicked or carried stack into the bundle's contents.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5537 extends class_1792 {
    public class_5537(String name) {
        super(name);
    }

    @Override
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        if (clickType != class_5536.field_27013 || slot.method_7677().method_7960()) return false;
        insert(stack, slot.method_7677());
        slot.stack = class_1799.field_8037;
        return true;
    }

    @Override
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursor) {
        if (clickType != class_5536.field_27013 || otherStack.method_7960()) return false;
        insert(stack, otherStack);
        return true;
    }

    /**
     * Appends the whole stack with no capacity check; Minecraft's bundle caps its total occupancy
     * and may take only part of a stack.
     */
    private static void insert(class_1799 bundle, class_1799 stack) {
        List<class_1799> contents = new ArrayList<>(bundle.method_58694(class_9334.BUNDLE_CONTENTS) == null ? List.of() : bundle.method_58694(class_9334.BUNDLE_CONTENTS));
        contents.add(stack);
        bundle.method_57379(class_9334.BUNDLE_CONTENTS, contents);
    }
}
