/*
 * Defines eight game rules with Fabric's GameRuleBuilder, six booleans and two integers, each
 * built and registered under a MacySEndEgg.id key when its static field is initialized. Other code
 * reads them from the world, as time_limit does with MAX_EGG_DC_TIME.
 */
package com.renmenix.macysendegg.command;

import com.renmenix.macysendegg.MacySEndEgg;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.minecraft.class_12279;
import net.minecraft.class_5198;

public class MacyEggRules {

    public static final class_12279<Boolean> MACE_POGO = GameRuleBuilder.forBoolean(true)
        .category(class_5198.field_24094)
        .buildAndRegister(MacySEndEgg.id("allow_mace_pogo_trick"));

    /**
     * Holds minutes: the default 10080 is seven days, which time_limit prints as "1 week", and
     * values of 0 or below are reported there as no limit.
     */
    public static final class_12279<Integer> MAX_EGG_DC_TIME = GameRuleBuilder.forInteger(10080)
        .category(class_5198.field_24098)
        .buildAndRegister(MacySEndEgg.id("max_egg_offline_minutes"));

    public static final class_12279<Boolean> KILL_AT_OVERTIME = GameRuleBuilder.forBoolean(true)
        .category(class_5198.field_24098)
        .buildAndRegister(MacySEndEgg.id("kill_after_egg_reset"));

    public static final class_12279<Integer> MINUTES_BEFORE_CAN_OVERTIME = GameRuleBuilder.forInteger(15)
        .category(class_5198.field_24098)
        .buildAndRegister(MacySEndEgg.id("server_minutes_before_egg_can_reset"));

    public static final class_12279<Boolean> ENABLE_PASSIVES = GameRuleBuilder.forBoolean(true)
        .category(class_5198.field_24098)
        .buildAndRegister(MacySEndEgg.id("egg_passives"));

    public static final class_12279<Boolean> CAN_KARMA = GameRuleBuilder.forBoolean(true)
        .category(class_5198.field_24094)
        .buildAndRegister(MacySEndEgg.id("can_give_karma_buffs"));

    /**
     * The only boolean rule here whose default is false.
     */
    public static final class_12279<Boolean> FREEZE_KARMA = GameRuleBuilder.forBoolean(false)
        .category(class_5198.field_24094)
        .buildAndRegister(MacySEndEgg.id("freeze_karma"));

    public static final class_12279<Boolean> COMPASS_RECIPE = GameRuleBuilder.forBoolean(true)
        .category(class_5198.field_24094)
        .buildAndRegister(MacySEndEgg.id("give_compass_recipe_after_dragon_died"));

    /**
     * Calling it initializes the class, which runs every field initializer above and so registers
     * all eight rules before anything reads them.
     */
    public static void register() {}
}
