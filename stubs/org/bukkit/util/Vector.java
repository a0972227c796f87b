package org.bukkit.util;

/** Stand-in for the server API's vector. */
public record Vector(double x, double y, double z) {

	/**
	 * Returns a new vector for this method and the two below, whereas Bukkit's Vector changes
	 * itself in place and returns itself.
	 */
	public Vector subtract(Vector other) {
		return new Vector(x - other.x, y - other.y, z - other.z);
	}

	public Vector normalize() {
		return multiply(1 / Math.sqrt(x * x + y * y + z * z));
	}

	public Vector multiply(double factor) {
		return new Vector(x * factor, y * factor, z * factor);
	}
}
