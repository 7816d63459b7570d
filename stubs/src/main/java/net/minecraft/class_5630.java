// Stands in for the host (Minecraft's StackReference).
package net.minecraft;

public interface class_5630 {
    class_1799 method_32327();
}
