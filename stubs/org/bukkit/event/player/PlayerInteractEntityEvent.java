package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/** Stand-in for the server API's interact entity event. */
public class PlayerInteractEntityEvent extends PlayerEvent {

	private final Entity clicked;

	public PlayerInteractEntityEvent(Player player, Entity clicked) {
		super(Type.PLAYER_INTERACT_ENTITY, player);
		this.clicked = clicked;
	}

	public Entity getRightClicked() {
		return clicked;
	}
}
