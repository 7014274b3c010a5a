// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {
	String getName();

	String getDisplayName();

	Location getLocation();

	double getHealth();

	InetSocketAddress getAddress();

	boolean hasPermission(String name);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
