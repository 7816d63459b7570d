/*
 * Builds the /macyegg command tree, whose subcommands reply with a version line, a mod page link,
 * the offline time limit read from a game rule, and when and where the Dragon Egg was last seen,
 * or give the caller a tracker compass. The tree is only built when Fabric fires
 * CommandRegistrationCallback, so register must run before that event. getStringedTime turns
 * minutes into text for both time_limit and where_egg, and its empty result for zero minutes is
 * what where_egg checks to say "this minute".
 */
package com.renmenix.macysendegg.command;

import com.google.common.collect.Lists;
import com.renmenix.macysendegg.EggTrackListeners;
import com.renmenix.macysendegg.EggTracker;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2170;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class EggConfigCommand {

    /**
     * Held as a Supplier because the send call in version takes one, so new styled text is built
     * each time it is sent.
     */
    private static final Supplier<class_2561> VERSION_MESSAGE = () -> class_2561.method_43470("This server" +
            " is running version ")
        .method_10852(class_2561.method_43470("0.0.9 - Egg Tracking with Trackers").method_27694(t -> t.method_30938(true)))
        .method_27693(" of ")
        .method_10852(class_2561.method_43470("Macy's End Egg.").method_27694(t -> t.method_10977(class_124.field_1064)));


    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                class_2170.method_9247("macyegg")
                    .then(class_2170.method_9247("version")
                        .executes(context -> {
                            context.getSource().method_9226(VERSION_MESSAGE, false);
                            return 1;
                        }))
                    .then(class_2170.method_9247("mod_page")
                        .executes(context -> {
                            context.getSource().method_45068(
                                class_2561.method_43470("Official Macy's End Egg Modrinth page: ")
                                    .method_10852(class_2561.method_43470("https://modrinth.com/mod/macysendegg.")
                                        .method_27694(t -> t.method_10977(class_124.field_1060).method_30938(true).method_10958(new class_2558.class_10608(URI.create("https://www.modrinth.com/mod/macysendegg"))))
                                    )
                            );
                            return 1;
                        }))
                    .then(class_2170.method_9247("time_limit")
                        .executes(context -> {
                            // With no world from method_9225 there is no game rule to read, so the
                            // command ends as a success without a reply.
                            if (context.getSource().method_9225() == null) return 1;
                            // The rule holds minutes: the default 10080 gives "will be taken if
                            // the user is offline for 1 week", and 0 or less picks the "has no
                            // time limit set" wording.
                            Integer maxDCmin = context.getSource().method_9225().method_64395().method_76185(
                                MacyEggRules.MAX_EGG_DC_TIME
                            );

                            context.getSource().method_45068(
                                class_2561.method_43470("The Dragon Egg %s.".formatted(
                                    maxDCmin > 0
                                        ? "will be taken if the user is offline for " + getStringedTime(maxDCmin)
                                        : "has no time limit set")));
                            return 1;
                        }))
                    .then(class_2170.method_9247("where_egg")
                        .requires(class_2170.method_71774(class_2170.field_31839))
                        .executes(context -> {
                            EggTracker eggTracker = EggTrackListeners.getEggTracker();
                            class_2561 eggContext = eggTracker.getFullContext();
                            // Whole minutes since the last ping, narrowed to int; 0 gives an empty
                            // string and so "this minute", while 90 gives "1 hour and 30 minutes
                            // ago".
                            String timeLastSeen =
                                getStringedTime((int) (EggTracker.thisMinute() - eggTracker.getLastPingMinute()));

                            context.getSource().method_45068(
                                class_2561.method_43470("The Dragon Egg was seen %s".formatted(
                                        timeLastSeen.isEmpty() ? "this minute " : timeLastSeen + " ago "
                                    )
                                ).method_10852(eggContext)
                                    .method_27693(".")
                            );

                            return 1;
                        }))
                    .then(class_2170.method_9247("give_tracker")
                        .requires(class_2170.method_71774(class_2170.field_31839))
                        .executes(context -> {
                            // run /macyegg give_tracker
                            // The pattern match also works as a null check, so a source that is
                            // not a player gets 0. A player gets 1 only when the compass stack was
                            // accepted.
                            if (context.getSource().method_44023() instanceof class_3222 player) {
                                return (
                                    player.method_7270(
                                        EggTracker.newCompassStack()
                                    )
                                ) ? 1 : 0;
                            }
                            return 0;
                        }))
                    .then(class_2170.method_9247("explode")
                        .requires(class_2170.method_71774(class_2170.field_31841)))
                    .then(class_2170.method_9247("smite")
                        .requires(t -> t.method_44023() != null &&
                            t.method_44023().method_7334().name().toLowerCase().contains("sampleplayer")))
            );
        });
    }

    /**
     * Splits minutes into weeks, days, hours and minutes, drops zero parts and joins the rest as
     * an English list; 0 minutes yields "", and a null argument fails when unboxed.
     */
    public static String getStringedTime(Integer timeInMinutes) {
        Duration duration = Duration.ofMinutes(timeInMinutes);
        String time = "";

        // Each part is the remainder below the next larger unit, so 1501 minutes is 0 weeks, 1
        // day, 1 hour and 1 minute.
        long weeks = duration.toDays() / 7; // round down.
        long days = duration.toDays() % 7;
        long hours = duration.toHours() % 24;
        long minutes = duration.toMinutes() % 60;

        // The parts are formatted as one string and split on "!" into a mutable list in
        // week-to-minute order; a unit takes "s" only above 1.
        ArrayList<String> numList = Lists.newArrayList(
            "%d week%s!%d day%s!%d hour%s!%d minute%s".formatted(
                weeks, weeks > 1 ? "s" : "",
                days, days > 1 ? "s" : "",
                hours, hours > 1 ? "s" : "",
                minutes, minutes > 1 ? "s" : ""
            ).split("!")
        );

        // remove all zero values
        numList.removeIf(t -> t.startsWith("0"));

        // Every part but the first gets a separator first: ", " in the middle, " and " before the
        // last, with an extra comma when three or more remain, so 1501 becomes "1 day, 1 hour, and
        // 1 minute".
        for (String string : numList) {
            // Reference comparison, which still singles out the first element because split
            // produced a separate String object for each part.
            if (string != numList.getFirst()) {
                time += (
                    string == numList.getLast()
                        ? (numList.size() > 2
                        ? "," : "") + " and "
                        : ", ");
            }
            time += string;
        }

        return time;
    }
}
