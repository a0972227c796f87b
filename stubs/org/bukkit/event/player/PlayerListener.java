package org.bukkit.event.player;

/** Stand-in for the server API's player listener. */
public class PlayerListener {

	public void onItemHeldChange(PlayerItemHeldEvent event) {
	}

	public void onPlayerInteract(PlayerInteractEvent event) {
	}

	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
	}
}
