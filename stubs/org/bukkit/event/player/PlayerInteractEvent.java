package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/** Stand-in for the server API's interact event. */
public class PlayerInteractEvent extends PlayerEvent {

	/**
	 * Only the action is carried; Bukkit's event also gives the item, the clicked block and the
	 * face.
	 */
	private final Action action;

	public PlayerInteractEvent(Player player, Action action) {
		super(Type.PLAYER_INTERACT, player);
		this.action = action;
	}

	public Action getAction() {
		return action;
	}
}
