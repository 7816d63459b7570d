/*
 * Holds one player's karma as integer points and an influence multiplier, with the effective karma
 * being points times an influence that blends from the previous value to the new one over
 * influenceTicks. Every mutator that goes through prepForChanges first snapshots the blended
 * influence and stamps the change tick, so the blend restarts without a jump. Two static flags
 * driven by game rules are shared by all trackers: FROZEN blocks most changes and CAN_USE zeroes
 * the reported karma. CODEC persists only points and influence.
 */
package com.renmenix.macysendegg.karma;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.renmenix.macysendegg.MacySEndEgg;
import com.renmenix.macysendegg.command.MacyEggRules;

import java.io.InvalidObjectException;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public class KarmaTracker {
    /**
     * Missing fields load as 0, so an entry without influence gets 0 rather than the field default
     * of 1.
     */
    public static final Codec<KarmaTracker> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
                Codec.INT.fieldOf("points").orElse(0).forGetter((t) -> t.karmaPoints),
                Codec.DOUBLE.fieldOf("influence").orElse(0d).forGetter((t) -> t.karmaInfluence)
        ).apply(instance, KarmaTracker::new)
    );


    /**
     * Set by any change that passes the FROZEN check, or by a load that differs from the defaults;
     * only reset(true) clears it.
     */
    private boolean changed = false;
    private int karmaPoints = 0;
    private double karmaInfluence = 1;

    private double oInfluence; // Previous karma influence, to lerp towards new one
    private int influenceTicks = 200; // Time it takes for the old influence to become new one

    private int lastChangeTick = 0;
    private double recentFavor = 0;

    /**
     * Static, so a change made by updateGameRules affects every tracker at once.
     */
    private static boolean FROZEN = false;
    private static boolean CAN_USE = true;

    public KarmaTracker() {
    }

    private KarmaTracker(int pts, double infl) {
        // Field initializers run before this body, so the comparison is against 0 and 1: loading 0
        // points and 1 influence leaves changed false.
        if (this.karmaPoints != pts || this.karmaInfluence != infl) this.changed = true;
        this.karmaPoints = pts;
        this.karmaInfluence = infl;
    }

    /**
     * Returns false without side effects when FROZEN. For a null player, or one whose field_13989
     * is true, it marks the tracker changed, prints the stack trace and returns false.
     */
    private boolean prepForChanges(class_3222 player) {
        if (FROZEN) return false;
        try {
            this.changed = true;
            // Once a change arrives after tick 200, the blend window drops to 60 ticks for the
            // rest of this tracker's life.
            if (lastChangeTick > influenceTicks) influenceTicks = 60;
            if (player == null || player.field_13989) {
                throw new InvalidObjectException("Unable to calculate karma data with invalid player.");
            }
            this.oInfluence = getCurrentInfluence(player);
            this.lastChangeTick = player.field_6012;
            return true;
        } catch (InvalidObjectException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Rounds before adding, so 4.64 adds 5 and -2.8 subtracts 3.
     */
    public void addKarma(class_3222 player, double points) {
        if (!prepForChanges(player)) return;
        karmaPoints += Math.round(points);
        // Negative points take influence from the health ratio; 0 to 10 points scale linearly, so
        // 5 points gives a delta of 0.5, midway between -0.5 and 1, which is 0.25.
        if (karmaPoints < 0) this.karmaInfluence = class_3532.method_16436(player.method_6032() / player.method_6063(), -0.5, 1d);
        else if (karmaPoints <= 10) this.karmaInfluence = class_3532.method_16436(karmaPoints / 10d, -0.5, 1d);
        else {
            // Above 10 points the influence comes from a random mix of two positions, with the
            // field_1351 component of the result kept between 0.01 and 1.
            double sqrtRoll = Math.sqrt(player.method_59922().method_43058());
            class_243 lerpedPos = class_3532.method_61342(sqrtRoll, new class_243(player.method_51469().method_8536(player.method_31476().field_9181, 64, player.method_31476().field_9180, 128)), new class_243(player.method_14245(player.method_51469(), class_2338.field_10980)));
            this.karmaInfluence = class_3532.method_16436(Math.abs(lerpedPos.method_1029().field_1351), 0.01d, 1d);
        }
    }

    public void hurtKarma(class_3222 player, double points) {
        if (!prepForChanges(player)) return;
        karmaPoints -= Math.round(points);
        // Influence is recalculated only for whole-number losses that leave the points negative; a
        // fractional loss changes only the points.
        if (karmaPoints < 0 && points % 1 == 0) this.karmaInfluence = class_3532.method_16436(player.method_6032() / player.method_6063(), -0.5, 1.2d);
    }

    public void setKarmaAndInfluence(class_3222 player, int pts, double infl) {
        if (!prepForChanges(player)) return;
        this.karmaPoints = pts;
        this.karmaInfluence = infl;
    }

    public void addFavor(class_3222 player, double favor) {
        // Example: favor -2.8 gives halfFavor -1; with 5 raw points, 5 - (-1) is not below 0, so
        // the points become -1, and addKarma then subtracts 3 to reach -4. When FROZEN, only
        // recentFavor changes.
        this.recentFavor = favor;
        int halfFavor = (int) (favor * 0.5);
        // Unless frozen, raw karma becomes half the favor, negated when it would drop below zero
        if (!FROZEN) setRawKarma(getRawKarma() - halfFavor < 0 ? -halfFavor : halfFavor);
        addKarma(player, favor);
    }

    /**
     * Bypasses both FROZEN and prepForChanges, so the changed flag and the influence snapshot stay
     * as they were.
     */
    public void setRawKarma(int pts) {
        this.karmaPoints = pts;
    }

    public void setRawInfluence(double pts) {
        if (FROZEN) return;
        this.karmaInfluence = pts;
    }

    /**
     * Reports 0 whenever CAN_USE is false, even though the stored points remain.
     */
    public int getRawKarma() {
        return CAN_USE ? this.karmaPoints : 0;
    }

    public void reset() {
        this.reset(false);
    }

    /**
     * Leaves oInfluence, influenceTicks and recentFavor alone, and ignores FROZEN.
     */
    public void reset(boolean resetChanged) {
        if (resetChanged) {
            this.changed = false;
        }
        this.lastChangeTick = 0;
        this.karmaPoints = 0;
        this.karmaInfluence = 1d;
    }

    public double getKarma(class_3222 player) {
        double karmaValue = this.karmaPoints * getCurrentInfluence(player);
        MacySEndEgg.LOGGER.debug("{}'s current karma is {}, with {} points.", player.method_74861(), String.format("%.3f", karmaValue), getRawKarma());
        // The debug line is still logged when CAN_USE is false.
        return CAN_USE ? karmaValue : 0d;
    }

    private double getCurrentInfluence(class_3222 player) {
        int ticksSince = player.field_6012 - lastChangeTick;
        // Example: 100 ticks after a change with influenceTicks at 200 gives a delta of 0.5,
        // halfway from oInfluence to karmaInfluence; at 200 ticks or more the result is just
        // karmaInfluence.
        return class_3532.method_16436(Math.clamp((double)ticksSince / influenceTicks, 0d, 1d), oInfluence, karmaInfluence);
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "@" + Integer.toHexString(this.hashCode()) +
                String.format("[points=%d, influence=%.2f, oldInfluence=%.2f, lastChange=%d]",
                        this.karmaPoints, this.karmaInfluence, this.oInfluence, this.lastChangeTick);
    }

    public boolean changed() {
        return this.changed;
    }

    protected double getRecentFavor() {
        return recentFavor;
    }

    public static void updateGameRules(class_3218 world) {
        FROZEN = world.method_64395().method_76185(MacyEggRules.FREEZE_KARMA);
        CAN_USE = world.method_64395().method_76185(MacyEggRules.CAN_KARMA);
    }


}
