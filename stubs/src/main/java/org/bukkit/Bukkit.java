// Stand-in for Bukkit's static facade over the one Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.v1_9_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static CraftServer server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces any earlier server, where Bukkit throws once one is set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = (CraftServer) server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static int getPort() {
		return server.getPort();
	}

	public static String getIp() {
		return server.getIp();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static int getMaxPlayers() {
		return server.getMaxPlayers();
	}

	public static String getBukkitVersion() {
		return server.getBukkitVersion();
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}
}
