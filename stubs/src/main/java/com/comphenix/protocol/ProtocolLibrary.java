// Stand-in for ProtocolLib's ProtocolLibrary: its manager is the stand-in server.
package com.comphenix.protocol;

import org.bukkit.Bukkit;

public class ProtocolLibrary {
	public static ProtocolManager getProtocolManager() {
		return (ProtocolManager) Bukkit.getServer();
	}
}
