// Stands in for the host (Minecraft's LivingEntity); damage() is the host's damage by another entity, firing ALLOW_DAMAGE and, on death, AFTER_KILLED_OTHER_ENTITY; its tick forgets a dead attacker or one 100 ticks past.
package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    public float health = 20, maxHealth = 20;
    public boolean baby;
    public class_1309 lastAttacker;
    public int lastAttackedTime;
    private final class_1283 damageTracker = new class_1283(this);
    public final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    public final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1309(String name, class_3218 world, UUID uuid) {
        super(name, world, uuid);
        class_5134.ALL.forEach(a -> attributes.put(a, new class_1324(a)));
    }

    public class_1309(String name, class_3218 world) {
        this(name, world, UUID.randomUUID());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (lastAttacker != null && (!lastAttacker.method_5805() || field_6012 - lastAttackedTime > 100)) lastAttacker = null;
    }

    /**
     * The raw amount comes off health without armour, effects, absorption or invulnerability
     * ticks, and AFTER_DAMAGE, ALLOW_DEATH and AFTER_DEATH never fire, unlike the host.
     */
    public boolean damage(class_1297 attacker, float amount) {
        class_1282 source = new class_1282(attacker);
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        health = Math.max(0, health - amount);
        damageTracker.ageOnLastDamage = field_6012;
        if (attacker instanceof class_1309 living) {
            lastAttacker = living;
            lastAttackedTime = field_6012;
        }
        if (health <= 0) {
            if (attacker != null) ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity(world, attacker, this, source);
            removed = !(this instanceof class_1657);
        }
        return true;
    }

    @Override
    public void method_5768(class_3218 world) {
        // Health drops to zero with no damage events, while the host kills a living entity through
        // a damage call.
        health = 0;
        removed = !(this instanceof class_1657);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    public boolean method_29504() {
        return health <= 0;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public int method_6096() {
        return (int) Math.floor(method_5996(class_5134.field_23724).method_6194());
    }

    public boolean method_6109() {
        return baby;
    }

    public class_1309 method_49107() {
        return lastAttacker;
    }

    public int method_6117() {
        return lastAttackedTime;
    }

    public class_1283 method_6066() {
        return damageTracker;
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    /**
     * Always stores the effect and returns true, replacing one of the same type; the host can
     * refuse an effect and merges a new one into an existing one.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.OFFHAND);
    }

    @Override
    public class_1799 method_59958() {
        return method_6047();
    }
}
