// Stands in for the host (Minecraft's EntityVelocityUpdateS2CPacket).
package net.minecraft;

public record class_2743(class_243 velocity) implements class_2596 {
    public class_2743(class_1297 entity) {
        this(entity.velocity);
    }
}
