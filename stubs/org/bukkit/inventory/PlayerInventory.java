package org.bukkit.inventory;

/** Stand-in for the server API's player inventory. */
public class PlayerInventory {

	private final ItemStack[] contents = new ItemStack[36];
	private int heldItemSlot;

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInHand() {
		return contents[heldItemSlot];
	}
}
