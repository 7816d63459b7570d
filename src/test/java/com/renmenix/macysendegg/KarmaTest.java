/*
 * Exercises the karma system on a running server through real damage, kills, disconnects and
 * ticks, reading each player's KarmaTracker raw and scaled values. Helpers join players with an
 * egg in main slot 0, spawn mobs, build an egg with an old time stamp, and supply randoms with
 * fixed draws so that chance-based outcomes are fixed. In these tests x.damage(y, n) means y deals
 * n to x, so the second argument is the attacker. Many results depend on field_6012, which tests
 * set by hand before damage or reads, and on game rules, which take hold after a tick.
 */
package com.renmenix.macysendegg;

import static org.junit.jupiter.api.Assertions.*;

import com.renmenix.macysendegg.command.MacyEggRules;
import com.renmenix.macysendegg.karma.IHasKarma;
import com.renmenix.macysendegg.karma.KarmaEntry;
import com.renmenix.macysendegg.karma.KarmaListeners;
import com.renmenix.macysendegg.karma.KarmaTracker;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KarmaTest {
    @TempDir
    Path folder;
    /**
     * Set by start() and stopped at the end of each test.
     */
    MinecraftServer s;

    /** Starts a server and ticks once, so the karma rules read this server's defaults. */
    void start() throws Exception {
        s = Host.start(folder);
        Host.tick(s, 1);
    }

    class_3222 holder(String name) {
        class_3222 p = s.connect(name);
        // With the egg in main slot 0, the player counts as a holder from the start.
        p.inventory.main.set(0, new class_1799(class_1802.field_8840));
        return p;
    }

    static KarmaTracker k(class_3222 p) {
        return ((IHasKarma) p).getKarmaTracker();
    }

    <T extends class_1309> T mob(T e, boolean baby) {
        // The baby flag is set before method_8649 adds the mob, so it is already in place when the
        // mob is damaged.
        e.baby = baby;
        s.method_74944().method_8649(e);
        return e;
    }

    class_1642 zombie() {
        return mob(new class_1642(s.method_74944()), false);
    }

    static long minute() {
        // Minutes since the epoch by the system clock, the unit that LAST_TIME_TAG holds here and
        // in the upkeep test.
        return ZonedDateTime.now().toEpochSecond() / 60;
    }

    static class_1799 oldEgg() {
        class_1799 egg = new class_1799(class_1802.field_8840);
        // Stamped 10082 minutes back, two minutes past the default one-week limit of 10080
        // minutes, so the egg is overdue.
        egg.method_57379(class_9334.field_49628, class_9279.field_49302.method_57451(n -> n.method_10544(MacySEndEgg.LAST_TIME_TAG, minute() - 10082)));
        return egg;
    }

    /**
     * Every draw is fixed: floats return f, doubles d, booleans b, and any int bound returns 0.
     */
    static class_5819 rnd(float f, double d, boolean b) {
        return new class_5819() {
            public float method_43057() { return f; }
            public double method_43058() { return d; }
            public int method_43048(int n) { return 0; }
            public boolean method_43056() { return b; }
        };
    }

    @Test
    void killsByEggHolder() throws Exception {
        start();
        class_3222 alex = holder("Alex"), bob = s.connect("Bob"), cara = s.connect("Cara");
        List<Integer> raw = new ArrayList<>();
        zombie().damage(alex, 20);
        raw.add(k(alex).getRawKarma());
        mob(new class_1642(s.method_74944()), true).damage(alex, 20);
        raw.add(k(alex).getRawKarma());
        bob.damage(alex, 20);
        raw.add(k(alex).getRawKarma());
        // The third player strikes first and is then killed by the holder, which makes the kill
        // revenge.
        alex.damage(cara, 5);
        cara.damage(alex, 20);
        raw.add(k(alex).getRawKarma());
        mob(new class_1429("Cow", s.method_74944()), true).damage(alex, 20);
        raw.add(k(alex).getRawKarma());
        // adult +2; baby -6; unprovoked player -10 then favor -2.8 (raw 1, -3); revenge +10 then favor 4.64 (raw 2, +5); calf -10, influence 1.2
        assertEquals(List.of(2, -4, -2, 7, -3), raw);
        // getKarma depends on field_6012; at 1000, raw -3 reads as -3 × 1.2 = -3.6.
        alex.field_6012 = 1000;
        assertEquals(-3.6, k(alex).getKarma(alex), 1e-6);
        s.stop();
    }

    @Test
    void damageBetweenPlayersRecordsFavor() throws Exception {
        start();
        class_3222 alex = holder("Alex"), bob = s.connect("Bob"), cara = holder("Cara"), dan = s.connect("Dan");
        // At the default field_6012, the first hit changes neither tracker.
        alex.damage(bob, 2);
        assertFalse(k(alex).changed() || k(bob).changed());
        alex.field_6012 = 50;
        alex.damage(bob, 10);
        assertEquals(7, k(alex).getRawKarma()); // instigatee 12.5: raw -6, +13
        alex.damage(bob, 1);
        assertEquals(0, k(alex).getRawKarma()); // hit 0 wipes raw karma
        // Raw starts at 5, and the holder is hit for 2 before answering with 3.
        k(cara).setRawKarma(5);
        cara.field_6012 = 200;
        cara.damage(dan, 2);
        dan.damage(cara, 3);
        assertEquals(7, k(cara).getRawKarma()); // revenge 2 * 2.25: raw 2, +5
        // The fourth player holds no egg, and nothing is recorded for them.
        assertFalse(k(dan).changed());
        s.stop();
    }

    @Test
    void leavingSoonAfterAnAttackCostsKarma() throws Exception {
        start();
        class_3222 alex = holder("Alex"), cara = holder("Cara"), dan = holder("Dan"), eve = holder("Eve");
        // Each holder is hit once, the first by a player and the rest by zombies.
        alex.damage(s.connect("Bob"), 1);
        cara.damage(zombie(), 1);
        dan.damage(zombie(), 1);
        eve.damage(zombie(), 1);
        // The first two leave at once, the fourth leaves 101 ticks later, and the third stays
        // connected.
        s.disconnect(alex);
        s.disconnect(cara);
        Host.tick(s, 101);
        s.disconnect(eve);
        s.stop();
        // Read after stop, so the shutdown itself is included. Staying until shutdown costs
        // nothing, leaving at once costs -28 after a player hit and -15 after a zombie hit, and
        // leaving 101 ticks later costs nothing.
        assertEquals(List.of(-28, -15, 0, 0), List.of(k(alex).getRawKarma(), k(cara).getRawKarma(), k(dan).getRawKarma(), k(eve).getRawKarma()));
    }

    @Test
    void karmaRulesApplyEachWorldTick() throws Exception {
        start();
        class_3222 alex = holder("Alex");
        // Once FREEZE_KARMA has taken hold on the tick, the kill and the 12.5 favor leave raw at 0
        // and changed() false.
        s.gameRules.set(MacyEggRules.FREEZE_KARMA, true);
        Host.tick(s, 1);
        zombie().damage(alex, 20);
        k(alex).addFavor(alex, 12.5);
        assertEquals(0, k(alex).getRawKarma());
        assertFalse(k(alex).changed());
        s.gameRules.set(MacyEggRules.FREEZE_KARMA, false);
        s.gameRules.set(MacyEggRules.CAN_KARMA, false);
        Host.tick(s, 1);
        zombie().damage(alex, 20);
        alex.field_6012 = 1000;
        // With CAN_KARMA off, both raw and scaled values read 0, even at field_6012 1000.
        assertEquals(List.of(0, 0.0), List.of(k(alex).getRawKarma(), k(alex).getKarma(alex)));
        s.gameRules.set(MacyEggRules.CAN_KARMA, true);
        Host.tick(s, 1);
        // After the rule is back and a tick runs, raw reads 2, the +2 of one adult kill.
        assertEquals(2, k(alex).getRawKarma());
        s.stop();
    }

    @Test
    void carriedEggUpkeepEveryTwentyTicks() throws Exception {
        start();
        class_3222 alex = holder("Alex");
        class_1799 egg = alex.inventory.main.get(0);
        alex.random = rnd(0f, 0.0, true);
        k(alex).addFavor(alex, 12.5);
        k(alex).setRawKarma(30);
        // field_6012 of 218 puts the upkeep on the second tick, so after one tick the egg has no
        // custom data and no effects.
        alex.field_6012 = 218;
        Host.tick(s, 1);
        assertNull(egg.method_58694(class_9334.field_49628));
        assertTrue(alex.effects.isEmpty());
        long before = minute();
        Host.tick(s, 1);
        // -1 is the fallback if the tag is absent; the stamp must fall between the minute read
        // before the tick and the minute read after it.
        long stamp = egg.method_58694(class_9334.field_49628).method_57461().method_68080(MacySEndEgg.LAST_TIME_TAG, -1);
        assertTrue(stamp >= before && stamp <= minute());
        // The tracker's context now names the carrier.
        assertEquals("with Alex", EggTrackListeners.getEggTracker().getContext());
        // Four effects of 600 ticks each, plus one entity whose method_74861 is Endermite in the
        // world from method_74944.
        assertEquals(Map.of(class_1294.field_5926, 600, class_1294.field_5922, 600, class_1294.field_5924, 600, class_1294.field_5898, 600),
                Map.copyOf(alex.effects.entrySet().stream().collect(java.util.stream.Collectors.toMap(Map.Entry::getKey, e -> e.getValue().duration()))));
        assertEquals(1, s.method_74944().entities.stream().filter(e -> e.method_74861().equals("Endermite")).count());
        s.stop();
    }

    @Test
    void overtimeEggIsTakenWithKarmaAndLife() throws Exception {
        start();
        // With the dragon killed and MINUTES_BEFORE_CAN_OVERTIME at -1, a single tick is enough to
        // take the overdue egg.
        s.method_3847(class_1937.field_25181).method_29198().killDragon();
        s.gameRules.set(MacyEggRules.MINUTES_BEFORE_CAN_OVERTIME, -1);
        class_3222 alex = holder("Alex"), bob = s.connect("Bob"), cara = holder("Cara");
        // The first holder swaps in the overdue egg, then leaves and rejoins.
        alex.inventory.main.set(0, oldEgg());
        s.disconnect(alex);
        alex = s.connect("Alex");
        for (class_3222 p : List.of(alex, bob, cara)) {
            // High draws of 0.99, false booleans and field_6012 10 for all three players.
            p.random = rnd(0.99f, 0.99, false);
            p.field_6012 = 10;
        }
        Host.tick(s, 1);
        // The overdue egg is gone and its owner is dead with raw -75, while the other holder still
        // has an egg.
        assertFalse(MacySEndEgg.hasDragonEgg(alex));
        assertTrue(alex.method_29504() && MacySEndEgg.hasDragonEgg(cara));
        assertEquals(-75, k(alex).getRawKarma());
        assertEquals("You were gone too long so the Egg was restored, killing you in the process.", alex.messages.getLast().getString());
        // With KILL_AT_OVERTIME off, a player who stayed online and was given an overdue egg loses
        // it but lives, and the message drops the killing clause.
        s.gameRules.set(MacyEggRules.KILL_AT_OVERTIME, false);
        bob.inventory.main.set(3, oldEgg());
        Host.tick(s, 1);
        assertFalse(MacySEndEgg.hasDragonEgg(bob) || bob.method_29504());
        assertEquals("You were gone too long so the Egg was restored.", bob.messages.getLast().getString());
        s.stop();
    }

    @Test
    void karmaIsKeptAcrossARestart() throws Exception {
        start();
        s.connect("Bob");
        zombie().damage(holder("Alex"), 20);
        s.stop();
        // The save holds exactly one eggKarmaTracker entry, although two players joined.
        assertEquals(1, Files.readString(folder.resolve("world.json")).split("eggKarmaTracker").length - 1);
        start();
        class_3222 alex = s.connect("Alex");
        alex.field_6012 = 200;
        // The +2 from the adult kill survives the restart.
        assertEquals(2, k(alex).getRawKarma());
        assertEquals(-0.4, k(alex).getKarma(alex), 1e-9); // 2 points, influence lerp(0.2, -0.5, 1)
        s.stop();
    }

    static double fav(class_3222 h, class_3222 o, KarmaEntry.Type type, float dmg) {
        // Builds an entry of the given type with damage dmg and a damage source made from o, and
        // returns calculateFavor's result.
        return KarmaListeners.calculateFavor(h, o, new KarmaEntry(type, new class_1282(o), dmg));
    }

    @Test
    void calculateFavorCases() throws Exception {
        start();
        class_3222 h = s.connect("Alex"), o = s.connect("Bob");
        // h was last attacked by o; at field_6012 50, an instigatee entry of 10 damage gives 3.
        h.lastAttacker = o;
        h.field_6012 = 50;
        double even = fav(h, o, KarmaEntry.Type.INSTIGATEE, 10);
        h.health = 18;
        // At health 18, 4 damage as instigatee gives 5, while HIT and REVENGE_HIT give 0.
        double light = fav(h, o, KarmaEntry.Type.INSTIGATEE, 4), hit = fav(h, o, KarmaEntry.Type.HIT, 4), revenge = fav(h, o, KarmaEntry.Type.REVENGE_HIT, 4);
        h.field_6012 = 10;
        // field_6012 values of 10 and 180 both give NaN where 50 gave a number; a KILL while o is
        // alive is NaN as well.
        double early = fav(h, o, KarmaEntry.Type.INSTIGATEE, 4);
        h.field_6012 = 180;
        double late = fav(h, o, KarmaEntry.Type.INSTIGATEE, 4), alive = fav(h, o, KarmaEntry.Type.KILL, 4);
        o.lastAttacker = h;
        // Once o's last attacker is h, REVENGE_HIT gives NaN; after o's health is 0, KILL gives 0;
        // with no last attacker on h, HIT gives NaN.
        double answered = fav(h, o, KarmaEntry.Type.REVENGE_HIT, 4);
        o.health = 0;
        double dead = fav(h, o, KarmaEntry.Type.KILL, 4);
        h.lastAttacker = null;
        double stranger = fav(h, o, KarmaEntry.Type.HIT, 4);
        // assertArrayEquals on doubles treats NaN as equal to NaN, so the NaN cases can be
        // asserted directly.
        assertArrayEquals(new double[] {3, 5, 0, 0, Double.NaN, Double.NaN, Double.NaN, Double.NaN, 0, Double.NaN},
                new double[] {even, light, hit, revenge, early, late, alive, answered, dead, stranger});
        s.stop();
    }

    @Test
    void grantFavorOnNegativeFavor() throws Exception {
        start();
        class_3222 p = s.connect("Alex");
        p.random = rnd(0f, 0.0, true);
        // Negative favor with raw -5 at field_6012 200 grants three effects, field_5908 first at
        // 3600 ticks.
        k(p).addFavor(p, -1);
        k(p).setRawKarma(-5);
        p.field_6012 = 200;
        KarmaListeners.grantFavor(p);
        assertEquals(List.of(class_1294.field_5908, class_1294.field_5909, class_1294.field_5911), List.copyOf(p.effects.keySet()));
        assertEquals(3600, p.effects.get(class_1294.field_5908).duration());
        p.effects.clear();
        // The player starts with field_5926 and field_5919; with raw 20, field_5919 is gone and
        // field_5908 has been added.
        p.method_6092(new class_1293(class_1294.field_5926, 600));
        p.method_6092(new class_1293(class_1294.field_5919, 600));
        k(p).setRawKarma(20);
        KarmaListeners.grantFavor(p);
        assertEquals(List.of(class_1294.field_5926, class_1294.field_5908), List.copyOf(p.effects.keySet()));
        s.gameRules.set(MacyEggRules.CAN_KARMA, false);
        p.effects.clear();
        // With CAN_KARMA off, grantFavor adds no effect; two Endermite entities were spawned
        // across the earlier calls.
        KarmaListeners.grantFavor(p);
        assertTrue(p.effects.isEmpty());
        assertEquals(2, s.method_74944().entities.stream().filter(e -> e.method_74861().equals("Endermite")).count());
        s.stop();
    }

    @Test
    void killAndLeaveLimits() throws Exception {
        start();
        class_3222 alex = holder("Alex"), bob = holder("Bob"), cara = holder("Cara");
        // A baby zombie hits the holder, and the holder then kills it through lastAttacker.
        alex.damage(mob(new class_1642(s.method_74944()), true), 2);
        alex.lastAttacker.damage(alex, 20);
        assertEquals(7, k(alex).getRawKarma()); // baby as revenge: 7 * lerp(0.9, 5, 1)
        alex.damage(bob, 1);
        alex.field_6012 = 100;
        bob.damage(alex, 20);
        assertEquals(7, k(alex).getRawKarma()); // attacker killed 100 ticks on: no reward
        class_1642 z = zombie();
        // The attacking zombie is dead at health 0 before the holder leaves, and the second holder
        // leaves at field_6012 300; neither departure costs karma.
        cara.damage(z, 1);
        z.health = 0;
        s.disconnect(cara);
        bob.field_6012 = 300;
        s.disconnect(bob);
        assertEquals(List.of(0, 0), List.of(k(cara).getRawKarma(), k(bob).getRawKarma()));
        s.stop();
    }
}
