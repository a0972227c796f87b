package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for the server API's item stack: a type and a damage value. */
public record ItemStack(Material type, int durability) {

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return (short) durability;
	}
}
