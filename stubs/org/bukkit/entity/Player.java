package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

/** Stand-in for the server API's player. */
public class Player extends Entity {

	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	/**
	 * Sight follows this public vector, where Bukkit derives it from the player's yaw and pitch.
	 */
	public Vector direction;
	private final PlayerInventory inventory = new PlayerInventory();
	private int health = 20;
	private int remainingAir = 300;

	public Player(Location location, Vector direction) {
		super(location);
		this.direction = direction;
	}

	public boolean hasPermission(String name) {
		// Only listed names pass here; Bukkit also grants unset nodes by their default, such as to
		// operators.
		return permissions.contains(name);
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		if (health < 0 || health > 20)
			throw new IllegalArgumentException();
		this.health = health;
	}

	public int getRemainingAir() {
		return remainingAir;
	}

	public void setRemainingAir(int remainingAir) {
		this.remainingAir = remainingAir;
	}

	/**
	 * Fixed at 300, where Bukkit returns the player's own maximum, which setMaximumAir can change.
	 */
	public int getMaximumAir() {
		return 300;
	}

	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		List<Block> sight = getLineOfSight(transparent, maxDistance);
		return sight.get(sight.size() - 1);
	}

	public List<Block> getLastTwoTargetBlocks(HashSet<Byte> transparent, int maxDistance) {
		List<Block> sight = getLineOfSight(transparent, maxDistance);
		return sight.subList(Math.max(0, sight.size() - 2), sight.size());
	}

	private List<Block> getLineOfSight(HashSet<Byte> transparent, int maxDistance) {
		Location eyes = getLocation();
		double[] from = { eyes.x(), eyes.y() + 1.62, eyes.z() };
		double[] step = { direction.x(), direction.y(), direction.z() };
		int[] cell = new int[3];
		double[] next = new double[3];
		for (int i = 0; i < 3; i++) {
			cell[i] = (int) Math.floor(from[i]);
			double edge = step[i] > 0 ? cell[i] + 1 - from[i] : from[i] - cell[i];
			next[i] = step[i] == 0 ? Double.MAX_VALUE : edge / Math.abs(step[i]);
		}
		List<Block> sight = new ArrayList<>();
		while (true) {
			Block block = getWorld().getBlockAt(cell[0], cell[1], cell[2]);
			sight.add(block);
			Material type = block.getType();
			if (sight.size() >= maxDistance || (transparent == null ? type != Material.AIR
					: !transparent.contains((byte) type.getId())))
				return sight;
			int i = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
			cell[i] += step[i] > 0 ? 1 : -1;
			next[i] += 1 / Math.abs(step[i]);
		}
	}
}
