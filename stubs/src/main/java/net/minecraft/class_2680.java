// Stands in for the host (Minecraft's BlockState).
package net.minecraft;

public record class_2680(class_2248 method_26204) {
    public boolean method_27852(class_2248 block) {
        return method_26204 == block;
    }

    public boolean method_31709() {
        return method_26204.blockEntity;
    }
}
