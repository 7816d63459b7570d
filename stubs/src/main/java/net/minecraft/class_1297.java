// Stands in for the host (Minecraft's Entity): name, world, position, velocity, rotation, age and a random source.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_1297 {
    public int field_6012;
    public final String name;
    public class_3218 world;
    public double x, y, z;
    public class_243 velocity = class_243.field_1353;
    public float yaw, pitch;
    public final UUID uuid;
    public boolean removed, sneaking, silent, onGround = true;
    public class_5819 random = new class_5819();
    public final Map<Integer, class_5630> stackReferences = new HashMap<>();

    public class_1297(String name, class_3218 world, UUID uuid) {
        this.name = name;
        this.world = world;
        this.uuid = uuid;
    }

    public class_1297(String name, class_3218 world) {
        this(name, world, UUID.randomUUID());
    }

    public void method_5773() {
        field_6012++;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /**
     * Returns x alone, without Minecraft's random offset scaled by the entity's width.
     */
    public double method_23322(double widthScale) {
        return x;
    }

    public double method_23323(double heightScale) {
        return y + 1.8 * heightScale;
    }

    public double method_23325(double widthScale) {
        return z;
    }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public class_1937 method_73183() {
        return world;
    }

    public String method_74861() {
        return name;
    }

    /**
     * Eye height is a fixed 1.62 here, not each entity's own as in Minecraft.
     */
    public class_243 method_33571() {
        return new class_243(x, y + 1.62, z);
    }

    public class_243 method_75117() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /**
     * This ignores the anchor and leaves the angles unwrapped: dx -1, dz -1 gives yaw -225, where
     * Minecraft aims from the anchor and gives 135.
     */
    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        class_243 eyes = method_33571();
        double dx = target.field_1352 - eyes.field_1352, dy = target.field_1351 - eyes.field_1351, dz = target.field_1350 - eyes.field_1350;
        pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
    }

    public class_243 method_60478() {
        return velocity;
    }

    public void method_60491(class_243 change) {
        velocity = velocity.method_1019(change);
    }

    public float method_5695(float tickDelta) {
        return pitch;
    }

    public boolean method_18276() {
        return sneaking;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5701() {
        return silent;
    }

    public class_3419 method_5634() {
        return class_3419.NEUTRAL;
    }

    public void method_43077(class_3414 sound) {
        if (!silent) world.method_43128(null, x, y, z, sound, method_5634(), 1, 1);
    }

    public class_5819 method_59922() {
        return random;
    }

    public class_1799 method_59958() {
        return null;
    }

    public class_5630 method_32318(int index) {
        return stackReferences.get(index);
    }

    public class_1923 method_31476() {
        return new class_1923(class_2338.method_49638(method_73189()));
    }

    public class_2338 method_14245(class_3218 world, class_2338 basePos) {
        return world.spawnPos;
    }

    public void method_5768(class_3218 world) {
        removed = true;
    }

    public boolean method_5805() {
        return !removed;
    }
}
