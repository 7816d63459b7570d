// Stands in for the host (Minecraft's Profilers): a profiler that records nothing.
package net.minecraft;

public final class class_10209 {
    private static final class_3695 NONE = new class_3695() {
        public void method_15396(String location) {}

        public void method_15407() {}
    };

    public static class_3695 method_64146() {
        return NONE;
    }
}
