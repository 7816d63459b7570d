// Stands in for the host (Minecraft's MathHelper): the lerps the mod uses.
package net.minecraft;

public final class class_3532 {
    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static int method_48781(float delta, int start, int end) {
        return start + (int) Math.floor(delta * (end - start));
    }

    public static class_243 method_61342(double delta, class_243 start, class_243 end) {
        return new class_243(method_16436(delta, start.field_1352, end.field_1352), method_16436(delta, start.field_1351, end.field_1351), method_16436(delta, start.field_1350, end.field_1350));
    }
}
