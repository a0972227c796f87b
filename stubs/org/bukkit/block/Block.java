package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for the server API's block: a place in a world. */
public record Block(World world, int x, int y, int z) {

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Material getType() {
		return world.types.getOrDefault(List.of(x, y, z), Material.AIR);
	}

	public void setType(Material type) {
		world.types.put(List.of(x, y, z), type);
		world.data.remove(List.of(x, y, z));
	}

	public void setData(byte data) {
		world.data.put(List.of(x, y, z), data);
	}

	public BlockState getState() {
		return new BlockState(this, getType(), world.data.getOrDefault(List.of(x, y, z), (byte) 0));
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Block getRelative(BlockFace face) {
		return getRelative(face, 1);
	}

	public Block getRelative(BlockFace face, int distance) {
		return new Block(world, x + face.x * distance, y + face.y * distance, z + face.z * distance);
	}

	/**
	 * Only the six faces are tried, so the same block gives null, where Bukkit also checks SELF.
	 */
	public BlockFace getFace(Block other) {
		for (BlockFace face : BlockFace.values())
			if (getRelative(face).equals(other))
				return face;
		return null;
	}
}
