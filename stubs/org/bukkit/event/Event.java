package org.bukkit.event;

/** Stand-in for the server API's event. */
public abstract class Event {

	/**
	 * Only the three player types and, below, only Normal, where Bukkit's enums have many of each.
	 */
	public enum Type {
		PLAYER_ITEM_HELD, PLAYER_INTERACT, PLAYER_INTERACT_ENTITY
	}

	public enum Priority {
		Normal
	}

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
