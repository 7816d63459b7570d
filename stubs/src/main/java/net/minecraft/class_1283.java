// Stands in for the host (Minecraft's DamageTracker): when its entity was last damaged.
package net.minecraft;

public class class_1283 {
    private final class_1297 entity;
    int ageOnLastDamage;

    class_1283(class_1297 entity) {
        this.entity = entity;
    }

    public int method_5546() {
        return entity.field_6012 - ageOnLastDamage;
    }
}
