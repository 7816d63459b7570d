/*
 * Holds the egg's last known position, dimension, ping minute, player holder and a context text,
 * persisted through CODEC. Listeners call the pingTracker overloads, one per kind of holder, to
 * overwrite those fields with the current minute. tick compares that minute against game rules
 * and, when the limit has passed, puts a new egg on the pedestal in theEnd unless something near
 * the last position still holds one. GET_EGG_STACK and HAS_DRAGON_EGG find egg stacks on entities
 * for that nearby search, while tagWithTime and newCompassStack shape the stacks the listeners tag
 * and update.
 */
package com.renmenix.macysendegg;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.renmenix.macysendegg.command.MacyEggRules;
import com.renmenix.macysendegg.karma.KarmaListeners;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1533;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2564;
import net.minecraft.class_2568;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3033;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_4844;
import net.minecraft.class_5321;
import net.minecraft.class_5630;
import net.minecraft.class_9279;
import net.minecraft.class_9296;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;

public class EggTracker {
	/**
	 * Every field has an orElse fallback, so partial saved data still decodes; the pingMin
	 * fallback is evaluated once, when CODEC is built. lastPlayerName and server are not encoded,
	 * so a decoded tracker starts with an empty name and a null server.
	 */
	public static final Codec<EggTracker> CODEC = RecordCodecBuilder.create(tracker -> tracker.group(
			Codec.LONG.fieldOf("pingMin")
					.orElse(ZonedDateTime.now().toEpochSecond() / 60L).forGetter(t -> t.lastPingMinute),
			Codec.DOUBLE.fieldOf("lastX")
					.orElse(0D).forGetter(t -> t.lastPos.field_1352), // double
			Codec.DOUBLE.fieldOf("lastY")
					.orElse(0D).forGetter(t -> t.lastPos.field_1351), // double
			Codec.DOUBLE.fieldOf("lastZ")
					.orElse(0D).forGetter(t -> t.lastPos.field_1350), // double
			class_4844.field_40825.fieldOf("playerid")
					.orElse(FakePlayer.DEFAULT_UUID).forGetter(t -> t.lastPlayer),
			Codec.STRING.fieldOf("eggContext")
					.orElse("").forGetter(t -> t.getContext()),
			class_2960.field_25139.fieldOf("dimension")
					.orElse(class_1937.field_25181.method_29177()).forGetter(t -> t.dimension.method_29177())
	).apply(tracker, (minute, x, y, z, playerId, context, dimension) -> new EggTracker(minute, x, y, z, playerId, context, dimension)));
	
	/**
	 * The branch depends on entity type: containers are scanned in iteration order, living
	 * entities by slot list, others by method_59958 and then references 500 to 514. A container or
	 * living entity without an egg returns class_1799.field_8037 without trying the later
	 * branches.
	 */
	public static final Function<class_1297, class_1799> GET_EGG_STACK = t -> {
		if (t instanceof class_1263 container) {
			for (class_1799 itemStack : container) {
				if (itemStack.method_31574(class_1802.field_8840)) {
					return itemStack;
				}
			}
		} else if (t instanceof class_1309 living) {
			for (class_1304 slot : class_1304.field_54086) {
				if (living.method_6118(slot).method_31574(class_1802.field_8840)) {
					return living.method_6118(slot);
				}
			}
		} else if (t.method_59958() != null && t.method_59958().method_31574(class_1802.field_8840)) {
			return t.method_59958();
		} else {
			for (int i = 0; i < 15; i++) {
				@Nullable class_5630 stackRef = t.method_32318(i + 500);
				if (stackRef != null && stackRef.method_32327().method_31574(class_1802.field_8840)) {
					return stackRef.method_32327();
				}
			}
		}
		
		return class_1799.field_8037;
	};
	/**
	 * True when GET_EGG_STACK finds a non-empty stack; tick uses it as the filter for nearby
	 * entities.
	 */
	public static Predicate<class_1297> HAS_DRAGON_EGG = t -> !GET_EGG_STACK.apply(t).method_7960();
	/**
	 * Position of the last ping; block and container pings store the block position converted by
	 * method_24954.
	 */
	private class_243 lastPos;
	/**
	 * Epoch minute of the last ping, from thisMinute; tick compares it against MAX_EGG_DC_TIME.
	 */
	private long lastPingMinute;
	/**
	 * Null for trackers from CODEC or the four-argument constructor until setServer supplies one;
	 * tick and restoreEgg use it directly.
	 */
	private MinecraftServer server;
	/**
	 * Null or FakePlayer.DEFAULT_UUID means no player holder, as isPlayerIDValid checks.
	 */
	private UUID lastPlayer;
	/**
	 * Fallback for tick's context when the profile lookup gives no name.
	 */
	private String lastPlayerName;
	private String context;
	private class_5321<class_1937> dimension;
	
	
	/**
	 * lastPlayer starts as FakePlayer.DEFAULT_UUID, the codec's fallback, which isPlayerIDValid
	 * treats as no player.
	 */
	public EggTracker(MinecraftServer server) {
		lastPos = class_243.field_1353;
		lastPlayer = FakePlayer.DEFAULT_UUID;
		lastPlayerName = "";
		context = "";
		this.server = server;
		// Starting at the current minute keeps a new tracker from counting as long unpinged.
		lastPingMinute = thisMinute();
		dimension = class_1937.field_25181;
	}
	
