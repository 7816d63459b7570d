// Stands in for the host (Minecraft's World): its registry key and random source.
package net.minecraft;

public abstract class class_1937 {
    public static final class_5321<class_1937> OVERWORLD = key("overworld");
    public static final class_5321<class_1937> NETHER = key("the_nether");
    public static final class_5321<class_1937> field_25181 = key("the_end");
    public final class_5819 field_9229 = new class_5819();
    private final class_5321<class_1937> key;

    protected class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    private static class_5321<class_1937> key(String path) {
        return new class_5321<>(class_2960.parse("dimension"), class_2960.parse(path));
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    /**
     * Always false, so every stub world counts as server side, unlike the host, which reports the
     * world's own side.
     */
    public boolean method_8608() {
        return false;
    }
}
