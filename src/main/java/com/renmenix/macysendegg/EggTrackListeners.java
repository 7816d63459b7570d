/*
 * Wires server events to one shared EggTracker so it learns where the egg is and can act on it.
 * When a world loads and server.method_3724() is false, the tracker saved on method_74944's world
 * is fetched or created and kept in perServer; server stop drops it and the watched-container
 * list. Block-entity load and unload keep watchedBlocks as container/world pairs, which each world
 * tick rescans every 20 server ticks. Entity and inventory tick listeners ping the tracker or aim
 * tracking compasses at its last position, and listeners that use the tracker check it for null
 * first.
 */
package com.renmenix.macysendegg;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_10209;
import net.minecraft.class_1263;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1533;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2624;
import net.minecraft.class_3218;
import net.minecraft.class_3545;
import net.minecraft.class_3695;
import net.minecraft.class_4208;
import net.minecraft.class_5630;
import net.minecraft.class_9279;
import net.minecraft.class_9291;
import net.minecraft.class_9334;

import org.jspecify.annotations.Nullable;

public class EggTrackListeners {
	/**
	 * Persistent attachment encoded with EggTracker.CODEC, so the tracker's saved fields come back
	 * with the world it is attached to.
	 */
	public static final AttachmentType<EggTracker> EGGTRACKER_ATTACHMENT = AttachmentRegistry.<EggTracker>createPersistent(MacySEndEgg.id("egg_tracker"), EggTracker.CODEC);
	/**
	 * The one tracker for the running server; null until the first qualifying world load and again
	 * after the server stops.
	 */
	private static EggTracker perServer;
	/**
	 * Loaded container block entities paired with their world; a container loaded twice without an
	 * unload appears twice, which the tick's Set collapses.
	 */
	private static List<class_3545<class_2624, class_3218>> watchedBlocks = Lists.newArrayList();
	
	
	public static void registerAll() {
		ServerWorldEvents.LOAD.register((server, world) -> {
			// The null check means only the first qualifying world load fetches or creates the
			// tracker, and it is always attached to method_74944's world, not to the world being
			// loaded.
			if (!server.method_3724() && perServer == null) {
				perServer = server.method_74944().getAttachedOrCreate(EGGTRACKER_ATTACHMENT, () -> new EggTracker(server));
			}
		});
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
			if (!server.method_3724()) {
				// Clearing both statics makes the next server start read its own saved tracker
				// instead of reusing this one.
				perServer = null;
				watchedBlocks.clear();
			}
		});
		
		// Ticks the tracker, and every 20 ticks rescans the watched containers of this world for the egg.
		ServerTickEvents.END_WORLD_TICK.register((world) -> {
			// END_WORLD_TICK fires once per world, so the tracker ticks once for each loaded world
			// on every server tick.
			if (!world.method_8503().method_3724() && perServer != null) {
				// The two profiler sections are pushed and popped in pairs; the second stays open
				// across the rescan and is popped at the end.
				class_3695 profiler = class_10209.method_64146();
				profiler.method_15396(MacySEndEgg.id("egg_tracker_tick").method_76041());
				// setServer only fills a missing server, which a tracker decoded by the codec
				// starts without.
				perServer.setServer(world.method_8503());
				perServer.tick();
				profiler.method_15407();
				profiler.method_15396(MacySEndEgg.id("egg_tracking_block_entities").method_76041());
				
				
				// All worlds share the server tick counter, so at a tick such as 40 each world's
				// tick rescans only the containers paired with that world.
				if (world.method_8503().method_3780() % 20 == 0) {
					// Matching by identity to this world and collecting into a Set scans each
					// container once even if it was added twice.
					final Set<class_2624> rescan = watchedBlocks.stream().filter(t -> t.method_15441() == world).map(t -> t.method_15442()).collect(Collectors.toSet());
					for (class_2624 container : rescan) {
						// Only containers where method_43256 finds a stack matching the egg are
						// tagged and pinged.
						if (container.method_43256(t -> t.method_31574(class_1802.field_8840))) {
							class_1799 egg = class_1799.field_8037;
							// egg starts as class_1799.field_8037 and the loop stops at the first
							// egg stack, so a container without one leaves it as that empty stack.
							for (Iterator<class_1799> iterator = container.iterator(); (!egg.method_31574(class_1802.field_8840)) && iterator.hasNext();) {
								egg = iterator.next();
							}
							if (egg.method_31574(class_1802.field_8840)) {
								// Applies tagWithTime to the found stack's class_9334.field_49628
								// component, starting from class_9279.field_49302 when it is
								// absent.
								egg.method_57368(class_9334.field_49628, class_9279.field_49302, EggTracker.tagWithTime());
							}
							// The ping runs whenever method_43256 matched, whether or not the
							// iterator loop found the stack.
							getEggTracker().pingTracker(container);
						}
					}
				}
				
				profiler.method_15407();
			}
		});
		ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.register((blockEntity, world) -> {
			if (blockEntity instanceof class_2624 lockableBlockEntity) {
				// Only class_2624 block entities are kept, the type the rescan and
				// pingTracker(class_2624) accept.
				watchedBlocks.add(new class_3545<>(lockableBlockEntity, world));
			}
		});
		ServerBlockEntityEvents.BLOCK_ENTITY_UNLOAD.register((blockEntity, world) -> {
			// Removes every pair holding this block entity, duplicates included.
			watchedBlocks.removeIf(t -> t.method_15442().equals(blockEntity));
		});
		
		// Points tracking compasses at the egg's last known position.
		MacyEggEvents.INVENTORY_TICK.register((stack, world, entity, slot) -> {
			// Applies only to class_1802.field_8251 stacks whose class_9334.field_49628 data holds
			// the tracking_egg key that EggTracker.newCompassStack writes.
			if (getEggTracker() != null && stack.method_31574(class_1802.field_8251) && stack.method_57826(class_9334.field_49628) && stack.method_58694(class_9334.field_49628).method_57461().method_10545(MacySEndEgg.id("tracking_egg").toString())) {
				// The target is the block containing the last ping position in the tracker's
				// dimension, not the egg's live position.
				Optional<class_4208> globalPos = Optional.of(class_4208.method_19443(getEggTracker().getDimension(), class_2338.method_49638(getEggTracker().getLastPos())));
				// The default and the operator build the same class_9291, so the component is
				// overwritten each inventory tick whatever it held.
				stack.method_57368(class_9334.field_49614, new class_9291(globalPos, false), t -> new class_9291(globalPos, false));
			}
		});
		
		MacyEggEvents.POST_ENTITY_TICK.register((entity, world) -> {
			// Only odd field_6012 values from 5 upward get past this, and only while a tracker is set.
			if (getEggTracker() == null || entity.field_6012 < 4 || entity.field_6012 % 2 == 0) {//Don't tick if...
				return;
			}
			// Players are skipped here; pingTracker(class_1297) ignores them as well.
			if (entity instanceof class_1657) {
				return;
			}
			// Checks run in order and each match returns, so an entity is pinged at most once per
			// tick.
			if (entity instanceof class_1542 item) {
				if (item.method_6983().method_31574(class_1802.field_8840)) {
					item.method_35190();
					item.method_6983().method_57368(class_9334.field_49628, class_9279.field_49302, EggTracker.tagWithTime());
					getEggTracker().pingTracker(item);
					return;
				}
			}
			if (entity instanceof class_1533 frame) {
				if (frame.method_6940().method_31574(class_1802.field_8840)) {
					getEggTracker().pingTracker(frame);
					frame.method_6940().method_57368(class_9334.field_49628, class_9279.field_49302, EggTracker.tagWithTime());
					return;
				}
			}
			if (entity instanceof class_1540 falling) {
				if (falling.method_6962().method_27852(class_2246.field_10081)) {
					getEggTracker().pingTracker(falling);
					return;
				}
			}
			// Container entities are pinged through pingTracker(class_1297), which records "with"
			// and the entity's name as context.
			if (entity instanceof class_1263 entityInventory) {
				if (entityInventory.method_43256(t -> t.method_31574(class_1802.field_8840))) {
					getEggTracker().pingTracker(entity);
					return;
				}
			}
			if (entity instanceof class_1309 living) {
				// Each slot in class_1304.field_54086 is checked first, then the 15 stack
				// references numbered 500 to 514; the first egg found is tagged and pinged.
				for (class_1304 slot : class_1304.field_54086) {
					if (living.method_6118(slot).method_31574(class_1802.field_8840)) {
						living.method_6118(slot).method_57368(class_9334.field_49628, class_9279.field_49302, EggTracker.tagWithTime());
						getEggTracker().pingTracker(living);
						return;
					}
				}
				for (int i = 0; i < 15; i++) {
					@Nullable class_5630 stackRef = living.method_32318(i + 500);
					if (stackRef != null && stackRef.method_32327().method_31574(class_1802.field_8840)) {
						stackRef.method_32327().method_57368(class_9334.field_49628, class_9279.field_49302, EggTracker.tagWithTime());
						getEggTracker().pingTracker(living);
						return;
					}
				}
				return;
			}
		});
	}
	
	/**
	 * Returns perServer, which is null before the first qualifying world load and after a stop, so
	 * callers must check it.
	 */
	public static EggTracker getEggTracker() {
		return perServer;
	}
}
