// Stands in for the host (Minecraft's StatusEffectInstance).
package net.minecraft;

/**
 * Immutable: duration never ticks down, unlike Minecraft's.
 */
public record class_1293(class_6880<class_1291> method_5579, int duration, int amplifier, boolean ambient, boolean visible) {
    public class_1293(class_6880<class_1291> effect, int duration) {
        this(effect, duration, 0);
    }

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }
}