	/**
	 * Leaves server and lastPlayer null; isPlayerIDValid treats a null player the same as
	 * DEFAULT_UUID.
	 */
	public EggTracker(long lastMin, double x, double y, double z) {
		lastPos = class_243.field_1353;
		lastPlayer = null;
		lastPlayerName = "";
		context = "";
		lastPingMinute = lastMin;
		lastPos = new class_243(x, y, z);
		dimension = class_1937.field_25181;
	}
	
	/**
	 * CODEC's only construction path; dim is the saved dimension id.
	 */
	private EggTracker(long lastMin, double x, double y, double z, UUID lastPlayerID, String ctx, class_2960 dim) {
		lastPos = class_243.field_1353;
		lastPlayer = null;
		lastPlayerName = "";
		context = "";
		lastPingMinute = lastMin;
		lastPos = new class_243(x, y, z);
		lastPlayer = lastPlayerID;
		context = ctx;
		try {
			// Rebuilds the dimension key from dim in the registry of class_1937.field_25181's key;
			// if that throws, the trace is printed and field_25181 is used.
			dimension = class_5321.method_29179(class_1937.field_25181.method_58273(), dim);
		} catch (Exception e) {
			e.printStackTrace();
			dimension = class_1937.field_25181;
		}
	}
	
	/**
	 * Records the player only when MacySEndEgg.hasDragonEgg agrees and field_13989 is false, and
	 * returns whether anything changed. It is the only overload that stores a real UUID and name,
	 * which tick later uses for the context and to force a restore.
	 */
	public boolean pingTracker(class_3222 entity) {
		if (MacySEndEgg.hasDragonEgg(entity) && !entity.field_13989) {
			lastPlayer = entity.method_7334().id();
			lastPlayerName = entity.method_74861();
			lastPos = entity.method_73189();
			lastPingMinute = thisMinute();
			context = "with " + entity.method_74861();
			dimension = entity.method_51469().method_27983();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Checks nothing and always overwrites, so callers confirm the egg first, as the rescan does;
	 * resetting lastPlayer ends player holding.
	 */
	public void pingTracker(class_2624 container) {//Container
		lastPlayer = FakePlayer.DEFAULT_UUID;
		lastPos = class_243.method_24954(container.method_11016());
		lastPingMinute = thisMinute();
		context = "in " + container.method_74861();
		dimension = container.method_10997().method_27983();
	}
	
	/**
	 * Pings only when state is class_2246.field_10081 and the world still holds that exact state
	 * at pos; false otherwise.
	 */
	public boolean pingTracker(class_2680 state, class_3218 world, class_2338 pos) {//Block
		if (state.method_26204() == class_2246.field_10081) {
			if (world.method_8320(pos).equals(state)) {
				lastPlayer = FakePlayer.DEFAULT_UUID;
				lastPos = class_243.method_24954(pos);
				lastPingMinute = thisMinute();
				context = "as Block";
				dimension = world.method_27983();
				return true;
			}
			return false;
		} else {
			return false;
		}
	}
	
	/**
	 * The item, frame and falling overloads each re-check for the egg and return false without
	 * changing anything when it is gone.
	 */
	public boolean pingTracker(class_1542 eggItem) {//EggItem
		if (eggItem.method_6983().method_31574(class_1802.field_8840)) {
			lastPlayer = FakePlayer.DEFAULT_UUID;
			lastPos = eggItem.method_73189();
			lastPingMinute = thisMinute();
			context = "as Item";
			dimension = eggItem.method_73183().method_27983();
			return true;
		}
		return false;
	}
	
	public boolean pingTracker(class_1533 frame) {//ItemFrame
		if (frame.method_6940().method_31574(class_1802.field_8840)) {
			lastPlayer = FakePlayer.DEFAULT_UUID;
			lastPos = frame.method_73189();
			lastPingMinute = thisMinute();
			context = "in " + frame.method_74861();
			dimension = frame.method_73183().method_27983();
			return true;
		}
		return false;
	}
	
	public boolean pingTracker(class_1540 falling) {//Falling
		if (falling.method_6962().method_27852(class_2246.field_10081)) {
			lastPlayer = FakePlayer.DEFAULT_UUID;
			lastPos = falling.method_73189();
			lastPingMinute = thisMinute();
			context = "moving with gravity";
			dimension = falling.method_73183().method_27983();
			return true;
		}
		return false;
	}
	
	/**
	 * Ignoring players means only pingTracker(class_3222) can set a player holder; every other
	 * entity resets lastPlayer to DEFAULT_UUID.
	 */
	public void pingTracker(class_1297 entity) {//Other entities holding the egg
		if (entity instanceof class_1657) {
			return;
		}
		lastPlayer = FakePlayer.DEFAULT_UUID;
		lastPos = entity.method_73189();
		lastPingMinute = thisMinute();
		context = "with " + entity.method_74861();
		dimension = entity.method_73183().method_27983();
	}
	
	/**
	 * Wall-clock epoch seconds divided by 60, so 125 seconds gives minute 2; it follows system
	 * time, not game ticks.
	 */
	public static long thisMinute() {
		return ZonedDateTime.now().toEpochSecond() / 60L;
	}
	
	/**
	 * Called from every world's end tick, so both checks below run once per loaded world on each
	 * server tick.
	 */
	public void tick() {
		if (isPlayerIDValid()) {
			// The profile lookup's name wins; lastPlayerName is the fallback and is empty on a
			// decoded tracker.
			context = "with " + class_9296.method_73312(lastPlayer).method_73317().orElse(lastPlayerName);
		}
		// All parts must hold; with MAX_EGG_DC_TIME at 30 and a last ping at minute 1000, the time
		// limit is passed from minute 1031, and a rule of 0 turns this check off.
		if (KarmaListeners.serverTimeInMinutes(server) > anyWorld().method_64395().method_76185(MacyEggRules.MINUTES_BEFORE_CAN_OVERTIME)
				// If the Dragon has been defeated
				&& server.method_3847(class_1937.field_25181).method_29198().method_12536()
				// If the egg has not been pinged for longer than allowed; 0 or less is no limit
				&& anyWorld().method_64395().method_76185(MacyEggRules.MAX_EGG_DC_TIME) > 0
				&& (thisMinute() - lastPingMinute) > anyWorld().method_64395().method_76185(MacyEggRules.MAX_EGG_DC_TIME)) {
			// Looks in the tracker's dimension, at the block holding lastPos and in boxes built
			// around lastPos, for anything that still holds the egg.
			class_2680 blockState = server.method_3847(dimension).method_8320(class_2338.method_49638(lastPos));
			List<class_1542> items = server.method_3847(dimension).method_18023(class_1299.field_6052, class_238.method_30048(lastPos, 3, 3, 3), t -> t.method_6983().method_31574(class_1802.field_8840));
			List<class_1533> framedEggs = server.method_3847(dimension).method_8390(class_1533.class, class_238.method_30048(lastPos, 3, 3, 3), t -> t.method_6940().method_31574(class_1802.field_8840));
			List<class_1297> otherEntities = server.method_3847(dimension).method_8333(null, class_238.method_30048(lastPos, 3, 3, 3), HAS_DRAGON_EGG);
			// Restore when a player held it last, or nothing near the last position still holds the egg
			if (isPlayerIDValid() || !blockState.method_31709() && !blockState.method_27852(class_2246.field_10081)
					&& items.isEmpty() && framedEggs.isEmpty() && otherEntities.isEmpty()) {
				// && binds tighter than ||, so a valid last player forces a restore whatever is
				// found nearby; restoreEgg returns early if the pedestal already has the egg.
				restoreEgg();
			}
		}
		// Every 200 ticks after the Dragon is defeated, grant the compass criterion to online players
		if (server.method_3847(class_1937.field_25181).method_29198().method_12536() && anyWorld().method_64395().method_76185(MacyEggRules.COMPASS_RECIPE)
				&& (server.method_3780() % 200) <= 0) {
			// With non-negative tick counts the modulo test passes only on multiples of 200, and
			// since tick runs per world, each online player is processed once per world on that
			// tick.
			class_3324 playerManager = server.method_3760();
			for (class_3222 player : playerManager.method_14571()) {
				MacySEndEgg.LOGGER.debug("Ticking Advancements for {}.", player.method_74861());
				player.method_14236().method_12878(server.method_3851().method_12896(MacySEndEgg.id("dragon_egg_compass")), "dragon_defeated");
			}
		}
	}
	
	/**
	 * Container, block, item, frame, falling and other-entity pings all set DEFAULT_UUID, so only
	 * the player ping makes this true.
	 */
	private boolean isPlayerIDValid() {
		return lastPlayer != null && !FakePlayer.DEFAULT_UUID.equals(lastPlayer);
	}
	
	/**
	 * Every game rule in tick is read from this single world.
	 */
	private class_3218 anyWorld() {
		return server.method_74944();
	}
	
	/**
	 * A non-null server is never replaced, and a null argument is ignored.
	 */
	public void setServer(MinecraftServer server) {
		if (this.server == null && server != null) {
			this.server = server;
		}
	}
	
	/**
	 * Acts only when the class_1937.field_25181 world is a class_3218 passing method_12536;
	 * otherwise returns false without messages or placement.
	 */
	private boolean restoreEgg() {
		if (server.method_3847(class_1937.field_25181) instanceof class_3218 theEnd && theEnd.method_29198().method_12536()) {
			// Already back on the pedestal
			if (theEnd.method_8320(theEnd.method_8598(class_2902.class_2903.field_13197, class_3033.method_51862(class_2338.field_10980)).method_10074()).method_27852(class_2246.field_10081)) {
				return true;
			}
			server.method_3760().method_43514(class_2561.method_43470("The Egg was last seen at ").method_10852(class_2561.method_43469("chat.coordinates", (int) lastPos.field_1352, (int) lastPos.field_1351, (int) lastPos.field_1350)).method_27693("."), true);
			server.method_3760().method_43514(class_2561.method_43470("The Egg is returning to the pedestal in the End.").method_27694(t -> t.method_10982(true).method_10977(class_124.field_1065)), true);
			// Places the egg at the computed top position; the return value recomputes that
			// position and tests the block below it, the same test as the early return.
			theEnd.method_8501(theEnd.method_8598(class_2902.class_2903.field_13197, class_3033.method_51862(class_2338.field_10980)), class_2246.field_10081.method_9564());
			return theEnd.method_8320(theEnd.method_8598(class_2902.class_2903.field_13197, class_3033.method_51862(class_2338.field_10980)).method_10074()).method_27852(class_2246.field_10081);
		}
		return false;
	}
	
	public class_243 getLastPos() {
		return lastPos;
	}
	
	public long getLastPingMinute() {
		return lastPingMinute;
	}
	
	public String getContext() {
		return context;
	}
	
	public class_2561 getFullContext() {
		class_2561 text = class_2564.method_10885(class_2561.method_43469("chat.coordinates", (int) lastPos.field_1352, (int) lastPos.field_1351, (int) lastPos.field_1350)).method_27694((style) -> style.method_10977(class_124.field_1060).method_10958(new class_2558.class_10610(String.format(Locale.ROOT, "/execute in %s run tp @s %.2f %.2f %.2f", dimension.method_29177().toString(), lastPos.field_1352, lastPos.field_1351, lastPos.field_1350))).method_10949(new class_2568.class_10613(class_2561.method_43471("chat.coordinates.tooltip"))));
		return class_2561.method_43470("at ").method_10852(text).method_27693(" in ").method_10852(class_2561.method_54154(dimension.method_29177())).method_27693(", " + getContext());
	}
	
	public class_5321<class_1937> getDimension() {
		return dimension;
	}
	
	/**
	 * Writes the current epoch minute, with the same formula as thisMinute, as a long under
	 * MacySEndEgg.LAST_TIME_TAG.
	 */
	public static UnaryOperator<class_9279> tagWithTime() {
		return t -> t.method_57451(nbt -> nbt.method_10544(MacySEndEgg.LAST_TIME_TAG, ZonedDateTime.now().toEpochSecond() / 60L));
	}
	
	/**
	 * Builds a class_1802.field_8251 stack carrying the tracking_egg flag that the INVENTORY_TICK
	 * listener checks, named "Dragon Egg Compass", with class_9334.field_50073 set to
	 * class_1814.field_8903.
	 */
	public static class_1799 newCompassStack() {
		class_1799 stack = new class_1799(class_1802.field_8251);
		stack.method_57368(class_9334.field_49628, class_9279.field_49302, t -> t.method_57451(nbt -> nbt.method_10556(MacySEndEgg.id("tracking_egg").toString(), true)));
		stack.method_57379(class_9334.field_49631, class_2561.method_43470("Dragon Egg Compass").method_27694(t -> t.method_10982(true).method_10978(false)));
		stack.method_57368(class_9334.field_50073, class_1814.field_8907, t -> class_1814.field_8903);
		return stack;
	}
	
}
