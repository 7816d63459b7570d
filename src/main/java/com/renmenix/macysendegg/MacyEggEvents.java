/*
 * Declares four events, each with its listener interface. Each is array-backed, so its invoker
 * passes the same arguments to every registered listener in turn. No invoker returns a result or
 * can stop later listeners, so listeners only react. EggTrackListeners registers on INVENTORY_TICK
 * and POST_ENTITY_TICK.
 */
package com.renmenix.macysendegg;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

import org.jspecify.annotations.Nullable;

public final class MacyEggEvents {
	public interface PlayerAttributes {
		void postModifyAll(class_3222 player, class_3218 world);
	}
	
	public interface PlayerOneAttribute {
		void postModify(class_3222 player, class_3218 world, class_6880<class_1320> attrib);
	}
	
	public interface ItemTick {
		/**
		 * slot may be null; the egg compass listener never reads it.
		 */
		void inventoryTick(class_1799 stack, class_3218 world, class_1297 entity, @Nullable class_1304 slot);
	}
	
	public interface EntityTick {
		void onPostTick(class_1297 entity, class_3218 world);
	}
	
	public static final Event<PlayerAttributes> UPDATE_P_RANGE_MODIFIERS = EventFactory.createArrayBacked(PlayerAttributes.class, (listeners) -> (player, world) -> {
		for (PlayerAttributes listener : listeners) {
			listener.postModifyAll(player, world);
		}
	});
	
	public static final Event<PlayerOneAttribute> UPDATE_P_ATTRIBUTE = EventFactory.createArrayBacked(PlayerOneAttribute.class, (listeners) -> (player, world, attrib) -> {
		for (PlayerOneAttribute listener : listeners) {
			listener.postModify(player, world, attrib);
		}
	});
	
	/**
	 * A stack passed here can be changed in place by any listener, and later listeners see that
	 * change.
	 */
	public static final Event<ItemTick> INVENTORY_TICK = EventFactory.createArrayBacked(ItemTick.class, (listeners) -> (stack, world, entity, slot) -> {
		for (ItemTick listener : listeners) {
			listener.inventoryTick(stack, world, entity, slot);
		}
	});
	
	public static final Event<EntityTick> POST_ENTITY_TICK = EventFactory.createArrayBacked(EntityTick.class, (listeners) -> (entity, world) -> {
		for (EntityTick listener : listeners) {
			listener.onPostTick(entity, world);
		}
	});
}
