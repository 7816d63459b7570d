// Stands in for the host (Minecraft's StatusEffects): the effects the mod gives or checks.
package net.minecraft;

/**
 * Only thirteen effects, each flagged beneficial or not in place of Minecraft's three-way
 * beneficial, harmful or neutral category.
 */
public final class class_1294 {
    public static final class_6880<class_1291> field_5898 = of("absorption", true);
    public static final class_6880<class_1291> field_5902 = of("levitation", false);
    public static final class_6880<class_1291> field_5905 = of("invisibility", true);
    public static final class_6880<class_1291> field_5908 = of("unluck", false);
    public static final class_6880<class_1291> field_5909 = of("slowness", false);
    public static final class_6880<class_1291> field_5911 = of("weakness", false);
    public static final class_6880<class_1291> field_5916 = of("nausea", false);
    public static final class_6880<class_1291> field_5919 = of("blindness", false);
    public static final class_6880<class_1291> field_5922 = of("saturation", true);
    public static final class_6880<class_1291> field_5924 = of("regeneration", true);
    public static final class_6880<class_1291> field_5926 = of("luck", true);
    public static final class_6880<class_1291> field_16595 = of("bad_omen", false);
    public static final class_6880<class_1291> field_38092 = of("darkness", false);

    private static class_6880<class_1291> of(String name, boolean beneficial) {
        return new class_6880.class_6883<>(new class_1291(name, beneficial));
    }
}
