/*
 * Hooks the karma system into server events: kills, player-on-player damage, disconnects, world
 * ticks and inventory ticks of the item field_8840 all feed the KarmaTracker reached by casting a
 * player to IHasKarma. Most handlers act only when hasDragonEgg is true for the player involved.
 * Damage events go through calculateFavor, which returns NaN when a KarmaEntry.Type predicate
 * rejects the pair, so the caller can fall back to a second type. Each world tick refreshes the
 * shared game-rule flags in KarmaTracker, and the inventory tick restamps the stack's time tag,
 * runs the overtime check and rolls grantFavor.
 */
package com.renmenix.macysendegg.karma;

import com.renmenix.macysendegg.EggTrackListeners;
import com.renmenix.macysendegg.EggTracker;
import com.renmenix.macysendegg.MacyEggEvents;
import com.renmenix.macysendegg.MacySEndEgg;
import com.renmenix.macysendegg.command.MacyEggRules;

import java.time.ZonedDateTime;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

@SuppressWarnings("UnstableApiUsage")
public class KarmaListeners {
    public static void registerAll() {

        // Only killers that are class_3222 and hold the egg are scored; any other killer leaves
        // all trackers untouched.
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity, damageSource) -> {
            if (entity instanceof class_3222 killer && MacySEndEgg.hasDragonEgg(killer)) {
                KarmaTracker tracker = ((IHasKarma)killer).getKarmaTracker();
                if (killer instanceof IHasKarma && killedEntity instanceof class_3222 killedPlayer) {
                    // Killing a player other than the killer's method_49107() costs 10 points and
                    // a favor of -2.8; killing that same player counts only if it happens under
                    // 100 ticks after method_6117(), and otherwise nothing changes.
                    if (killer.method_49107() != killedPlayer) {
                        tracker.hurtKarma(killer, 10);
                        tracker.addFavor(killer, -2.8);
                    } else if (killer.field_6012 - killer.method_6117() < 100) {
                        // The reward is scaled by method_48781 of the killer's health ratio
                        // (method_6032 over method_6063) with the bounds 5 and 1, so it depends on
                        // the killer's health at the moment of the kill.
                        tracker.addKarma(killer, 5 * class_3532.method_48781(killer.method_6032() / killer.method_6063(), 5, 1));
                        tracker.addFavor(killer, 4.64);
                    }
                } else if (killedEntity instanceof class_1569) {
                    // A class_1569 kill starts from 2 points; the method_6109() branch either
                    // raises this to 7 for a kill of the method_49107() entity inside the 100-tick
                    // window, or turns it into a loss.
                    int baseKarma = 2;
                    if (killedEntity.method_6109()) {
                        if (killer.method_49107() == killedEntity && killer.field_6012 - killer.method_6117() < 100) {
                            baseKarma += 5;
                            tracker.addKarma(killer, baseKarma * class_3532.method_48781(killer.method_6032() / killer.method_6063(), 5, 1));
                        } else {
                            // The loss uses the bounds 1 and 3 where the gains use 5 and 1; it may
                            // be fractional, and hurtKarma then leaves the influence unchanged.
                            tracker.hurtKarma(killer, baseKarma * class_3532.method_48781(killer.method_6032() / killer.method_6063(), 1, 3));
                        }
                    } else {
                        tracker.addKarma(killer, baseKarma * class_3532.method_48781(killer.method_6032() / killer.method_6063(), 5, 1));
                    }
                } else if (killedEntity instanceof class_1429 && killedEntity.method_6109()) {
                    tracker.hurtKarma(killer, 10);
                    // This keeps the points just set and only swaps the influence: 1.2 when raw
                    // karma is negative, -0.2 otherwise. The second prepForChanges call takes a
                    // fresh snapshot of the blended influence.
                    tracker.setKarmaAndInfluence(killer, tracker.getRawKarma(), tracker.getRawKarma() < 0 ? 1.2f : -0.2f);
                }
            }
        });

        // Scores only hits where both the victim and method_5529() of the source are class_3222;
        // if both hold the egg, only the victim's branch runs.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((class_1309 entity, class_1282 source, float amount) -> {
            if (entity instanceof class_3222 hurt) {
                class_1297 sourceEntity = source.method_5529();
                if (sourceEntity instanceof class_3222 attacker) {
                    KarmaTracker hurtKarma = ((IHasKarma)hurt).getKarmaTracker();
                    KarmaTracker attackerKarma = ((IHasKarma)attacker).getKarmaTracker();

                    if (MacySEndEgg.hasDragonEgg(hurt)) {
                        // INSTIGATEE is tried first; HIT is the fallback, and it reaches the
                        // default case of calculateFavor, so it adds a favor of 0 rather than
                        // nothing.
                        double favor = calculateFavor(hurt, attacker, new KarmaEntry(KarmaEntry.Type.INSTIGATEE, source, amount));
                        if (Double.isNaN(favor))
                            favor = calculateFavor(hurt, attacker, new KarmaEntry(KarmaEntry.Type.HIT, source, amount));
                        if (!Double.isNaN(favor)) hurtKarma.addFavor(hurt, favor);
                    } else if (MacySEndEgg.hasDragonEgg(attacker)) {
                        double favor = calculateFavor(attacker, hurt, new KarmaEntry(KarmaEntry.Type.REVENGE_HIT, source, amount));
                        if (Double.isNaN(favor))
                            favor = calculateFavor(attacker, hurt, new KarmaEntry(KarmaEntry.Type.KILL, source, amount));
                        if (!Double.isNaN(favor)) attackerKarma.addFavor(attacker, favor);
                    }
                }
            }
            // Always returning true means this listener never cancels damage; it only records
            // favor.
            return true;
        });

        ServerPlayerEvents.LEAVE.register((player) -> {
            // Returns early when method_16043() of the server is true, so that case never costs
            // karma on leaving.
            if (player.method_51469().method_8503().method_16043()) return;
            // The penalty needs the egg, a non-null method_49107() that passes method_5805(), and
            // a method_6066().method_5546() under 300. It is 28 points when that entity is a
            // class_3222 and 15 otherwise.
            if (MacySEndEgg.hasDragonEgg(player) && player.method_49107() != null && player.method_49107().method_5805() && player.method_6066().method_5546() < 300) {
                ((IHasKarma)player).getKarmaTracker().hurtKarma(player,
                        player.method_49107() instanceof class_3222 ? 28 : 15);
            }
        });

        // Refreshing the static FROZEN and CAN_USE flags each world tick keeps every tracker on
        // the current game rules.
        ServerTickEvents.START_WORLD_TICK.register((world) -> {
            KarmaTracker.updateGameRules(world);
        });

        MacyEggEvents.INVENTORY_TICK.register((stack, world, entity, slot) -> {
            // Skips the first 4 ticks of field_6012 and servers where method_3724() is true, so
            // only the matching item on a class_3222 reaches the overtime logic.
            if (stack.method_31574(class_1802.field_8840) && !world.method_8503().method_3724() && entity instanceof class_3222 player && player.field_6012 > 4) {
                boolean markedForAgony = false;
                // A rule value of 0 or below turns off the overtime check.
                int maxOffline = world.method_64395().method_76185(MacyEggRules.MAX_EGG_DC_TIME);
                // Egg held by a player who was offline longer than allowed
                if (maxOffline > 0 && world.method_8503().method_3847(class_1937.field_25181).method_29198().method_12536() && serverTimeInMinutes(world.method_8503()) > world.method_64395().method_76185(MacyEggRules.MINUTES_BEFORE_CAN_OVERTIME) && ZonedDateTime.now().toEpochSecond() / 60 - getLoggedTime(stack) > maxOffline) {
                    // An untagged stack gets Long.MAX_VALUE from getLoggedTime, so the minute
                    // difference is negative and the stack is never marked.
                    markedForAgony = true;
                    MacySEndEgg.LOGGER.info("So, you have chosen... DEATH!");
                }

                // The regular work runs on every 20th tick of field_6012; a marked stack skips
                // that wait so it is handled at once.
                if (player.field_6012 % 20 == 0 || markedForAgony) {
                    if (EggTrackListeners.getEggTracker() != null && !markedForAgony)
                        EggTrackListeners.getEggTracker().pingTracker(player);
                    // The stack is restamped each time this block runs, so the minutes compared
                    // with maxOffline measure time since the last stamp.
                    stack.method_57368(class_9334.field_49628, class_9279.field_49302,
                            EggTracker.tagWithTime());
                    // About 5% of passes call grantFavor.
                    if (player.method_59922().method_43057() < 0.05f)
                        grantFavor(player);
                    // Overtime removes matching stacks from the inventory, tells the player,
                    // clears positive karma, applies a favor of -50 and, if KILL_AT_OVERTIME
                    // allows it, kills the player with method_5768.
                    if (markedForAgony) {
                        Boolean canKill = world.method_64395().method_76185(MacyEggRules.KILL_AT_OVERTIME);
                        MacySEndEgg.LOGGER.info("Get {} idiot.", canKill ? "dead" : "alive");
                        player.method_31548().method_29280(t -> t.equals(stack), -1, player.field_7498.method_29281());
                        player.method_43502(class_2561.method_43470("You were gone too long so the Egg was restored%s.".formatted(canKill ? ", killing you in the process" : "")), true);
                        if (player instanceof IHasKarma karmic) {
                            // reset runs only when the blended karma is positive; negative karma
                            // is kept before the -50 favor is added.
                            if (karmic.getKarmaTracker().getKarma(player) > 0)
                                karmic.getKarmaTracker().reset();
                            karmic.getKarmaTracker().addFavor(player, -50d);
                        }
                        if (canKill) player.method_5768(world);
                    }
                }
            }
        });
    }

    /**
     * Integer division truncates: 72000 from method_3780() becomes 3600 and then 60.
     */
    public static int serverTimeInMinutes(MinecraftServer server) {
        return (server.method_3780() / 20) / 60;
    }

    /**
     * Returns the LAST_TIME_TAG value from the stack's field_49628 data, or Long.MAX_VALUE when
     * the item differs, the data is missing or method_57458() is true.
     */
    private static long getLoggedTime(class_1799 stack) {
        long time = Long.MAX_VALUE;
        if (stack.method_31574(class_1802.field_8840) && stack.method_58694(class_9334.field_49628) instanceof class_9279 data && !data.method_57458()) {
            time = data.method_57461().method_68080(MacySEndEgg.LAST_TIME_TAG, time);
        }
        return time;
    }

    /**
     * Returns NaN when the type's predicate fails, 0 for HIT and KILL, and a type-specific favor
     * for INSTIGATEE and REVENGE_HIT.
     */
    public static double calculateFavor(class_3222 eggHolder, class_3222 other, KarmaEntry karma) {
        if (karma.type().apply(eggHolder, other)) {
            double lifetotal = eggHolder.method_6032() + eggHolder.method_6096();
            double oLifetotal = other.method_6032() + other.method_6096();
            double dmg = karma.damage();
            return switch (karma.type()) {
                case KarmaEntry.Type.INSTIGATEE -> {
                    // Example: the holder has 8 method_6032 and 4 method_6096, so lifetotal is 12;
                    // the other has 20 health; damage 4 exceeds 3, giving 12.5. Damage of 3 or
                    // less gives 5, and a holder with at least as much health as the other gets 3.
                    if (eggHolder.method_6032() < other.method_6032()) yield dmg > lifetotal * 0.25 ? 12.5 : 5;
                    else yield 3d;
                }
                // Example: 3 damage against an oLifetotal of 20 is under 5, so the factor is 2,
                // and 2 × 2.25 gives 4.5. A holder whose karma is 0 or less always gets 0.
                case KarmaEntry.Type.REVENGE_HIT -> (dmg < oLifetotal * 0.25 ? 2 : 1) * (((IHasKarma) eggHolder).getKarmaTracker().getKarma(eggHolder) > 0 ? 2.25d : 0d);
                default -> 0d;
            };
        }
        return Double.NaN;
    }

    /**
     * Does nothing unless CAN_KARMA is set; otherwise a 1-in-200 roll spawns a field_6128 entity,
     * and the last favor passed to addFavor picks the effects.
     */
    public static void grantFavor(class_3222 player) {
        if (!player.method_51469().method_64395().method_76185(MacyEggRules.CAN_KARMA)) return;

        KarmaTracker tracker = ((IHasKarma)player).getKarmaTracker();
        double karma = tracker.getKarma(player);
        // recentFavor is overwritten on each addFavor call rather than summed, so only the latest
        // event counts here.
        double favor = tracker.getRecentFavor();
        if (player.method_59922().method_43048(200) == 0) {
            player.method_51469().method_8649(class_1299.field_6128.method_5883(player.method_51469(), class_3730.field_16471));
        }
        // Above 0.25 the base effect always applies; karma above 3, 10 and 15 each add a 40% roll,
        // and the last one sits behind a coin flip, which makes it about 20%.
        if (favor > 0.25f) {
            player.method_6092(new class_1293(class_1294.field_5926, 600));
            if (karma > 3) {
                if (player.method_59922().method_43058() < 0.4) player.method_6092(new class_1293(class_1294.field_5922, 600));
                if (karma > 10) {
                    if (player.method_59922().method_43058() < 0.4) player.method_6092(new class_1293(class_1294.field_5924, 600));
                    if (karma > 15) {
                        if (player.method_59922().method_43056()) {
                            if (player.method_59922().method_43058() < 0.4) player.method_6092(new class_1293(class_1294.field_5898, 600));
                        }
                    }
                }
            }
        } else if (favor < 0) {
            // With karma above 10, a 10% roll removes the first active effect whose type fails
            // method_5573(). A favor from 0 to 0.25 reaches neither branch.
            if (karma > 10 && player.method_59922().method_43057() < 0.1f) player.method_6026().stream().filter((s) -> !s.method_5579().comp_349().method_5573()).findFirst().ifPresent((s) -> player.method_6016(s.method_5579()));
            player.method_6092(new class_1293(class_1294.field_5908, 3600));
            // Negative karma adds effects only on a coin flip; below -2.25 a second effect is
            // added alongside field_5909.
            if (karma < 0) {
                if (player.method_59922().method_43056()) {
                    player.method_6092(new class_1293(class_1294.field_5909, 600));
                    if (karma < -2.25) {
                        player.method_6092(new class_1293(class_1294.field_5911, 600));
                    }
                }
            }
        }
    }
}
