package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** Stand-in for the server API's entity: a location and a velocity. */
public class Entity {

	private final Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.world();
	}

	public Vector getVelocity() {
		return velocity;
	}

	/**
	 * The vector is only stored; the location never moves.
	 */
	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
}
