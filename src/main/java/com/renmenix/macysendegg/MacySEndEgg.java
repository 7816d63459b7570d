/*
 * Adds bonuses for carrying the item that hasDragonEgg checks for, which is class_1802.field_8840.
 * It does this by giving that item default attribute modifiers, by applying effects when a holder
 * changes world, and by raising the chance that an enderman appears when its holder kills a player
 * or certain mobs. Callbacks on the custom INVENTORY_TICK event add or remove carried passives,
 * keep a warning level, emit particles and boost mace ground pounds, and each listener reads the
 * game rules in MacyEggRules. hasDragonEgg and id are shared helpers used by the listeners and
 * other classes.
 */
package com.renmenix.macysendegg;

import com.renmenix.macysendegg.command.EggConfigCommand;
import com.renmenix.macysendegg.command.KarmaCommand;
import com.renmenix.macysendegg.command.MacyEggRules;
import com.renmenix.macysendegg.karma.KarmaListeners;

import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1547;
import net.minecraft.class_1560;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2183;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2743;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5418;
import net.minecraft.class_7262;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MacySEndEgg implements ModInitializer
{
    public static final String MOD_ID = "macysendegg";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Adds a flat 60000000 to the range attribute; the UPDATE_P_RANGE_MODIFIERS listener
     * re-applies it while the egg is carried.
     */
    private static final class_1322 WAYPOINT_RANGE_EGG_MODIFIER = new class_1322(id("waypoint_transmit_range_egg"), 60000000, class_1322.class_1323.field_6328);
    private static final class_1322 MOVE_SPEED_EGG_MODIFIER = new class_1322(id("ender_egg_speed"), 0.05, class_1322.class_1323.field_6331);
    private static final class_1322 ARMOR_EGG_MODIFIER = new class_1322(id("ender_egg_armor"), 2.0, class_1322.class_1323.field_6328);
    /**
     * Carried passives applied by the INVENTORY_TICK listener; both adding and removing look
     * modifiers up by id, so these ids must stay stable.
     */
    private static final class_9285 EGG_PASSIVES = class_9285.method_57480()
        .method_57487(class_5134.field_23719, MOVE_SPEED_EGG_MODIFIER, class_9274.field_49216)
        .method_57487(class_5134.field_23724, ARMOR_EGG_MODIFIER, class_9274.field_49216)
        .method_57486();
    /**
     * String form of a namespaced id under MOD_ID, exposed for other classes to key the last egg
     * time on.
     */
    public static final String LAST_TIME_TAG = id("last_egg_time").method_76041();

    @Override
    public void onInitialize()
    {
        // Changes the item's default components, so every stack of it carries these modifiers
        // without per-stack data: +4 and +6 on two attributes for slot group field_49216, and 0.1
        // with operation field_6330 on field_23719 for slot group field_49217.
        DefaultItemComponentEvents.MODIFY.register(context ->
        {
            context.modify(class_1802.field_8840, builder ->
            {
                builder.method_57840(class_9334.field_49636, class_9285.method_57480()
                    .method_57487(class_5134.field_23725, new class_1322(id("ender_egg_tuffness"), 4.0, class_1322.class_1323.field_6328), class_9274.field_49216)
                    .method_57487(class_5134.field_23721, new class_1322(id("ender_egg_bolster"), 6.0, class_1322.class_1323.field_6328), class_9274.field_49216)
                    .method_57487(class_5134.field_23719, new class_1322(id("ender_egg_held_speed"), 0.1, class_1322.class_1323.field_6330), class_9274.field_49217)
                    .method_57486()
                );
            });
        });

        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) ->
        {
            // Fires only on a real world change; the four effects last 310, 3010 (amplifier 1),
            // 12010 and 610.
            if(origin != destination && hasDragonEgg(player))
            {
                player.method_6092(new class_1293(class_1294.field_5919, 10 * 30 + 10));
                player.method_6092(new class_1293(class_1294.field_5909, 10 * 300 + 10, 1));
                player.method_6092(new class_1293(class_1294.field_16595, 10 * 1200 + 10));
                player.method_6092(new class_1293(class_1294.field_5916, 10 * 60 + 10));
            }
        });

        //Makes a chance to spawn endermen at the site of a location when some hostile mobs and players are killed
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity, damageSource) ->
        {
            if(entity instanceof class_3222 player)
            {
                // Base odds are 0.5% for a qualifying mob kill and 2.5% for a player kill;
                // carrying the egg raises them to 10% and 25%.
                float mobChance = 0.005f;
                float plrChance = 0.025f;
                if(hasDragonEgg(player))
                {
                    mobChance = 0.100f;
                    plrChance = 0.250f;
                }
                // The random roll is made first, then the method_6109 check and the three mob
                // types; a player kill uses its own separate roll.
                boolean mobRolled = killedEntity.method_59922().method_43057() < mobChance && !killedEntity.method_6109() && (killedEntity instanceof class_1642 || killedEntity instanceof class_1547 || killedEntity instanceof class_5418);
                if((killedEntity instanceof class_1657 && killedEntity.method_59922().method_43057() < plrChance) || mobRolled)
                {
                    // Creation can return null, so nothing below runs without an entity.
                    @Nullable class_1560 enderman = class_1299.field_6091.method_5883(world, class_3730.field_16468);
                    if(enderman != null)
                    {
                        // Position and facing are set before method_8649 adds the entity to the
                        // world, so it appears where the victim died.
                        enderman.method_23327(killedEntity.method_23317(), killedEntity.method_23318(), killedEntity.method_23321());
                        enderman.method_5702(class_2183.class_2184.field_9851, killedEntity.method_75117().method_1019(enderman.method_33571()));
                        // The killer is set as the target only when player.method_68878() is
                        // false.
                        if(!player.method_68878())
                        {
                            enderman.method_5980(player);
                        }
                        world.method_65096(class_2398.field_11207, killedEntity.method_23322(0), killedEntity.method_23323(0.5), killedEntity.method_23325(0), 24, 0.1, 1, 0.1, 0.08);
                        killedEntity.method_43077(class_3417.field_14879);
                        world.method_8649(enderman);
                    }
                }
            }
        });

        // Skipped while the player has effect field_5905 or lacks the egg.
        MacyEggEvents.UPDATE_P_RANGE_MODIFIERS.register((player, world) ->
        {
            if(!player.method_6059(class_1294.field_5905) && hasDragonEgg(player))
            {
                @Nullable class_1324 waypointRange = player.method_5996(class_5134.field_59672);
                if(waypointRange != null)
                {
                    // A value of zero or less goes through method_6203 instead of getting the
                    // modifier.
                    if(waypointRange.method_6194() <= 0)
                    {
                        waypointRange.method_6203();
                        LOGGER.debug("Waypoint range changed to {}!", waypointRange.method_6194());
                    }
                    else
                    {
                        // Removing before adding keeps the persistent add from meeting a modifier
                        // with the same id that is already present.
                        waypointRange.method_6202(WAYPOINT_RANGE_EGG_MODIFIER);
                        waypointRange.method_26835(WAYPOINT_RANGE_EGG_MODIFIER);
                    }
                }
            }
        });

        MacyEggEvents.INVENTORY_TICK.register((stack, world, entity, slot) ->
        {
            // Runs only for a player with an egg stack ticking and the ENABLE_PASSIVES rule on.
            if((world.method_64395().method_76185(MacyEggRules.ENABLE_PASSIVES)) && stack.method_31574(class_1802.field_8840) && entity instanceof class_1657 player)
            {
                EGG_PASSIVES.method_60618
                (
                    class_9274.field_49216,
                    (attrib, modif) ->
                    {
                        class_1324 attribInstance = player.method_5996(attrib);
                        if(attribInstance != null)
                        {
                            // Each modifier is removed by its id (comp_2447) and then re-added as
                            // persistent, so ticking every frame never stacks duplicates.
                            attribInstance.method_6200(modif.comp_2447());
                            attribInstance.method_26835(modif);
                        }
                    }
                );
                Optional<class_7262> warningManager = player.method_42272();
                warningManager.ifPresent(t ->
                {
                    // Raises the warning level to at least 2 and leaves higher levels alone.
                    if(t.method_42267() < 2)
                    {
                        t.method_42248(2);
                    }
                });
                // Particles run every fourth tick of field_6012. The count is 8 when the egg's
                // slot is of type field_6177 and 2 otherwise, offset by the player's method_60478
                // vector.
                if(player.field_6012 % 4 == 0)
                {
                    class_243 delta = player.method_60478();
                    boolean inHand = slot != null && slot.method_5925() == class_1304.class_1305.field_6177;
                    world.method_65096(class_2398.field_11214, entity.method_23317() + delta.field_1352, delta.field_1351 + entity.method_23323(0.5), delta.field_1350 + entity.method_23321(), inHand ? 8 : 2, 0.5, 0.5, 0.5, 1.0);
                }
            }
            else if(entity instanceof class_1657 player && (!hasDragonEgg(player) || !world.method_64395().method_76185(MacyEggRules.ENABLE_PASSIVES)))
            {
                EGG_PASSIVES.method_60618(class_9274.field_49216, (attrib, modif) ->
                {
                    class_1324 attribInstance = player.method_5996(attrib);
                    if(attribInstance != null)
                    {
                        attribInstance.method_6200(modif.comp_2447());
                    }
                });
            }
        });

        //Boost mace ground pounds
        MacyEggEvents.INVENTORY_TICK.register((stack, world, entity, slot) ->
        {
            // Every condition must hold: the mace item is in slot field_6173, the egg is in the
            // off hand, the MACE_POGO rule is on, method_18276 and method_24828 are true, the
            // input flag comp_3163 is set, and pitch is below -35.
            if(entity instanceof class_3222 player &&
                (stack.method_31574(class_1802.field_49814) && player.method_6079().method_31574(class_1802.field_8840)) &&
                class_1304.field_6173.equals(slot) && world.method_64395().method_76185(MacyEggRules.MACE_POGO) &&
                player.method_18276() && player.method_5695(1.0f) < -35 && player.method_24828() && player.method_63562().comp_3163()
            )
            {
                MacySEndEgg.LOGGER.debug("Head pitch is at {}", player.method_5695(1.0f));
                // Effect field_5902 for 5 with amplifier 16, with both visibility flags false.
                player.method_6092(new class_1293(class_1294.field_5902, 5, 16, false,  false));
                player.method_51469().method_65096(class_2398.field_47494, player.method_23322(0), player.method_23323(0), player.method_23325(0), 2, 0.1, 0.1, 0.1, 0.080);
                player.method_51469().method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_49044, player.method_5634(), 1, 1);
                // Scales current velocity by 1.25, so a vertical speed of 0.4 becomes 0.5.
                player.method_60491(player.method_75117().method_1021(1.25));
                // Velocity was changed on the server, so a class_2743 packet built from the player
                // is sent on its own connection to push the new motion.
                player.field_13987.method_14364(new class_2743(player));
            }
        });

        // Registers the karma listeners, game rules, both commands and the egg tracking listeners.
        KarmaListeners.registerAll();
        MacyEggRules.register();
        KarmaCommand.register();
        EggConfigCommand.register();
        EggTrackListeners.registerAll();

        // Logs sample outputs of getStringedTime for 1234567, 3, 60 and 1002 at debug level.
        LOGGER.debug(EggConfigCommand.getStringedTime(1234567));
        LOGGER.debug(EggConfigCommand.getStringedTime(3));
        LOGGER.debug(EggConfigCommand.getStringedTime(60));
        LOGGER.debug(EggConfigCommand.getStringedTime(1002));
    }

    /**
     * This method is used to determine whether the player has the dragon egg in their inventory, offhand, or mainhand
     */
    public static boolean hasDragonEgg(class_1657 player)
    {
        // Searches the inventory with a predicate first, then checks the main hand and the off
        // hand; the checks short-circuit on the first match.
        return player.method_31548().method_43256(stack -> stack.method_31574(class_1802.field_8840))
            || player.method_6047().method_31574(class_1802.field_8840)
            || player.method_6079().method_31574(class_1802.field_8840);
    }

    public static class_2960 id(String path)
    {
        // Builds an identifier in the MOD_ID namespace from the given path.
        return class_2960.method_60655(MOD_ID, path);
    }
}
