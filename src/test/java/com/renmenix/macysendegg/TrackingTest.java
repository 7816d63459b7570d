/*
 * End-to-end tests of the egg tracker: each test starts a server in a temporary folder through
 * Host, puts an egg in some holder, advances whole ticks and checks the context, position and
 * dimension that EggTrackListeners reports. Other tests cover the tracker saved in world.json
 * across restarts, the tracker compass, the egg's return to the End under the two timing rules,
 * and the compass criterion. start() sets s and the three world fields and must run first in every
 * test, since stop() runs on s after each one.
 */
package com.renmenix.macysendegg;

import static org.junit.jupiter.api.Assertions.*;

import com.renmenix.macysendegg.command.MacyEggRules;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.fabricmc.fabric.api.entity.FakePlayer;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TrackingTest {
    static final class_2680 EGG = class_2246.field_10081.method_9564();
    @TempDir
    Path folder;
    MinecraftServer s;
    class_3218 ow, nether, end;

    /** A host entity that is an inventory, as a chest minecart is. */
    static class Cart extends class_1297 implements class_1263 {
        /**
         * Holds one egg from construction, so any spawned Cart already carries it.
         */
        final List<class_1799> stacks = List.of(egg());

        Cart(class_3218 world) {
            // This name is the text that shows in the context, as in "with Chest Minecart".
            super("Chest Minecart", world);
        }

        public Iterator<class_1799> iterator() {
            return stacks.iterator();
        }
    }

    static class_1799 egg() {
        return new class_1799(class_1802.field_8840);
    }

    /**
     * Runs again after each stop, so the world fields always come from the current server.
     */
    void start() throws Exception {
        s = Host.start(folder);
        ow = s.method_74944();
        nether = s.method_3847(class_1937.NETHER);
        end = s.method_3847(class_1937.field_25181);
    }

    @AfterEach
    void stop() {
        s.stop();
    }

    /**
     * Checks context, position and dimension in one assert; a block at (7, 0, -7) is expected as
     * the position (7.0, 0.0, -7.0).
     */
    void seen(String context, double x, double y, double z, class_5321<class_1937> dim) {
        EggTracker t = EggTrackListeners.getEggTracker();
        assertEquals(List.of(context, new class_243(x, y, z), dim), List.of(t.getContext(), t.getLastPos(), t.getDimension()));
    }

    /**
     * Passes when the data of the field_49628 component contains MacySEndEgg.LAST_TIME_TAG.
     */
    static void stamped(class_1799 stack) {
        assertTrue(stack.method_58694(class_9334.field_49628).method_57461().method_10545(MacySEndEgg.LAST_TIME_TAG), stack.toString());
    }

    <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.method_23327(x, y, z);
        entity.world.method_8649(entity);
        return entity;
    }

    @Test
    void trackerIsSavedWithTheSpawnWorldAndResetOnStop() throws Exception {
        start();
        s.stop();
        // Stopping writes world.json, and the tracker saved after the first run names
        // FakePlayer.DEFAULT_UUID as playerid.
        assertTrue(Files.readString(folder.resolve("world.json")).contains("\"playerid\": \"" + FakePlayer.DEFAULT_UUID + "\""));
        start();
        nether.method_8501(new class_2338(7, 0, -7), EGG);
        Host.tick(s, 3);
        EggTracker before = EggTrackListeners.getEggTracker();
        // The static tracker is the very object attached to the overworld; the null supplier makes
        // a missing attachment fail assertSame.
        assertSame(before, ow.getAttachedOrCreate(EggTrackListeners.EGGTRACKER_ATTACHMENT, () -> null));
        String where = " at [chat.coordinates[7, 0, -7]] in minecraft:the_nether, as Block.";
        assertTrue(Host.run(s, "macyegg where_egg").getFirst().endsWith(where));
        s.stop();
        assertNull(EggTrackListeners.getEggTracker());
        start();
        EggTracker after = EggTrackListeners.getEggTracker();
        // After the restart the tracker is a new object, yet its last ping minute, its where_egg
        // answer and its seen position match those saved at stop.
        assertNotSame(before, after);
        assertEquals(before.getLastPingMinute(), after.getLastPingMinute());
        assertTrue(Host.run(s, "macyegg where_egg").getFirst().endsWith(where));
        seen("as Block", 7, 0, -7, class_1937.NETHER);
    }

    @Test
    void aCarrierAContainerAndTheEggBlockPingTheTracker() throws Exception {
        start();
        class_3222 alex = spawn(s.connect("Alex"), 10, 64, -3);
        alex.inventory.main.set(3, egg());
        Host.tick(s, 20);
        seen("with Alex", 10, 64, -3, class_1937.OVERWORLD);
        // Emptying the slot first leaves the chest as the only holder of the egg.
        alex.inventory.main.set(3, class_1799.field_8037);
        class_2624 chest = new class_2624(new class_2338(1, 2, 3), "Chest", 27);
        chest.stacks.set(5, egg());
        nether.setBlockEntity(chest);
        Host.tick(s, 20);
        seen("in Chest", 1, 2, 3, class_1937.NETHER);
        stamped(chest.stacks.get(5));
        nether.removeBlockEntity(chest.method_11016());
        ow.method_8501(new class_2338(5, 0, 5), EGG);
        Host.tick(s, 40);
        seen("as Block", 5, 0, 5, class_1937.OVERWORLD);
    }

    @Test
    void entitiesHoldingTheEggPingOnOddAgesFromFive() throws Exception {
        start();
        class_1542 item = spawn(new class_1542(ow, egg()), 1, 64, 1);
        // After four ticks the context is still the empty string, so no ping has happened yet; the
        // fifth tick gives the first one.
        Host.tick(s, 4);
        assertEquals("", EggTrackListeners.getEggTracker().getContext());
        Host.tick(s, 1);
        seen("as Item", 1, 64, 1, class_1937.OVERWORLD);
        assertTrue(item.neverDespawn);
        stamped(item.method_6983());
        // Each holder is marked removed before the next one is spawned, so each seen() check meets
        // only one egg.
        item.removed = true;
        class_1533 frame = spawn(new class_1533(nether, egg()), 2, 64, 2);
        Host.tick(s, 5);
        seen("in Item Frame", 2, 64, 2, class_1937.NETHER);
        stamped(frame.method_6940());
        frame.removed = true;
        class_1540 falling = spawn(new class_1540(ow, EGG), 3, 60, 3);
        Host.tick(s, 5);
        // Spawned at y 60 and expected at y 55 five ticks later, so this value depends on how far
        // the block falls in those ticks.
        seen("moving with gravity", 3, 55, 3, class_1937.OVERWORLD);
        falling.removed = true;
        spawn(new Cart(end), 4, 50, 4);
        Host.tick(s, 5);
        seen("with Chest Minecart", 4, 50, 4, class_1937.field_25181);
        class_1642 zombie = spawn(new class_1642(ow), 6, 64, 6);
        zombie.equipment.put(class_1304.HEAD, egg());
        Host.tick(s, 5);
        seen("with Zombie", 6, 64, 6, class_1937.OVERWORLD);
        stamped(zombie.method_6118(class_1304.HEAD));
        zombie.equipment.clear();
        class_1799 ref = egg();
        zombie.stackReferences.put(514, () -> ref);
        zombie.method_23327(7, 64, 7);
        // Two ticks, not one: by the rule of odd ages from five, the ping after age 5 comes at age
        // 7, and it reports the position the zombie was moved to.
        Host.tick(s, 2);
        seen("with Zombie", 7, 64, 7, class_1937.OVERWORLD);
        stamped(ref);
    }

    @Test
    void theTrackerCompassPointsAtTheEggEachTick() throws Exception {
        start();
        Host.run(s, "op Alex");
        Host.run(s, "Alex: macyegg give_tracker");
        class_3222 alex = s.player("Alex");
        // compass is the same stack object that sits in slot 0, so changes the server makes to it
        // show through this reference.
        class_1799 compass = alex.inventory.main.getFirst(), plain = new class_1799(class_1802.field_8251);
        alex.inventory.main.set(1, plain);
        Host.tick(s, 1);
        assertEquals("Dragon Egg Compass", compass.method_58694(class_9334.field_49631).getString());
        assertEquals(new class_9291(Optional.of(new class_4208(class_1937.field_25181, class_2338.field_10980)), false), compass.method_58694(class_9334.field_49614));
        nether.method_8501(new class_2338(7, 0, -7), EGG);
        Host.tick(s, 3);
        assertEquals(new class_9291(Optional.of(new class_4208(class_1937.NETHER, new class_2338(7, 0, -7))), false), compass.method_58694(class_9334.field_49614));
        assertNull(plain.method_58694(class_9334.field_49614));
    }

    List<String> heard(class_3222 p) {
        return p.messages.stream().map(class_2561::getString).toList();
    }

    void defeatDragonAndEmptyPedestal() {
        end.method_29198().killDragon();
        end.method_8501(class_2338.field_10980, class_2246.AIR.method_9564());
    }

    /** Stops, puts the saved tracker's last ping five minutes back, and starts again on the same world. */
    void restartFiveMinutesLater() throws Exception {
        long ping = EggTrackListeners.getEggTracker().getLastPingMinute();
        s.stop();
        Path file = folder.resolve("world.json");
        // Replaces the exact text "pingMin": N, with N - 5 (for example 120 becomes 115), so the
        // saved ping looks five minutes old; the comma must follow the number in the file or
        // nothing changes.
        Files.writeString(file, Files.readString(file).replace("\"pingMin\": " + ping + ",", "\"pingMin\": " + (ping - 5) + ","));
        start();
    }

    @Test
    void anEggLastHeldByAPlayerReturnsToTheEndOnce() throws Exception {
        start();
        class_3222 alex = spawn(s.connect("Alex"), 10, 64, -3);
        alex.inventory.main.set(0, egg());
        Host.tick(s, 20);
        defeatDragonAndEmptyPedestal();
        // Max offline is 4 minutes and server minutes is -1; the five-minute gap written at
        // restart is more than 4.
        rules(4, -1);
        restartFiveMinutesLater();
        class_3222 bob = s.connect("Bob");
        Host.tick(s, 30);
        assertEquals(List.of("The Egg was last seen at chat.coordinates[10, 64, -3].", "The Egg is returning to the pedestal in the End."), heard(bob));
        assertEquals(List.of(EGG, class_2246.AIR.method_9564()), List.of(end.method_8320(class_2338.field_10980), end.method_8320(new class_2338(0, 1, 0))));
    }

    /**
     * Ticks twice after setting both rules so the server acts on them before the caller checks
     * anything.
     */
    void rules(int maxOffline, int serverMinutes) {
        s.gameRules.set(MacyEggRules.MAX_EGG_DC_TIME, maxOffline);
        s.gameRules.set(MacyEggRules.MINUTES_BEFORE_CAN_OVERTIME, serverMinutes);
        Host.tick(s, 2);
    }

    @Test
    void theRulesAndAnEggStillNearItsLastPlaceHoldTheReturnBack() throws Exception {
        start();
        spawn(new class_1542(ow, egg()), -3.5, 70, 4);
        Host.tick(s, 5);
        defeatDragonAndEmptyPedestal();
        restartFiveMinutesLater();
        class_3222 bob = s.connect("Bob");
        // An egg item stands at the last seen spot again, so the rules that allow a return, set
        // just after, still find the egg near its last place.
        class_1542 item = spawn(new class_1542(ow, egg()), -3.5, 70, 4);
        rules(4, -1);
        item.removed = true;
        // The item is removed and a block is put at (-4, 70, 4) for one tick, then cleared, so no
        // egg remains in the world.
        ow.method_8501(new class_2338(-4, 70, 4), EGG);
        Host.tick(s, 1);
        ow.method_8501(new class_2338(-4, 70, 4), class_2246.AIR.method_9564());
        // None of these three settings returns the egg, as the empty message list shows. 10080
        // minutes is far above the five-minute gap. 15 server minutes need more running time than
        // these few ticks. 0 is also expected to hold.
        rules(10080, -1);
        rules(4, 15);
        rules(0, -1);
        assertEquals(List.of(), heard(bob));
        rules(4, -1);
        assertEquals(2, heard(bob).size());
        assertEquals(EGG, end.method_8320(class_2338.field_10980));
    }

    @Test
    void onlinePlayersGetTheCompassCriterionEvery200TicksAfterTheDragonDies() throws Exception {
        start();
        class_2985 granted = s.connect("Alex").method_14236();
        Host.tick(s, 200);
        end.method_29198().killDragon();
        s.gameRules.set(MacyEggRules.COMPASS_RECIPE, false);
        Host.tick(s, 200);
        s.gameRules.set(MacyEggRules.COMPASS_RECIPE, true);
        Host.tick(s, 199);
        assertEquals(Map.of(), granted.granted);
        // The 200th tick after re-enabling is the 600th tick in this test, the next multiple of
        // 200 after the kill, and it grants dragon_defeated for dragon_egg_compass.
        Host.tick(s, 1);
        assertEquals(Map.of(MacySEndEgg.id("dragon_egg_compass"), Set.of("dragon_defeated")), granted.granted);
    }
}
