/*
 * Starts a server in a JUnit temporary folder through Host and checks three things in order. A
 * player connected as Alex must be an IHasKarma. class_12279.REGISTRY must hold exactly the eight
 * ids listed below, each with the default shown. The macyegg version command must answer with one
 * fixed line.
 */
package com.renmenix.macysendegg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.renmenix.macysendegg.karma.IHasKarma;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_12279;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path folder;

    @Test
    void serverStartsWithTheModLoadedAndAnswersVersion() throws Exception {
        MinecraftServer server = Host.start(folder);
        assertInstanceOf(IHasKarma.class, server.connect("Alex"));
        Map<String, Object> defaults = Map.of("allow_mace_pogo_trick", true, "max_egg_offline_minutes", 10080,
                "kill_after_egg_reset", true, "server_minutes_before_egg_can_reset", 15, "egg_passives", true,
                "can_give_karma_buffs", true, "freeze_karma", false, "give_compass_recipe_after_dragon_died", true);
        // The rule name is also the assertion message, so a failure names the rule whose default
        // differs.
        defaults.forEach((rule, value) -> assertEquals(value, class_12279.REGISTRY.get(MacySEndEgg.id(rule)).defaultValue(), rule));
        assertEquals(8, class_12279.REGISTRY.size());
        assertEquals(List.of("This server is running version 0.0.9 - Egg Tracking with Trackers of Macy's End Egg."),
                Host.run(server, "macyegg version"));
        server.stop();
    }
}
