/*
 * Checks what the egg does on a running server: its default attribute modifiers, the passive
 * bonuses while it is carried, the effects on changing world, the spawns on kills, the waypoint
 * range modifiers, the mace pogo launch, bundle refusal and whether it can be nested. Tests set
 * entity fields and inventory slots directly, tick the server, then compare snapshots of
 * modifiers, effects, world particle and sound lists and sent packets. The kill and pogo helpers
 * fix every condition so that the one varied input decides the outcome. Each test starts and stops
 * its own server.
 */
package com.renmenix.macysendegg;

import static com.renmenix.macysendegg.command.MacyEggRules.*;
import static net.minecraft.class_1294.*;
import static net.minecraft.class_1322.class_1323.*;
import static net.minecraft.class_2398.*;
import static net.minecraft.class_5134.*;
import static net.minecraft.class_9334.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.*;
import net.minecraft.class_3218.Particle;
import net.minecraft.class_3218.Sound;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EggEffectsTest {
    @TempDir Path folder;

    static final class_1792 EGG = class_1802.field_8840, MACE = class_1802.field_49814, COMPASS = class_1802.field_8251;

    static class_1799 stack(class_1792 item) {
        return new class_1799(item);
    }

    /**
     * Puts the id in the mod's namespace through MacySEndEgg.id, so the result can equal the
     * modifiers the mod itself adds.
     */
    static class_1322 mod(String id, double v, class_1322.class_1323 op) {
        return new class_1322(MacySEndEgg.id(id), v, op);
    }

    /**
     * List.copyOf takes a snapshot, so a later tick cannot change a list that has already been
     * captured.
     */
    static List<class_1322> mods(class_1309 e, class_6880<class_1320> a) {
        return List.copyOf(e.attributes.get(a).modifiers.values());
    }

    @Test
    void eggItemHoldsTheThreeDefaultModifiers() throws Exception {
        var server = Host.start(folder);
        // Three entries: tuffness 4 and bolster 6 in slot group field_49216, and held speed 0.1
        // with field_6330 in field_49217.
        assertEquals(List.of(new class_9285.Entry(field_23725, mod("ender_egg_tuffness", 4, field_6328), class_9274.field_49216),
                new class_9285.Entry(field_23721, mod("ender_egg_bolster", 6, field_6328), class_9274.field_49216),
                new class_9285.Entry(field_23719, mod("ender_egg_held_speed", 0.1, field_6330), class_9274.field_49217)),
                stack(EGG).method_58694(field_49636).entries());
        server.stop();
    }

    @Test
    void carriedEggGivesPassivesWhileTheRuleIsOn() throws Exception {
        var server = Host.start(folder);
        var p = server.connect("A");
        var w = p.method_51469();
        // orElseThrow fails the test at once if method_42272 yields nothing.
        var sculk = p.method_42272().orElseThrow();
        p.method_23327(3, 64, -2);
        // The velocity is set so that the expected particle x of 3.5 differs from the 3 the player
        // was placed at.
        p.velocity = new class_243(0.5, 0, 0);
        p.inventory.main.set(5, stack(EGG));
        p.inventory.main.set(6, stack(COMPASS));
        // Reads the speed and field_23724 modifiers, the world's particles and the sculk value
        // after each stretch of ticks.
        Supplier<List<?>> state = () -> List.of(mods(p, field_23719), mods(p, field_23724), List.copyOf(w.particles), sculk.method_42267());
        server.gameRules.set(ENABLE_PASSIVES, false);
        Host.tick(server, 4);
        // With passives off, four ticks leave everything empty and the sculk value at 0.
        assertEquals(List.of(List.of(), List.of(), List.of(), 0), state.get());
        server.gameRules.set(ENABLE_PASSIVES, true);
        Host.tick(server, 4);
        var speed = List.of(mod("ender_egg_speed", 0.05, field_6331));
        var armor = List.of(mod("ender_egg_armor", 2, field_6328));
        // With passives on, the player gets speed +0.05 with field_6331 and armor +2, one particle
        // of count 2, and the sculk value rises from 0 to 2.
        assertEquals(List.of(speed, armor, List.of(new Particle(field_11214, 3.5, 64.9, -2, 2)), 2), state.get());
        w.particles.clear();
        // The value is set to 3 and still reads 3 after four more ticks, so the passives do not
        // pull it back to 2.
        sculk.method_42248(3);
        // List.set returns the old stack, so this moves the egg from slot 5 into slot 0 and
        // empties slot 5; in slot 0 the particle count becomes 8.
        p.inventory.main.set(0, p.inventory.main.set(5, class_1799.field_8037));
        Host.tick(server, 4);
        assertEquals(List.of(speed, armor, List.of(new Particle(field_11214, 3.5, 64.9, -2, 8)), 3), state.get());
        w.particles.clear();
        // Taking the egg away strips both modifiers and the particles within one tick.
        p.inventory.main.set(0, class_1799.field_8037);
        Host.tick(server, 1);
        assertEquals(List.of(List.of(), List.of(), List.of(), 3), state.get());
        // The egg goes back for one tick, then the rule is switched off; one more tick removes the
        // modifiers, so losing the rule removes them just as losing the egg does.
        p.inventory.main.set(0, stack(EGG));
        Host.tick(server, 1);
        server.gameRules.set(ENABLE_PASSIVES, false);
        Host.tick(server, 1);
        assertEquals(List.of(List.of(), List.of()), state.get().subList(0, 2));
        server.stop();
    }

    @Test
    void changingWorldWithTheEggGivesFourEffects() throws Exception {
        var server = Host.start(folder);
        class_3222 holder = server.connect("A"), other = server.connect("S");
        // Only the holder of the offhand egg gains effects: four entries with durations 310, 3010
        // at amplifier 1, 12010 and 610, while the other player changing world gets none.
        holder.inventory.offhand.set(0, stack(EGG));
        server.changeWorld(holder, class_1937.NETHER);
        server.changeWorld(other, class_1937.field_25181);
        assertEquals(List.of(new class_1293(field_5919, 310), new class_1293(field_5909, 3010, 1), new class_1293(field_16595, 12010), new class_1293(field_5916, 610)),
                List.copyOf(holder.effects.values()));
        assertEquals(Map.of(), other.effects);
        server.stop();
    }

    /**
     * Fixes the victim's float draw, deals 100 damage from the killer and reports whether the
     * world's entity count grew, that is, whether the kill spawned something.
     */
    static boolean kill(class_1297 killer, class_1309 victim, float draw) {
        victim.random = new class_5819() {
            public float method_43057() { return draw; }
        };
        var all = killer.world.entities;
        // The victim is added before n is taken, so only entities that appear because of the
        // damage are counted.
        if (!all.contains(victim)) killer.world.method_8649(victim);
        int n = all.size();
        victim.damage(killer, 100);
        return all.size() > n;
    }

    @Test
    void killsSpawnAnAngryEnderman() throws Exception {
        var server = Host.start(folder);
        var p = server.connect("A");
        var w = p.method_51469();
        class_1642 zombie = new class_1642(w), baby = new class_1642(w);
        zombie.method_23327(4, 70, 8);
        zombie.yaw = 30; zombie.pitch = 20;
        baby.baby = true;
        // A draw of 0.004 is under the limit for a mob killed without the egg, so a class_1560
        // spawns.
        assertTrue(kill(p, zombie, 0.004f));
        var e = (class_1560) w.entities.getLast();
        // The spawn takes the victim's position, yaw 30 and pitch 20, and targets the killer.
        assertEquals(List.of(new class_243(4, 70, 8), p, 30, 20), List.of(e.method_73189(), e.target, Math.round(e.yaw), Math.round(e.pitch)));
        // One particle of count 24, 0.9 above the victim, and one NEUTRAL sound at the victim's
        // position.
        assertEquals(List.of(List.of(new Particle(field_11207, 4, 70.9, 8, 24)), List.of(new Sound(class_3417.field_14879, 4, 70, 8, class_3419.NEUTRAL))),
                List.of(w.particles, w.sounds));
        // Without the egg, a mob kill spawns at 0.004 but not at 0.005, and a player kill at 0.024
        // but not at 0.025. Baby victims, class_1560 victims and kills by a class_1642 spawn
        // nothing, even at a draw of 0.
        assertEquals(List.of(true, true, true, false, false, false, false, false),
                List.of(kill(p, new class_1547(w), 0.004f), kill(p, new class_5418(w), 0.004f), kill(p, server.connect("B"), 0.024f),
                        kill(p, new class_1642(w), 0.005f), kill(p, baby, 0), kill(p, new class_1560(w), 0),
                        kill(p, server.connect("C"), 0.025f), kill(new class_1642(w), server.connect("D"), 0)));
        // With the egg in the offhand, the limits rise to 0.1 for mobs and 0.25 for players.
        p.inventory.offhand.set(0, stack(EGG));
        assertEquals(List.of(true, true, false, false), List.of(kill(p, new class_1642(w), 0.099f), kill(p, server.connect("E"), 0.249f),
                kill(p, new class_1642(w), 0.1f), kill(p, server.connect("F"), 0.25f)));
        // A killer with creative set still causes a spawn, but the spawn gets no target.
        p.creative = true;
        assertTrue(kill(p, new class_1642(w), 0));
        assertNull(((class_1560) w.entities.getLast()).target);
        server.stop();
    }

    @Test
    void aVisibleHoldersWaypointRangeIsClearedOrBoosted() throws Exception {
        var server = Host.start(folder);
        // cut is a -1 field_6331 modifier, boost a +5 field_6328 one, and egg the 6e7 modifier the
        // mod adds.
        class_1322 cut = mod("zero", -1, field_6331), boost = mod("boost", 5, field_6328), egg = mod("waypoint_transmit_range_egg", 6e7, field_6328);
        var players = List.of(server.connect("A"), server.connect("B"), server.connect("C"), server.connect("D"));
        for (class_3222 p : players) {
            // D gets boost and the others get cut; every player except C carries the egg in main
            // slot 9.
            p.attributes.get(field_59672).method_26835(p.name.equals("D") ? boost : cut);
            if (!p.name.equals("C")) p.inventory.main.set(9, stack(EGG));
        }
        // Only B gets the field_5905 effect.
        players.get(1).method_6092(new class_1293(field_5905, 100));
        Host.tick(server, 2);
        // A loses cut and gains the egg modifier; B keeps cut despite carrying the egg, C keeps
        // cut because it has no egg, and D keeps boost and gains egg.
        assertEquals(List.of(List.of(egg), List.of(cut), List.of(cut), List.of(boost, egg)),
                players.stream().map(p -> mods(p, field_59672)).toList());
        server.stop();
    }

    /**
     * Sets every pogo condition (mace selected in main slot 0, egg in the offhand, sneaking on the
     * ground, pitch -40, input true) with passives off, so no passive particle mixes in. It then
     * clears earlier effects, packets, particles and sounds, lets breakOne spoil one condition,
     * and ticks once.
     */
    static void pogo(MinecraftServer server, class_3222 p, Consumer<class_3222> breakOne) {
        server.gameRules.set(MACE_POGO, true);
        server.gameRules.set(ENABLE_PASSIVES, false);
        p.inventory.main.set(0, stack(MACE));
        p.inventory.main.set(1, class_1799.field_8037);
        p.inventory.offhand.set(0, stack(EGG));
        p.inventory.selected = 0;
        p.sneaking = p.onGround = true;
        p.pitch = -40;
        p.input = new class_10185(true);
        p.velocity = new class_243(0.1, 0.2, 0.3);
        p.effects.clear();
        p.field_13987.packets.clear();
        p.world.particles.clear();
        p.world.sounds.clear();
        breakOne.accept(p);
        Host.tick(server, 1);
    }

    @Test
    void macePogoLaunchesASneakingJumperLookingUp() throws Exception {
        var server = Host.start(folder);
        var p = server.connect("A");
        p.method_23327(1, 64, 2);
        Supplier<List<?>> seen = () -> List.of(p.velocity, p.field_13987.packets, List.copyOf(p.effects.values()), p.world.particles, p.world.sounds);
        pogo(server, p, q -> {});
        double up = Math.toRadians(40);
        // The launch adds 1.25 along the upward look: y gains 1.25·sin 40° ≈ 0.80 and z gains
        // 1.25·cos 40° ≈ 0.96, giving about (0.1, 1.00, 1.26), with x unchanged and yaw left
        // unset.
        var v = new class_243(0.1, 0.2 + 1.25 * Math.sin(up), 0.3 + 1.25 * Math.cos(up));
        // The new velocity is sent in a class_2743, a field_5902 effect is applied for 5 ticks at
        // amplifier 16, and one particle and one sound appear at the player's position.
        assertEquals(List.of(v, List.of(new class_2743(v)), List.of(new class_1293(field_5902, 5, 16, false, false)), List.of(new Particle(field_47494, 1, 64, 2, 2)),
                List.of(new Sound(class_3417.field_49044.comp_349(), 1, 64, 2, class_3419.PLAYERS))), seen.get());
        // Each entry spoils exactly one condition: empty slot selected, egg moved out of the
        // offhand, rule off, not sneaking, pitch -35 instead of -40, off the ground, input false.
        List<Consumer<class_3222>> breaks = List.of(q -> q.inventory.selected = 1,
                q -> q.inventory.main.set(1, q.inventory.offhand.set(0, class_1799.field_8037)),
                q -> server.gameRules.set(MACE_POGO, false), q -> q.sneaking = false, q -> q.pitch = -35,
                q -> q.onGround = false, q -> q.input = new class_10185(false));
        for (Consumer<class_3222> breakOne : breaks) {
            pogo(server, p, breakOne);
            // Any single spoiled condition leaves the velocity as set, with nothing sent, applied
            // or played; the index names the failing case.
            assertEquals(List.of(new class_243(0.1, 0.2, 0.3), List.of(), List.of(), List.of(), List.of()), seen.get(), "case " + breaks.indexOf(breakOne));
        }
        server.stop();
    }

    @Test
    void bundlesRefuseTheEgg() throws Exception {
        var server = Host.start(folder);
        var p = server.connect("A");
        var w = p.method_51469();
        class_3414 crack = new class_3414("crack"), broke = class_3417.field_15075.comp_349();
        class_1799 legs = stack(COMPASS), chest = stack(MACE), bundle = stack(class_1802.BUNDLE), egg = stack(EGG);
        // legs, a compass, gets field_56399 set to crack, and each refusal's three sounds then
        // read broke, crack, broke.
        legs.method_57379(field_56399, new class_6880.class_6883<>(crack));
        p.inventory.armor.set(1, legs);
        p.inventory.armor.set(2, chest);
        class_1735 eggSlot = new class_1735(egg), bundleSlot = new class_1735(bundle);
        class_5536 left = class_5536.field_27013, right = class_5536.RIGHT;
        // Both left-clicks, egg onto bundle and bundle onto egg, return false. The egg stays in
        // its slot, the bundle gets no contents, and the player gets field_38092 for 120 ticks.
        assertEquals(List.of(false, false, egg, false, Map.of(field_38092, new class_1293(field_38092, 120, 0, false, false))),
                List.of(eggSlot.click(bundle, left, p), bundleSlot.click(egg, left, p), eggSlot.stack, bundle.method_57826(BUNDLE_CONTENTS), p.effects));
        assertEquals(List.of(broke, crack, broke, broke, crack, broke), w.sounds.stream().map(Sound::sound).toList());
        Particle l = new Particle(new class_2392(field_11218, legs), 0, 0.9, 0, 5), c = new Particle(new class_2392(field_11218, chest), 0, 0.9, 0, 5);
        // Each refusal also shows an item particle for legs and then for chest, 0.9 up with count
        // 5.
        assertEquals(List.of(l, c, l, c), w.particles);
        var sent = p.field_13987.packets;
        // Each refusal sends three packets: a class_5888(false), an empty title and a subtitle
        // whose text has its style appended by the mapping below.
        var titles = List.of(new class_5888(false), "", "A force prevents you from doing this." + new class_2583(class_124.field_1064, null, true, null, null, null));
        assertEquals(Stream.of(titles, titles).flatMap(List::stream).toList(), sent.stream()
                .map(x -> x instanceof class_5904 t ? t.text().getString() : x instanceof class_5903 t ? t.text().getString() + t.text().getStyle() : x).toList());
        p.effects.clear();
        sent.clear();
        w.sounds.clear();
        class_1799 compass = stack(COMPASS), mace = stack(MACE);
        // Right-clicks with the egg are refused too, while a compass and a mace still go in with
        // left-clicks.
        assertEquals(List.of(false, false, true, true), List.of(eggSlot.click(bundle, right, p), bundleSlot.click(egg, right, p),
                new class_1735(compass).click(bundle, left, p), bundleSlot.click(mace, left, p)));
        assertEquals(List.of(compass, mace), bundle.method_58694(BUNDLE_CONTENTS));
        // The right-click refusals and the accepted insertions add no effect, packet or sound.
        assertEquals(List.of(Map.of(), List.of(), List.of()), List.of(p.effects, sent, w.sounds));
        server.stop();
    }

    @Test
    void eggCannotBeNested() throws Exception {
        var server = Host.start(folder);
        // method_31568 is false for the egg and for the class_1747 of class_2246.field_10081, and
        // true for the chest item and the mace.
        assertEquals(List.of(false, false, true, true), List.of(EGG.method_31568(), new class_1747("", class_2246.field_10081).method_31568(),
                new class_1747("", class_2246.CHEST).method_31568(), MACE.method_31568()));
        server.stop();
    }
}
