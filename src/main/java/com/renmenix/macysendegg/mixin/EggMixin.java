/*
 * Makes class_1747.method_31568 return false for class_1802.field_8840 and for any class_1747
 * whose method_7711() is class_2246.field_10081; every other item runs the original method.
 */
package com.renmenix.macysendegg.mixin;

import com.renmenix.macysendegg.MacySEndEgg;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public class EggMixin {
    @Inject(at = @At("HEAD"), method = "method_31568", cancellable = true)
    protected void onNestCheck(CallbackInfoReturnable<Boolean> info) {
        MacySEndEgg.LOGGER.debug("Oh yeah. We mixed!");
        // The casts through Object let the mixin compare its own instance by identity against the
        // item and block constants.
        boolean isEgg = (class_1792)(Object)this == class_1802.field_8840
                || ((class_1747)(Object)this).method_7711() == class_2246.field_10081;
        if (isEgg) {
            info.setReturnValue(Boolean.FALSE);
            if (info.isCancellable()) {
                info.cancel();
            }
        }
    }
}
