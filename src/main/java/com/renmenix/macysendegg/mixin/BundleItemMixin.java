/*
 * Blocks two click interactions of class_5537 that involve class_1802.field_8840 under click type
 * class_5536.field_27013, and replaces them with a reaction built in spookEmGood. The two handlers
 * differ only in which stack they test. For a player in a class_3218, spookEmGood applies a
 * class_1293. It then plays a sound or spawns particles for each filtered class_1304 slot. Last,
 * it sends that player three packets ending in a styled message.
 */
package com.renmenix.macysendegg.mixin;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5536;
import net.minecraft.class_5537;
import net.minecraft.class_5630;
import net.minecraft.class_5888;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_6880;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Both handlers hook instance methods of class_5537 at HEAD. When their check fails, the original
 * method runs unchanged. When it passes, the call returns false and spookEmGood runs.
 */
@Mixin(class_5537.class)
public class BundleItemMixin {

    @Inject(at = @At("HEAD"), method = "method_31565", cancellable = true)
    private void onBundleInCursorClicked(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player, CallbackInfoReturnable<Boolean> info) {
        // This handler tests the stack already in the slot, while onEggInCursorClicked tests
        // otherStack; the stack argument itself is never checked.
        class_1799 slotStack = slot.method_7677();
        // Both conditions must hold; any other stack or click type falls through to the original
        // method.
        if (slotStack.method_31574(class_1802.field_8840) && clickType == class_5536.field_27013) {
            info.setReturnValue(false);
            // spookEmGood is called even when the player is not in a class_3218; the click is
            // still refused, just with no feedback.
            spookEmGood(player);
            info.cancel();
        }
    }

    @Inject(at = @At("HEAD"), method = "method_31566", cancellable = true)
    private void onEggInCursorClicked(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference, CallbackInfoReturnable<Boolean> info) {
        if (otherStack.method_31574(class_1802.field_8840) && clickType == class_5536.field_27013) {
            info.setReturnValue(false);
            spookEmGood(player);
            info.cancel();
        }
    }

    private static void spookEmGood(class_1657 player) {
        // The pattern match binds world for the sound and particle calls; for any other type
        // nothing below runs.
        if (player.method_73183() instanceof class_3218 world) {
            // The effect is built with 5 * 24 = 120 and 0, and both trailing flags false.
            player.method_6092(new class_1293(class_1294.field_38092, 5 * 24, 0, false, false));


            // Only class_1304 values whose method_5925() is class_1304.class_1305.field_6178 are
            // visited, in field_54086 order, and each gets its own sound or particle burst.
            for (class_1304 slot : class_1304.field_54086.stream().filter((slot) -> slot.method_5925() == class_1304.class_1305.field_6178).toList()) {
                class_1799 stack = player.method_6118(slot);
                // An empty slot always plays class_3417.field_15075, whatever method_5701 returns;
                // the last argument is 0.8 plus 0.4 times method_43057's value, e.g. 0.5 gives
                // 1.0.
                if (stack.method_7960()) {
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15075.comp_349(), player.method_5634(), 0.8f, 0.8f + world.field_9229.method_43057() * 0.4f);
                } else {
                    // A non-empty stack plays its own class_9334.field_56399 entry only when
                    // present and method_5701 is false, so a stack without it makes no sound.
                    class_6880<class_3414> registryEntry = stack.method_58694(class_9334.field_56399);
                    if (registryEntry != null && !player.method_5701()) {
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), registryEntry.comp_349(), player.method_5634(), 0.8f, 0.8f + world.field_9229.method_43057() * 0.4f);
                    }
                    // Particles carrying the stack spawn for every non-empty stack, even when no
                    // sound played, at method_23322(0f), method_23323(0.5f), method_23325(0f).
                    world.method_65096(new class_2392(class_2398.field_11218, stack), player.method_23322(0f), player.method_23323(0.5f), player.method_23325(0f), 5, 0.2, 1, 0.2, 0.08);
                }
            }

            // The packets go out in fixed order: class_5888(false), then class_5904 with empty
            // text, then class_5903 with this message; the casts require the player to be a
            // class_3222.
            class_2561 msg = class_2561.method_43470("A force prevents you from doing this.").method_10862(class_2583.field_24360.method_10977(class_124.field_1064).method_10978(true));
            ((class_3222)player).field_13987.method_14364(new class_5888(false));
            ((class_3222)player).field_13987.method_14364(new class_5904(class_2561.method_43473()));
            ((class_3222)player).field_13987.method_14364(new class_5903(msg));
        }
    }
}
