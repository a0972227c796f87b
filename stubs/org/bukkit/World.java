package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

/** Stand-in for a server's world: block types (AIR where none is set) and data, explosions, lightning. */
public class World {

	public record Explosion(Location location, float power, boolean setFire) {
	}

	public final Map<List<Integer>, Material> types = new HashMap<>();
	public final Map<List<Integer>, Byte> data = new HashMap<>();
	public final List<Explosion> explosions = new ArrayList<>();
	public final List<Location> lightning = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/**
	 * This only records the call and changes no blocks, unlike a real explosion.
	 */
	public void createExplosion(Location location, float power, boolean setFire) {
		explosions.add(new Explosion(location, power, setFire));
	}

	public void strikeLightning(Location location) {
		lightning.add(location);
	}
}
