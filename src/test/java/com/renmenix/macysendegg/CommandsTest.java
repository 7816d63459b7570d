/*
 * Runs the mod's commands through Host, either typed at the console or as "NAME: command" for a
 * player, and checks the printed lines, karma trackers, stored messages and click events. Each
 * test starts its own server in the temp folder and stops it at the end. A player named in a line
 * is joined on first use, which is why a join line can lead the output. A game rule set with
 * gamerule survives a restart on the same folder. getStringedTime is checked without a server.
 */
package com.renmenix.macysendegg;

import static com.renmenix.macysendegg.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renmenix.macysendegg.command.EggConfigCommand;
import com.renmenix.macysendegg.command.MacyEggRules;
import com.renmenix.macysendegg.karma.IHasKarma;
import com.renmenix.macysendegg.karma.KarmaTracker;

import java.net.URI;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    /**
     * Each test gets a fresh folder; timeLimitFollowsTheRule restarts on the same folder to show
     * that a rule value is kept.
     */
    @TempDir
    Path folder;

    /** What the console's command returned: the host's command manager, built as the server builds it. */
    private static int console(MinecraftServer server, String line) {
        // Runs the line at permission level 4 with no player and yields the command's int result,
        // which shows whether a console command succeeded even when it prints nothing.
        return new class_2170().execute(new class_2168(server, null, 4), line);
    }

    /**
     * Trackers live on the player object itself, so a class_3222 that does not implement IHasKarma
     * would fail here with a ClassCastException.
     */
    private static KarmaTracker karma(class_3222 player) {
        return ((IHasKarma) player).getKarmaTracker();
    }

    @Test
    void myEggKarmaRepliesToPlayersOnly() throws Exception {
        MinecraftServer server = Host.start(folder);
        // Before any karma exists, the reply says the egg was never held and shows 0.00.
        assertEquals(List.of("Steve joined the game", "[Steve] You have not held the Dragon Egg yet, but your karma is 0.00."),
                run(server, "Steve: my_eggkarma"));
        run(server, "eggkarma give Steve 3");
        // set replaces the 3 just given: raw 4 with the extra 2 reads back as 8.00, just as raw 4
        // with 2.0 gives getKarma 8.0 in the next test.
        run(server, "eggkarma set Steve 4 2");
        Host.tick(server, 200);
        // With karma set and 200 ticks run, the reply drops the never-held clause.
        assertEquals(List.of("[Steve] Your karma is 8.00."), run(server, "Steve: my_eggkarma"));
        // Run from the console, my_eggkarma prints nothing, yet it still returns 1.
        assertEquals(List.of(), run(server, "my_eggkarma"));
        assertEquals(1, console(server, "my_eggkarma"));
        server.stop();
    }

    @Test
    void eggKarmaSetsGivesGetsAndClears() throws Exception {
        MinecraftServer server = Host.start(folder);
        class_3222 alex = server.connect("Alex"), steve = server.connect("Steve");
        // Only the opped player may use eggkarma; the other player gets the unknown-command reply.
        run(server, "op Alex");
        Host.tick(server, 200);
        assertEquals(List.of("[Steve] Unknown or incomplete command, see below for error"), run(server, "Steve: eggkarma get Steve"));
        // @a covers both joined players, so the reply counts 2 targets.
        assertEquals(List.of("[Alex] Set karma for 2 targets to 5 points."), run(server, "Alex: eggkarma set @a 5"));
        assertEquals(List.of("Set karma for Steve to 4 points."), run(server, "eggkarma set Steve 4 2.0"));
        assertEquals(List.of(5, 5.0, 4, 8.0), List.of(karma(alex).getRawKarma(), karma(alex).getKarma(alex),
                karma(steve).getRawKarma(), karma(steve).getKarma(steve)));
        assertEquals(List.of("Steve's current karma is 8.00."), run(server, "eggkarma get Steve"));
        // The trailing 4 does not change the shown value, which stays at 5.00 for raw 5.
        assertEquals(List.of("[Alex] Alex's current karma is 5.00."), run(server, "Alex: eggkarma get @s 4"));
        assertEquals(List.of("Alex was given 3.00 karma."), run(server, "eggkarma give Alex 3"));
        assertEquals(List.of("2 targets were given 1.00 karma."), run(server, "eggkarma give @a 1"));
        assertEquals(List.of("Steve was given -4.00 karma."), run(server, "eggkarma give Steve -4"));
        // First player: 5 + 3 + 1 = 9; second player: 4 + 1 - 4 = 1.
        assertEquals(List.of(9, 1), List.of(karma(alex).getRawKarma(), karma(steve).getRawKarma()));
        assertEquals(List.of("Cleared karma for Alex."), run(server, "eggkarma clear Alex"));
        assertEquals(List.of(0, 1), List.of(karma(alex).getRawKarma(), karma(steve).getRawKarma()));
        assertEquals(List.of("Cleared karma for 2 targets."), run(server, "eggkarma clear @a"));
        assertEquals(0, karma(steve).getRawKarma());
        // Rule changes are read on a tick, so one tick runs after CAN_KARMA is turned off and
        // again after it is turned back on.
        server.gameRules.set(MacyEggRules.CAN_KARMA, false);
        Host.tick(server, 1);
        assertEquals(List.of("Server.Instance.getPlayer(\"sampleplayer\").setGay(\"ASF\");"), run(server, "eggkarma set Alex 5"));
        server.gameRules.set(MacyEggRules.CAN_KARMA, true);
        Host.tick(server, 1);
        server.stop();
    }

    @Test
    void versionAndModPage() throws Exception {
        MinecraftServer server = Host.start(folder);
        run(server, "Alex: macyegg version");
        assertEquals(List.of("[Alex] Official Macy's End Egg Modrinth page: https://modrinth.com/mod/macysendegg."),
                run(server, "Alex: macyegg mod_page"));
        class_3222 alex = server.player("Alex");
        // The version reply is the first message the player received, and the mod page reply is
        // the last.
        assertEquals("This server is running version 0.0.9 - Egg Tracking with Trackers of Macy's End Egg.", alex.messages.getFirst().getString());
        // The clickable part is the first sibling of the last message, and its click event is
        // compared with a class_2558.class_10608 built from a URI, separate from the printed text.
        assertEquals(new class_2558.class_10608(URI.create("https://www.modrinth.com/mod/macysendegg")),
                alex.messages.getLast().getSiblings().getFirst().getStyle().clickEvent());
        server.stop();
    }

    @Test
    void timeLimitFollowsTheRule() throws Exception {
        MinecraftServer server = Host.start(folder);
        // The default limit prints as 1 week, that is, 10080 minutes.
        assertEquals(List.of("The Dragon Egg will be taken if the user is offline for 1 week."), run(server, "macyegg time_limit"));
        // 1500 minutes is 1440 + 60, one day and one hour; the restart that follows shows the
        // value persists.
        run(server, "gamerule macysendegg:max_egg_offline_minutes 1500");
        server.stop();
        server = Host.start(folder);
        assertEquals(List.of("The Dragon Egg will be taken if the user is offline for 1 day and 1 hour."), run(server, "macyegg time_limit"));
        // Zero switches the limit off.
        run(server, "gamerule macysendegg:max_egg_offline_minutes 0");
        assertEquals(List.of("The Dragon Egg has no time limit set."), run(server, "macyegg time_limit"));
        server.stop();
    }

    @Test
    void whereEggTellsWhereTheHolderWasSeen() throws Exception {
        MinecraftServer server = Host.start(folder);
        // With no holder yet, the report gives the origin in the_end and an empty holder clause.
        assertEquals(List.of("The Dragon Egg was seen this minute at [chat.coordinates[0, 0, 0]] in minecraft:the_end, ."),
                run(server, "macyegg where_egg"));
        class_3222 alex = server.connect("Alex");
        // Egg in main slot 3 and the holder at 10.5, 70, -3.25; the 20 ticks let the sighting be
        // recorded.
        alex.inventory.main.set(3, new class_1799(class_1802.field_8840));
        alex.method_23327(10.5, 70, -3.25);
        Host.tick(server, 20);
        run(server, "op Alex");
        // The text shows whole numbers, with -3.25 shown as -3, while the click command keeps two
        // decimals and names the dimension.
        assertEquals(List.of("[Alex] The Dragon Egg was seen this minute at [chat.coordinates[10, 70, -3]] in minecraft:overworld, with Alex."),
                run(server, "Alex: macyegg where_egg"));
        assertEquals(new class_2558.class_10610("/execute in minecraft:overworld run tp @s 10.50 70.00 -3.25"),
                alex.messages.getLast().getSiblings().getFirst().getSiblings().getFirst().getStyle().clickEvent());
        server.stop();
    }

    @Test
    void giveTrackerGivesOpsTheCompass() throws Exception {
        MinecraftServer server = Host.start(folder);
        run(server, "op Alex");
        // Only the join line is printed, because the compass is handed over without a reply.
        assertEquals(List.of("Alex joined the game"), run(server, "Alex: macyegg give_tracker"));
        // The compass lands in the first main slot with a custom name, a class_1814 value and
        // custom data that flags tracking_egg.
        class_1799 stack = server.player("Alex").inventory.main.getFirst();
        assertEquals(List.of(class_1802.field_8251, "Dragon Egg Compass", class_1814.field_8903, Map.of("macysendegg:tracking_egg", true)),
                List.of(stack.item, stack.method_58694(class_9334.field_49631).getString(), stack.method_58694(class_9334.field_50073),
                        stack.method_58694(class_9334.field_49628).method_57461().values));
        // From the console, give_tracker returns 0.
        assertEquals(0, console(server, "macyegg give_tracker"));
        server.stop();
    }

    @Test
    void stringedTimeNamesWeeksDaysHoursAndMinutes() {
        // Units are 10080-minute weeks, 1440-minute days and 60-minute hours, and zero units are
        // skipped: 10141 = 10080 + 60 + 1, 23162 = 2·10080 + 2·1440 + 2·60 + 2, 100810 = 10·10080
        // + 10. Two parts are joined with "and", three or more take commas and a final "and", and
        // 0 gives an empty string.
        Map<Integer, String> cases = Map.of(0, "", 1, "1 minute", 120, "2 hours", 1500, "1 day and 1 hour",
                10080, "1 week", 10141, "1 week, 1 hour, and 1 minute", 23162, "2 weeks, 2 days, 2 hours, and 2 minutes",
                100810, "10 weeks and 10 minutes");
        // The minutes value serves as the failure message, so a failing case names itself.
        cases.forEach((minutes, text) -> assertEquals(text, EggConfigCommand.getStringedTime(minutes), "" + minutes));
    }
}
