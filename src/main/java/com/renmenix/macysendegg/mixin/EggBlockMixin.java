package com.renmenix.macysendegg.mixin;

import com.renmenix.macysendegg.EggTrackListeners;

import net.minecraft.class_2328;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2328.class)
public abstract class EggBlockMixin extends class_2346 {
    private EggBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Pings the egg tracker with this state and pos before the parent's method_9588 runs. Every
     * scheduled tick of class_2328 reaches the tracker, when one is set.
     */
    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (EggTrackListeners.getEggTracker() != null)
            EggTrackListeners.getEggTracker().pingTracker(state, world, pos);

        super.method_9588(state, world, pos, random);
    }
}
