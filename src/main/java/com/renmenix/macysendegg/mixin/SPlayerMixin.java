/*
 * Gives each class_3222 a KarmaTracker exposed through IHasKarma, saved under "eggKarmaTracker"
 * and restored on load. It also relays the end of method_55633 and method_52540 to MacyEggEvents
 * with the player and method_51469().
 */
package com.renmenix.macysendegg.mixin;

import com.renmenix.macysendegg.MacyEggEvents;
import com.renmenix.macysendegg.karma.IHasKarma;
import com.renmenix.macysendegg.karma.KarmaTracker;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1320;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class SPlayerMixin implements IHasKarma {
    /**
     * Each player starts with a fresh tracker, which onReadDataEnd may replace with the saved one.
     */
    private KarmaTracker karmaTracker = new KarmaTracker();

    @Inject(at = @At("TAIL"), method = "method_55633")
    public void onModifiersUpdate(CallbackInfo info) {
        class_3222 player = (class_3222)(Object)this;
        MacyEggEvents.UPDATE_P_RANGE_MODIFIERS.invoker().postModifyAll(
                player, player.method_51469());
    }

    @Inject(at = @At("TAIL"), method = "method_52540")
    public void onAttributeUpdate(class_6880<class_1320> attribute, CallbackInfo info) {
        class_3222 player = (class_3222)(Object)this;
        // The updated attribute entry is passed on, so listeners learn which single attribute
        // changed.
        MacyEggEvents.UPDATE_P_ATTRIBUTE.invoker().postModify(
                player, player.method_51469(), attribute
        );
    }

    @Inject(at = @At("TAIL"), method = "method_5652")
    public void onWriteDataEnd(class_11372 view, CallbackInfo info) {
        // An unchanged tracker writes no key, so a later read finds nothing and keeps the fresh
        // default.
        if (karmaTracker.changed()) {
            view.method_71468("eggKarmaTracker", KarmaTracker.CODEC, karmaTracker);
        }
    }

    @Inject(at = @At("TAIL"), method = "method_5749")
    public void onReadDataEnd(class_11368 view, CallbackInfo info) {
        // A missing or undecodable "eggKarmaTracker" keeps the current tracker.
        karmaTracker = view.method_71426("eggKarmaTracker", KarmaTracker.CODEC).orElse(karmaTracker);
    }

    @Override
    public KarmaTracker getKarmaTracker() {
        // The live field is returned, so callers change the same tracker that onWriteDataEnd
        // saves.
        return karmaTracker;
    }
}
