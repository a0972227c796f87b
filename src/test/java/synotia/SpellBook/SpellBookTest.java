/*
 * Drives the plugin through its three events using in-memory server, world, player and sheep
 * objects, then checks blocks, explosions, lightning, messages, health, air and velocity. Every
 * test starts with stone at (0, 64, 0), a player at (0.5, 65, 0.5) looking straight down, and a
 * sheep three blocks east. A book's durability is its spell code: the units digit, 1 to 3, is the
 * level, and the tens digit, 0 to 3, picks fire, water, earth or wind, as the message "earth 3"
 * for 23 shows.
 */
package synotia.SpellBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class SpellBookTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets its own world and a server that
	 * has just loaded and enabled the plugin named in plugin.yml.
	 */
	private final Server server = new Server();
	private final World world = new World();
	private final Entity sheep = new Entity(new Location(world, 3.5, 65, 0.5));
	/**
	 * The eyes are 1.62 up, at y 66.62, so the downward sight passes (0, 65, 0) and stops at the
	 * stone; block spells land in that empty cell.
	 */
	private final Player player = new Player(new Location(world, 0.5, 65, 0.5), new Vector(0, -1, 0));

	@Before
	public void setUp() {
		world.getBlockAt(0, 64, 0).setType(Material.STONE);
		for (String name : "1 2 3 fire water earth wind".split(" "))
			player.permissions.add("spellBook.use." + name);
	}

	/**
	 * The inventory's held slot stays 0, so a book in another slot can only be found through the
	 * event's new slot.
	 */
	private void hold(int slot, ItemStack item) {
		player.getInventory().setItem(slot, item);
		server.getPluginManager().callEvent(new PlayerItemHeldEvent(player, slot));
	}

	private void cast(int code) {
		cast(code, Action.RIGHT_CLICK_BLOCK);
	}

	/**
	 * Slot 0 is the held slot, so the book ends up in hand; firing both events lets each spell act
	 * on whichever event it uses.
	 */
	private void cast(int code, Action action) {
		player.getInventory().setItem(0, new ItemStack(Material.BOOK, code));
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, action));
		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, sheep));
	}

	/**
	 * Looking up from 66.62, the sight passes 66 and 67 and stops at the ladder at 68, so the
	 * liquid must fill 67 and leave the ladder's type and data 4 unchanged.
	 */
	private void castUnderALadder(int code, Material liquid) {
		Block ladder = world.getBlockAt(0, 68, 0);
		ladder.setType(Material.LADDER);
		ladder.setData((byte) 4);
		player.direction = new Vector(0, 1, 0);
		cast(code);
		assertEquals(liquid, at(0, 67, 0));
		assertEquals(new BlockState(ladder, Material.LADDER, (byte) 4), ladder.getState());
	}

	private Material at(int x, int y, int z) {
		return world.getBlockAt(x, y, z).getType();
	}

	@Test
	public void pluginStartsAndListensToItsThreeEvents() {
		for (Event.Type type : Event.Type.values())
			assertTrue(server.getPluginManager().getListeners(type).get(0) instanceof SpellBookPlayerListener);
	}

	@Test
	public void heldBookSaysItsName() {
		hold(4, new ItemStack(Material.BOOK, 23));
		assertEquals(List.of("\u00A72Book of earth 3"), player.messages);
	}

	@Test
	public void unknownCodeOrOtherItemSaysNothing() {
		hold(1, new ItemStack(Material.BOOK, 4));
		hold(2, new ItemStack(Material.DIRT, 1));
		hold(3, null);
		assertEquals(List.of(), player.messages);
	}

	@Test
	public void fire1SetsFireNextToTheFaceLookedAt() {
		cast(1, Action.RIGHT_CLICK_AIR);
		assertEquals(Material.FIRE, at(0, 65, 0));
	}

	@Test
	public void fire2PlacesLavaAndKeepsTheBlockAbove() {
		castUnderALadder(2, Material.STATIONARY_LAVA);
	}

	@Test
	public void fire3ExplodesThere() {
		cast(3);
		// The target is the stone at y 64, yet the blast is expected in the empty cell above it.
		assertEquals(List.of(new World.Explosion(new Location(world, 0, 65, 0), 4.5f, true)), world.explosions);
	}

	@Test
	public void water1HealsFourUpToTwenty() {
		player.setHealth(10);
		cast(11);
		assertEquals(14, player.getHealth());
		// From 18, four more points would make 22; the result is capped at 20, which setHealth
		// also requires.
		player.setHealth(18);
		cast(11);
		assertEquals(20, player.getHealth());
	}

	@Test
	public void water2PlacesWaterAndKeepsTheBlockAbove() {
		castUnderALadder(12, Material.STATIONARY_WATER);
	}

	@Test
	public void water3GivesMoreThanFullAir() {
		cast(13);
		assertEquals(400, player.getRemainingAir());
	}

	@Test
	public void earth1PlacesDirt() {
		cast(21);
		assertEquals(Material.DIRT, at(0, 65, 0));
	}

	@Test
	public void earth2BuildsAPillarOfThree() {
		cast(22);
		for (int y = 65; y <= 67; y++)
			assertEquals(Material.DIRT, at(0, y, 0));
		assertEquals(Material.AIR, at(0, 68, 0));
	}

	@Test
	public void earth3BoxesTheTargetWithATorchInside() {
		// The checks hit a floor corner at y 64, an east wall cell and a roof cell at y 68, so the
		// box spans x and z from -2 to 2 around the torch.
		world.getBlockAt(1, 66, 1).setType(Material.STONE);
		cast(23);
		assertEquals(Material.DIRT, at(0, 64, 0));
		assertEquals(Material.TORCH, at(0, 65, 0));
		assertEquals(Material.STONE, at(1, 66, 1));
		assertEquals(Material.DIRT, at(-2, 64, 2));
		assertEquals(Material.DIRT, at(2, 66, 1));
		assertEquals(Material.DIRT, at(1, 68, -1));
		// floor and roof 25 each, walls 3 x 16, the torch and the stone inside
		assertEquals(100, world.types.size());
	}

	@Test
	public void wind1PushesTheEntityAway() {
		cast(31);
		// (2, 0, 0) is the player-to-sheep offset, (3, 0, 0), scaled to length 2.
		assertEquals(new Vector(2, 0, 0), sheep.getVelocity());
	}

	@Test
	public void wind2PullsTheEntityClose() {
		cast(32);
		assertEquals(new Vector(2, 0, 0), sheep.getVelocity().multiply(-1));
	}

	@Test
	public void wind3StrikesTheTarget() {
		cast(33);
		// Unlike the block spells, lightning is expected on the target block itself, not in the
		// empty cell in front of it.
		assertEquals(List.of(new Location(world, 0, 64, 0)), world.lightning);
	}

	@Test
	public void leftClickCastsNothing() {
		cast(21, Action.LEFT_CLICK_BLOCK);
		assertEquals(Material.AIR, at(0, 65, 0));
	}

	@Test
	public void eachSpellNeedsBothPermissions() {
		// The first cast lacks the element node and the next two lack the level node, so neither
		// dirt nor any sheep movement may appear.
		player.permissions.remove("spellBook.use.earth");
		cast(21);
		player.permissions.add("spellBook.use.earth");
		player.permissions.remove("spellBook.use.1");
		cast(21);
		cast(31);
		assertEquals(Material.AIR, at(0, 65, 0));
		assertEquals(new Vector(0, 0, 0), sheep.getVelocity());
	}

	@Test
	public void blockSpellLandsOnTheFaceOfAWall() {
		world.getBlockAt(3, 66, 0).setType(Material.STONE);
		// Looking east from y 66.62, the sight crosses x 1 and 2 and stops at the stone at x 3, so
		// the dirt goes to x 2, on the face toward the player.
		player.direction = new Vector(1, 0, 0);
		cast(21);
		assertEquals(Material.DIRT, at(2, 66, 0));
	}
}
