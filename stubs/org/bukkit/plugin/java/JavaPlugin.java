package org.bukkit.plugin.java;

import org.bukkit.Server;

/** Stand-in for the server API's plugin base class. */
public abstract class JavaPlugin {

	private Server server;

	/**
	 * Bukkit's initialize also takes the loader, description, data folder, file and class loader.
	 */
	public void initialize(Server server) {
		this.server = server;
	}

	public Server getServer() {
		return server;
	}

	public abstract void onEnable();
}
