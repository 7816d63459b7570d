// Stands in for the host (Minecraft's GameRuleCategory).
package net.minecraft;

public record class_5198(String name) {
    public static final class_5198 field_24094 = new class_5198("player");
    public static final class_5198 field_24098 = new class_5198("updates");
    public static final class_5198 MISC = new class_5198("misc");
}
