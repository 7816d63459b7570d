/*
 * Fires INVENTORY_TICK right after class_1792.method_7888 returns inside class_1799.method_7917,
 * with this stack, a class_3218, the entity and the slot.
 */
package com.renmenix.macysendegg.mixin;

import com.renmenix.macysendegg.MacyEggEvents;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(class_1799.class)
public class ItemMixin {
    /**
     * CAPTURE_FAILHARD binds serverWorld from the target's locals at that point; if no matching
     * class_3218 local exists there, applying the mixin fails with an error instead of silently
     * skipping.
     */
    @Inject(at = @At(shift = At.Shift.AFTER, value = "INVOKE", target = "Lnet/minecraft/class_1792;method_7888(Lnet/minecraft/class_1799;Lnet/minecraft/class_3218;Lnet/minecraft/class_1297;Lnet/minecraft/class_1304;)V"), method = "method_7917", locals = LocalCapture.CAPTURE_FAILHARD)
    private void onInvTick(class_1937 world, class_1297 entity, class_1304 slot, CallbackInfo info, class_3218 serverWorld) {
        MacyEggEvents.INVENTORY_TICK.invoker().inventoryTick((class_1799)(Object)this, serverWorld, entity, slot);
    }
}
