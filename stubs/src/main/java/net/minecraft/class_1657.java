// Stands in for the host (Minecraft's PlayerEntity): inventory, game profile, creative mode, its equipment read from the inventory and a waypoint range of 6.0E7.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Optional;

public class class_1657 extends class_1309 {
    public class_1661 inventory = new class_1661();
    public final class_1723 field_7498 = new class_1723();
    private final GameProfile profile;
    private final Optional<class_7262> warnings = Optional.of(new class_7262());
    public boolean creative;

    public class_1657(class_3218 world, GameProfile profile) {
        super(profile.name(), world, profile.id());
        this.profile = profile;
        method_5996(class_5134.field_59672).base = 6.0E7;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public boolean method_68878() {
        return creative;
    }

    /**
     * Goes through the stub inventory's insert, so the stack never merges into a matching one as
     * the host's insertStack does.
     */
    public boolean method_7270(class_1799 stack) {
        return inventory.insert(stack);
    }

    public Optional<class_7262> method_42272() {
        return warnings;
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.PLAYERS;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.main.get(inventory.selected);
            case OFFHAND -> inventory.offhand.getFirst();
            default -> inventory.armor.get(slot.ordinal() - class_1304.FEET.ordinal());
        };
    }
}
