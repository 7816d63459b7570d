/*
 * Fires POST_ENTITY_TICK right after each class_1297.method_5773 call inside
 * class_3218.method_18762, passing the entity and its world.
 */
package com.renmenix.macysendegg.mixin;

import com.renmenix.macysendegg.MacyEggEvents;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class EntityMixin {
    @Inject(at=@At(shift = At.Shift.AFTER, value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5773()V"), method = "method_18762")
    private void postTick(class_1297 entity, CallbackInfo info) {
        // Entities whose world returns true from method_8608 are skipped; the cast below relies on
        // the remaining worlds being class_3218.
        if (!entity.method_73183().method_8608()) {
            MacyEggEvents.POST_ENTITY_TICK.invoker().onPostTick(entity, (class_3218) entity.method_73183());
        }
    }
}
