// Stands in for the host (Minecraft's Random); a test may seed it or override its draws.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819() {
        random = new Random();
    }

    public class_5819(long seed) {
        random = new Random(seed);
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public boolean method_43056() {
        return random.nextBoolean();
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }
}
