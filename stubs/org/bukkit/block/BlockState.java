package org.bukkit.block;

import org.bukkit.Material;

/** Stand-in for the server API's block state: a block's type and data to put back. */
public record BlockState(Block block, Material type, byte data) {

	/**
	 * Force is ignored and the write always happens; Bukkit returns false without writing when the
	 * type has changed and force is false.
	 */
	public boolean update(boolean force) {
		block.setType(type);
		block.setData(data);
		return true;
	}
}
