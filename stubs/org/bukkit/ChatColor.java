package org.bukkit;

/** Stand-in for the server API's chat colours, with their colour codes. */
public enum ChatColor {
	/**
	 * BLACK, DARK_BLUE, DARK_GRAY and RED from Bukkit's enum are missing here.
	 */
	DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'),
	AQUA('b'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
