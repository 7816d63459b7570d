// Stands in for the host (Minecraft's SculkShriekerWarningManager).
package net.minecraft;

public class class_7262 {
    private int level;

    public int method_42267() {
        return level;
    }

    public void method_42248(int level) {
        this.level = level;
    }
}
