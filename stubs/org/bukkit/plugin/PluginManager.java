package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the server's plugin manager: hands each event to its listeners. */
public class PluginManager {

	private final Map<Event.Type, List<PlayerListener>> listeners = new EnumMap<>(Event.Type.class);

	/**
	 * Priority and plugin are ignored and listeners run in registration order; Bukkit orders them
	 * by priority.
	 */
	public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, JavaPlugin plugin) {
		getListeners(type).add(listener);
	}

	public List<PlayerListener> getListeners(Event.Type type) {
		return listeners.computeIfAbsent(type, t -> new ArrayList<>());
	}

	public void callEvent(Event event) {
		for (PlayerListener listener : getListeners(event.getType()))
			switch (event.getType()) {
			case PLAYER_ITEM_HELD -> listener.onItemHeldChange((PlayerItemHeldEvent) event);
			case PLAYER_INTERACT -> listener.onPlayerInteract((PlayerInteractEvent) event);
			case PLAYER_INTERACT_ENTITY -> listener.onPlayerInteractEntity((PlayerInteractEntityEvent) event);
			}
	}
}
