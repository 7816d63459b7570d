// Stands in for the host (Minecraft's Slot); click() is the host's screen-handler click with a stack on the cursor.
package net.minecraft;

public class class_1735 {
    public class_1799 stack;

    public class_1735(class_1799 stack) {
        this.stack = stack;
    }

    public class_1799 method_7677() {
        return stack;
    }

    public boolean click(class_1799 cursor, class_5536 clickType, class_1657 player) {
        return !cursor.method_7960() && cursor.item.method_31565(cursor, this, clickType, player)
                || !stack.method_7960() && stack.item.method_31566(stack, cursor, this, clickType, player, () -> cursor);
    }
}
