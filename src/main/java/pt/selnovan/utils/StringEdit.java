package pt.selnovan.utils;

import org.bukkit.ChatColor;

public class StringEdit {
	/**
	 * Turns "&" colour codes into "§" ones.
	 */
	public static String addcor(String s) {
		// Only an & followed by a colour or format code changes.
		return ChatColor.translateAlternateColorCodes('&', s);
	}
}
