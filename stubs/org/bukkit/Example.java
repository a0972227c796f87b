package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/** Stand-in for the server's side: a player looking at stone uses two books. */
public class Example {

	public static void main(String[] args) {
		Server server = new Server();
		World world = new World();
		world.getBlockAt(0, 64, 0).setType(Material.STONE);
		Player player = new Player(new Location(world, 0.5, 65, 0.5), new Vector(0, -1, 0));
		for (String name : "1 2 water earth".split(" "))
			player.permissions.add("spellBook.use." + name);
		player.setHealth(10);
		int[] books = { 11, 22 };
		for (int slot = 0; slot < books.length; slot++) {
			player.getInventory().setItem(slot, new ItemStack(Material.BOOK, books[slot]));
			server.getPluginManager().callEvent(new PlayerItemHeldEvent(player, slot));
			player.getInventory().setHeldItemSlot(slot);
			server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK));
		}
		System.out.println(player.messages + ", health " + player.getHealth() + ", blocks " + world.types);
	}
}
