/*
 * Enabling the plugin hands one listener to the server's plugin manager for three player events:
 * changing the held item, interacting, and interacting with an entity.
 */
package synotia.SpellBook;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Casts spells from books: registers the player listener for the events it handles
 */
public class SpellBook extends JavaPlugin {

	/**
	 * There is a single instance, so all three registrations below share whatever state it keeps.
	 */
	private final SpellBookPlayerListener playerListener = new SpellBookPlayerListener(this);

	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvent(Event.Type.PLAYER_ITEM_HELD, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_INTERACT, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_INTERACT_ENTITY, playerListener, Event.Priority.Normal, this);
	}
}
