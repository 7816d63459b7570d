/*
 * Registers two root commands: my_eggkarma, which shows a player their own karma, and eggkarma,
 * whose clear, set, get and give branches resolve a targets selector and hand it to a private
 * helper. Each helper loops over the targets, acts only on those implementing IHasKarma through
 * their KarmaTracker, sends feedback through the command source and returns how many it handled.
 * clear, set and give throw the shared exception when nothing was handled, while get just returns
 * 0.
 */
package com.renmenix.macysendegg.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.renmenix.macysendegg.karma.IHasKarma;
import com.renmenix.macysendegg.karma.KarmaTracker;

import java.util.Collection;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jspecify.annotations.Nullable;

public class KarmaCommand {

    /**
     * Shared by addKarma, setKarma and clearKarma, not only clear; thrown when no target was
     * counted, so Brigadier reports failure and no success message is sent.
     */
    private static final SimpleCommandExceptionType CLEAR_FAILED_EXCEPTION =
        new SimpleCommandExceptionType(class_2561.method_43470("Server.Instance.getPlayer(\"sampleplayer\").setGay(\"ASF\");"));

    public static void register() {
        CommandRegistrationCallback.EVENT.register(((dispatcher, registryAccess, environment) -> {

            dispatcher
                .register(class_2170.method_9247("my_eggkarma")
                    .executes(context -> {
                        // A source that is not a player gets no reply but still returns 1.
                        class_3222 player = context.getSource().method_44023();
                        if (player != null) {
                            KarmaTracker tracker = ((IHasKarma) player).getKarmaTracker();
                            // changed() picks the wording: an unchanged tracker reads "You have
                            // not held the Dragon Egg yet, but your karma is 1.50.", a changed one
                            // "Your karma is 1.50.", always with two decimals.
                            player.method_43502(
                                class_2561.method_43470(String.format("You%sr karma is %.2f.",
                                    tracker.changed() ? "" : " have not held the Dragon Egg yet, but you",
                                    tracker.getKarma(player))), false);
                        }
                        return 1;
                    }));
            // The subtree is usable only when the requires predicate built from
            // class_2170.field_31839 passes; Brigadier rejects points outside -255 to 255 before
            // any helper runs.
            dispatcher.register(
                class_2170.method_9247("eggkarma")
                    .requires(class_2170.method_71774(class_2170.field_31839))
                    .then(class_2170.method_9247("clear")
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                            .executes(context -> {
                                return clearKarma(
                                    context.getSource(),
                                    class_2186.method_9317(context, "targets")
                                );
                            })))
                    .then(class_2170.method_9247("set")
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                            .then(class_2170.method_9244("points", IntegerArgumentType.integer(-255, 255))
                                .executes(context -> {
                                    // This shorter form passes null, so setKarma leaves influence
                                    // as it was; the longer form below also sets it from an
                                    // argument limited to -10 through 20.
                                    return setKarma(
                                        context.getSource(),
                                        class_2186.method_9317(context, "targets"),
                                        IntegerArgumentType.getInteger(context, "points"),
                                        null
                                    );
                                }).then(class_2170.method_9244("influence", DoubleArgumentType.doubleArg(-10D, 20D))
                                    .executes(context -> {
                                        return setKarma(
                                            context.getSource(),
                                            class_2186.method_9317(context, "targets"),
                                            IntegerArgumentType.getInteger(context, "points"),
                                            DoubleArgumentType.getDouble(context, "influence")
                                        );
                                    })))))
                    .then(class_2170.method_9247("get")
                        .then(class_2170.method_9244("targets", class_2186.method_9305())
                            .executes(context -> {
                                // get sends one line per matched player and returns that count,
                                // returning 0 without throwing when no target is a player with
                                // karma.
                                return getKarma(
                                    context.getSource(),
                                    class_2186.method_9312(context, "targets"),
                                    0
                                );
                            }).then(class_2170.method_9244("depth", IntegerArgumentType.integer(-1, 4))
                                .executes(context -> {
                                    return getKarma(
                                        context.getSource(),
                                        class_2186.method_9312(context, "targets"),
                                        IntegerArgumentType.getInteger(context, "depth")
                                    );
                                }))))
                    .then(class_2170.method_9247("give")
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                            .then(class_2170.method_9244("karma", DoubleArgumentType.doubleArg(-80D, 80D))
                                .executes(context -> {
                                    // The argument accepts -80 to 80, and addKarma uses the sign
                                    // to choose between adding and hurting karma.
                                    return addKarma(
                                        context.getSource(),
                                        class_2186.method_9317(context, "targets"),
                                        DoubleArgumentType.getDouble(context, "karma")
                                    );
                                })))))
            ;
        }));
    }

    /**
     * Applies karma to each selected player that holds a tracker. Positive amounts go to addKarma;
     * zero and negative amounts go to hurtKarma by their size, so they lower karma. Returns how many
     * players were changed and throws when there were none.
     */
    private static int addKarma(class_2168 source,
                                Collection<? extends class_1297> targets,
                                double karma) throws CommandSyntaxException {
        int i = 0;
        for (class_1297 entity : targets) {
            // Entities that are not class_3222 or lack IHasKarma are skipped and do not add to i.
            if (entity instanceof class_3222 plr && plr instanceof IHasKarma karmaholder) {
                if (karma > 0) {
                    karmaholder.getKarmaTracker().addKarma(plr, karma);
                } else {
                    karmaholder.getKarmaTracker().hurtKarma(plr, Math.abs(karma));
                }
                i++;
            }
        }

        // Reaching the single-target branch means i is 1, so the named entity is the one changed;
        // the multi-target message shows the selector's size, which exceeds i when some targets
        // were skipped.
        if (i == 0) {
            throw CLEAR_FAILED_EXCEPTION.create();
        } else if (targets.size() == 1) {
            source.method_9226(
                () -> class_2561.method_43470(String.format("%s was given %.2f karma.",
                    targets.iterator().next().method_74861(), karma)), true);
        } else {
            source.method_9226(
                () -> class_2561.method_43470(String.format("%d targets were given %.2f karma.",
                    targets.size(), karma)), true);
        }
        return i;
    }

    /**
     * Writes raw karma, and influence when given, to each player target, counting it only when
     * getRawKarma reads back exactly points; for one player and 10 it counts 1, reports "Set karma
     * for ... to 10 points." and returns 1.
     */
    private static int setKarma(class_2168 source,
                                Collection<? extends class_1297> targets,
                                int points,
                                @Nullable Double influence) throws CommandSyntaxException {
        int i = 0;
        for (class_1297 entity : targets) {
            if (entity instanceof class_3222 plr && plr instanceof IHasKarma karmaholder) {
                karmaholder.getKarmaTracker().setRawKarma(points);
                if (influence != null) {
                    // Influence is written after raw karma and is not part of the read-back check
                    // that decides the count.
                    karmaholder.getKarmaTracker().setRawInfluence(influence);
                }
                if (karmaholder.getKarmaTracker().getRawKarma() == points) {
                    i++;
                }
            }
        }

        if (i == 0) {
            throw CLEAR_FAILED_EXCEPTION.create();
        } else if (targets.size() == 1) {
            source.method_9226(
                () -> class_2561.method_43470(String.format("Set karma for %s to %d points.",
                    targets.iterator().next().method_74861(), points)), true);
        } else {
            source.method_9226(
                () -> class_2561.method_43470(String.format("Set karma for %d targets to %d points.",
                    targets.size(), points)), true);
        }
        return i;
    }

    // TODO depth.
    private static int getKarma(class_2168 source,
                                Collection<? extends class_1297> targets,
                                int depth) throws CommandSyntaxException {
        int i = 0;
        for (class_1297 entity : targets) {
            // The patterns are in reverse order from the other helpers, but the test is the same:
            // the entity must be a class_3222 and implement IHasKarma.
            if (entity instanceof IHasKarma karmaholder && karmaholder instanceof class_3222 plr) {
                // The karma shown comes from getKarma(plr), formatted to two decimals, and each
                // matched player gets a separate feedback line.
                source.method_9226(() -> class_2561.method_43470(String.format("%s's current karma is %.2f.",
                    plr.method_74861(), karmaholder.getKarmaTracker().getKarma(plr))), true);
                i++;
            }
        }
        return i;
    }

    /**
     * Unlike the other helpers, only IHasKarma is tested, so any entity that has it is reset; it
     * counts when getRawKarma reads 0 afterwards.
     */
    private static int clearKarma(class_2168 source,
                                  Collection<? extends class_1297> targets) throws CommandSyntaxException {
        // clear egg karma from the targets.
        int i = 0;
        for (class_1297 entity : targets) {
            if (entity instanceof IHasKarma karmaholder) {
                karmaholder.getKarmaTracker().reset();
                if (karmaholder.getKarmaTracker().getRawKarma() == 0) {
                    i++;
                }
            }
        }

        if (i == 0) {
            throw CLEAR_FAILED_EXCEPTION.create();
        } else if (targets.size() == 1) {
            source.method_9226(
                () -> class_2561.method_43470(String.format("Cleared karma for %s.",
                    targets.iterator().next().method_74861())), true);
        } else {
            source.method_9226(
                () -> class_2561.method_43470(String.format("Cleared karma for %d targets.", targets.size())), true);
        }
        return i;
    }
}
