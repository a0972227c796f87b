/*
 * Turns a right-clicked or newly held book into a spell, using the book's durability value as the
 * spell code: the tens digit picks the element (0 fire, 1 water, 2 earth, 3 wind) and the units
 * digit the level 1 to 3. Selecting a book in the hotbar only names the spell. A right-click on
 * air or a block casts it. A right-click on an entity handles the two entity-only wind spells.
 * Each cast needs both the level permission and the element permission. Block spells aim through
 * the player's line of sight via getBlockFace.
 */
package synotia.SpellBook;

import java.util.HashSet;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;

/**
 * Handle events for all Player related events
 */
public class SpellBookPlayerListener extends PlayerListener {
	
	/**
	 * Static, so every listener shares it, and each new listener replaces the instance stored by
	 * the previous one.
	 */
	public static SpellBook plugin;
	/**
	 * Block ids cast to byte. Being a static HashSet, refilling it on each construction adds no
	 * duplicates.
	 */
	private static final HashSet<Byte> transparentBlock = new HashSet<Byte>();

	public SpellBookPlayerListener(SpellBook instance) {
		plugin = instance;

		transparentBlock.add((byte) Material.SAPLING.getId());
		transparentBlock.add((byte) Material.POWERED_RAIL.getId());
		transparentBlock.add((byte) Material.DETECTOR_RAIL.getId());
		transparentBlock.add((byte) Material.DEAD_BUSH.getId());
		transparentBlock.add((byte) Material.LONG_GRASS.getId());
		transparentBlock.add((byte) Material.YELLOW_FLOWER.getId());
		transparentBlock.add((byte) Material.RED_ROSE.getId());
		transparentBlock.add((byte) Material.BROWN_MUSHROOM.getId());
		transparentBlock.add((byte) Material.RED_MUSHROOM.getId());
		transparentBlock.add((byte) Material.TORCH.getId());
		transparentBlock.add((byte) Material.FIRE.getId());
		transparentBlock.add((byte) Material.LADDER.getId());
		transparentBlock.add((byte) Material.RAILS.getId());
		transparentBlock.add((byte) Material.LEVER.getId());
		transparentBlock.add((byte) Material.WOOD_PLATE.getId());
		transparentBlock.add((byte) Material.STONE_PLATE.getId());
		transparentBlock.add((byte) Material.REDSTONE_TORCH_ON.getId());
		transparentBlock.add((byte) Material.REDSTONE_TORCH_OFF.getId());
		transparentBlock.add((byte) Material.STONE_BUTTON.getId());
		transparentBlock.add((byte) Material.SNOW_BLOCK.getId());
		transparentBlock.add((byte) Material.PORTAL.getId());
		transparentBlock.add((byte) Material.CAKE_BLOCK.getId());
		transparentBlock.add((byte) Material.TRAP_DOOR.getId());
		transparentBlock.add((byte) Material.VINE.getId());
		transparentBlock.add((byte) Material.REDSTONE_WIRE.getId());
		transparentBlock.add((byte) Material.WOODEN_DOOR.getId());
		transparentBlock.add((byte) Material.WOOD_DOOR.getId());
		transparentBlock.add((byte) Material.IRON_DOOR.getId());
		transparentBlock.add((byte) Material.IRON_DOOR_BLOCK.getId());
		transparentBlock.add((byte) Material.SUGAR_CANE_BLOCK.getId());
		transparentBlock.add((byte) Material.DIODE_BLOCK_ON.getId());
		transparentBlock.add((byte) Material.DIODE_BLOCK_OFF.getId());
	}

	/**
	 * Looks the item up by the new slot index in the inventory contents, since the hand still
	 * holds the old item while this event runs.
	 */
	public void onItemHeldChange(PlayerItemHeldEvent event) {
		ItemStack newItem = event.getPlayer().getInventory()
				.getContents()[event.getNewSlot()];
		// Empty slots give null, and codes outside the twelve listed fall to default and send
		// nothing.
		if (newItem != null && newItem.getType() == Material.BOOK)
			switch (newItem.getDurability()) {
			case 1:
				event.getPlayer().sendMessage(
						ChatColor.YELLOW + "Book of fire 1");
				break;
			case 2:
				event.getPlayer().sendMessage(ChatColor.GOLD + "Book of fire 2");
				break;
			case 3:
				event.getPlayer()
						.sendMessage(ChatColor.DARK_RED + "Book of fire 3");
				break;
			case 11:
				event.getPlayer().sendMessage(ChatColor.AQUA + "Book of water 1");
				break;
			case 12:
				event.getPlayer()
						.sendMessage(ChatColor.DARK_AQUA + "Book of water 2");
				break;
			case 13:
				event.getPlayer().sendMessage(ChatColor.BLUE + "Book of water 3");
				break;
			case 21:
				event.getPlayer().sendMessage(ChatColor.GRAY + "Book of earth 1");
				break;
			case 22:
				event.getPlayer()
						.sendMessage(ChatColor.GREEN + "Book of earth 2");
				break;
			case 23:
				event.getPlayer().sendMessage(
						ChatColor.DARK_GREEN + "Book of earth 3");
				break;
			case 31:
				event.getPlayer().sendMessage(ChatColor.WHITE + "Book of wind 1");
				break;
			case 32:
				event.getPlayer().sendMessage(
						ChatColor.LIGHT_PURPLE + "Book of wind 2");
				break;
			case 33:
				event.getPlayer().sendMessage(
						ChatColor.DARK_PURPLE + "Book of wind 3");
				break;
			default:
				break;
			}
	}

