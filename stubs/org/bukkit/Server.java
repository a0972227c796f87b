package org.bukkit;

import java.io.InputStream;
import java.util.Properties;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the game server: loads the plugin's main class named by plugin.yml and enables it. */
public class Server {

	private final PluginManager pluginManager = new PluginManager();

	public Server() {
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			Properties description = new Properties();
			// The file is read as Java properties, which accept simple "key: value" lines, where
			// Bukkit parses plugin.yml as YAML.
			description.load(in);
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor()
					.newInstance();
			plugin.initialize(this);
			plugin.onEnable();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
