package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the server API's item held event. */
public class PlayerItemHeldEvent extends PlayerEvent {

	/**
	 * Bukkit's event also has getPreviousSlot.
	 */
	private final int newSlot;

	public PlayerItemHeldEvent(Player player, int newSlot) {
		super(Type.PLAYER_ITEM_HELD, player);
		this.newSlot = newSlot;
	}

	public int getNewSlot() {
		return newSlot;
	}
}