	/**
	 * Left-clicks and physical actions are ignored, so a spell fires only on the two right-click
	 * actions.
	 */
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (event.getAction() == Action.RIGHT_CLICK_AIR
				|| event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The first block spells (fire 1, 2 and earth 1, 2) place blocks in the cell just in
			// front of the face the player is looking at, not in the targeted block itself.
			if (event.getPlayer().getItemInHand() != null && event.getPlayer().getItemInHand().getType() == Material.BOOK)
				switch (event.getPlayer().getItemInHand().getDurability()) {

				// FIRE
				case 1:
					if (event.getPlayer().hasPermission("spellBook.use.1") && event.getPlayer().hasPermission("spellBook.use.fire")) {
						// Looks up to 100 blocks along the line of sight, with a null transparency
						// set.
						Block b = event.getPlayer().getTargetBlock(null, 100);
						Block a = b.getRelative(getBlockFace(event.getPlayer()));
						if (a != null)
							a.setType(Material.FIRE);
					}
					break;
				case 2:
					if (event.getPlayer().hasPermission("spellBook.use.2") && event.getPlayer().hasPermission("spellBook.use.fire")) {
						Block b = event.getPlayer().getTargetBlock(null, 100);
						Block a = b.getRelative(getBlockFace(event.getPlayer()));
						if (a != null) {
							a.setType(Material.STATIONARY_LAVA);
							// Changing the block above to bedrock and then back to its saved state
							// gives the new liquid a neighbouring change, while leaving that
							// block as it was.
							Block c = a.getRelative(BlockFace.UP);
							BlockState state = c.getState();
							c.setType(Material.BEDROCK);
							state.update(true);
						}
					}
					break;
				case 3:
					if (event.getPlayer().hasPermission("spellBook.use.3") && event.getPlayer().hasPermission("spellBook.use.fire")) {
						Block b = event.getPlayer().getTargetBlock(null, 100);
						Block a = b.getRelative(getBlockFace(event.getPlayer()));
						// Power 4.5 with the fire flag set, centred on the cell in front of the
						// targeted face.
						if (a != null)
							event.getPlayer()
									.getWorld()
									.createExplosion(a.getLocation(), 4.5f,
											true);
					}
					break;

				// WATER
				case 11:
					if (event.getPlayer().hasPermission("spellBook.use.1") && event.getPlayer().hasPermission("spellBook.use.water")) {
						// Adds four health points, capped at 20, so 18 becomes 22 and is then
						// clamped to 20.
						int heal = event.getPlayer().getHealth() + 4;
						heal = heal > 20 ? 20 : heal;
						event.getPlayer().setHealth(heal);
					}
					break;
				case 12:
					if (event.getPlayer().hasPermission("spellBook.use.2") && event.getPlayer().hasPermission("spellBook.use.water")) {
						Block b = event.getPlayer().getTargetBlock(null, 100);
						Block a = b.getRelative(getBlockFace(event.getPlayer()));
						if (a != null) {
							// Same bedrock-and-restore step as the lava spell, so the placed water
							// is triggered by its neighbour changing.
							a.setType(Material.STATIONARY_WATER);
							Block c = a.getRelative(BlockFace.UP);
							BlockState state = c.getState();
							c.setType(Material.BEDROCK);
							state.update(true);
						}
					}
					break;
				case 13:
					if (event.getPlayer().hasPermission("spellBook.use.3") && event.getPlayer().hasPermission("spellBook.use.water")) {
						// Sets the air supply 100 ticks beyond the player's own maximum rather
						// than just refilling it.
						event.getPlayer().setRemainingAir(event.getPlayer().getMaximumAir() + 100);
					}
					break;

				// EARTH
				case 21:
					if (event.getPlayer().hasPermission("spellBook.use.1") && event.getPlayer().hasPermission("spellBook.use.earth")) {
						Block b = event.getPlayer().getTargetBlock(null, 100);
						Block a = b.getRelative(getBlockFace(event.getPlayer()));
						if (a != null)
							a.setType(Material.DIRT);
					}
					break;
				case 22:
					if (event.getPlayer().hasPermission("spellBook.use.2") && event.getPlayer().hasPermission("spellBook.use.earth")) {
						Block b = event.getPlayer().getTargetBlock(null, 100);
						Block a = b.getRelative(getBlockFace(event.getPlayer()));
						if (a != null)
							a.setType(Material.DIRT);
						// Stacks two more dirt blocks above the first, making a three-high pillar
						// in front of the targeted face.
						if (a.getRelative(BlockFace.UP) != null)
							a.getRelative(BlockFace.UP).setType(Material.DIRT);
						if (a.getRelative(BlockFace.UP, 2) != null)
							a.getRelative(BlockFace.UP, 2).setType(Material.DIRT);
					}
					break;
				case 23:
					if (event.getPlayer().hasPermission("spellBook.use.3") && event.getPlayer().hasPermission("spellBook.use.earth")) {
						// Unlike the other block spells, this one builds around the targeted block
						// itself: dirt there with a torch on top.
						Block a = event.getPlayer().getTargetBlock(null, 100);
						if (a != null)
							a.setType(Material.DIRT);
						if (a.getRelative(BlockFace.UP) != null)
							a.getRelative(BlockFace.UP).setType(Material.TORCH);

						// Walks a 5 by 5 square centred on the target. It lays a dirt floor at the
						// target's height and a dirt ceiling four blocks higher, which encloses
						// the torch.
						for (int x = a.getX() - 2; x <= a.getX() + 2; x++)
							for (int z = a.getZ() - 2; z <= a.getZ() + 2; z++) {
								Block b = new Location(event.getPlayer()
										.getWorld(), x, a.getY(), z).getBlock();
								if (b != null)
									b.setType(Material.DIRT);
								b = new Location(event.getPlayer().getWorld(),
										x, a.getY() + 4, z).getBlock();
								if (b != null)
									b.setType(Material.DIRT);

								// Only cells on the square's edge get a full wall column from
								// floor to ceiling. For a target at x=10, columns at x=8 and x=12
								// are filled and x=9 to 11 stay hollow inside.
								if (x == a.getX() + 2 || z == a.getZ() + 2
										|| x == a.getX() - 2
										|| z == a.getZ() - 2)
									for (int y = a.getY(); y <= a.getY() + 4; y++) {
										b = new Location(event.getPlayer()
												.getWorld(), x, y, z)
												.getBlock();
										if (b != null)
											b.setType(Material.DIRT);
									}
							}
					}
					break;

				// WIND
				case 33:
					// Lightning lands on the targeted block itself, with no face offset.
					if (event.getPlayer().hasPermission("spellBook.use.3") && event.getPlayer().hasPermission("spellBook.use.wind"))
						event.getPlayer()
								.getWorld()
								.strikeLightning(
										event.getPlayer()
												.getTargetBlock(null, 100)
												.getLocation());
					break;
				default:
					break;
				}
		}
	}

	/**
	 * Only wind levels 1 and 2 act here, because they need an entity to push or pull. Fire, water
	 * and earth codes are ignored on entity clicks.
	 */
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		if (event.getPlayer().getItemInHand() != null && event.getPlayer().getItemInHand().getType() == Material.BOOK)
			switch (event.getPlayer().getItemInHand().getDurability()) {
			case 31:
				// The velocity is the unit vector from the player to the entity, times 2, which
				// throws it away. An entity three blocks east and four south gives (0.6, 0, 0.8)
				// times 2, or (1.2, 0, 1.6).
				if (event.getPlayer().hasPermission("spellBook.use.1") && event.getPlayer().hasPermission("spellBook.use.wind"))
					event.getRightClicked().setVelocity(
							event.getRightClicked()
									.getLocation()
									.toVector()
									.subtract(
											event.getPlayer().getLocation()
													.toVector()).normalize()
									.multiply(2));
				break;
			case 32:
				// Same direction with a factor of -2, which pulls the entity toward the player.
				if (event.getPlayer().hasPermission("spellBook.use.2") && event.getPlayer().hasPermission("spellBook.use.wind"))
					event.getRightClicked().setVelocity(
							event.getRightClicked()
									.getLocation()
									.toVector()
									.subtract(
											event.getPlayer().getLocation()
													.toVector()).normalize()
									.multiply(-2));
				break;
			default:
				break;
			}
	}

	/**
	 * Finds which face of the targeted block the player is looking at. The second of the last two
	 * sight-line blocks is the target and the first is the cell just before it, so the face from
	 * target toward that cell points out of the visible side.
	 */
	private BlockFace getBlockFace(Player p) {
		List<Block> lastBlocks = p.getLastTwoTargetBlocks(null, 100);
		// When fewer than two blocks come back, it defaults to UP, so spells then act on the block
		// above the target.
		if (lastBlocks.size() >= 2)
			return lastBlocks.get(1).getFace(lastBlocks.get(0));
		else
			return BlockFace.UP;
	}
}
