// Stand-in for CraftBukkit's CraftPlayer: a player on the stand-in server, printing what it receives.
package org.bukkit.craftbukkit.v1_9_R1.entity;

import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import net.minecraft.server.v1_9_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private static final World WORLD = () -> "world";
	private final EntityPlayer handle = new EntityPlayer();
	private final String name;
	private final InetSocketAddress address;
	private final PrintStream out;
	public double health = 20;
	public boolean op;

	public CraftPlayer(String name, int port, PrintStream out) {
		this.name = name;
		this.address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
		this.out = out;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Location getLocation() {
		// A fixed spot, unlike a real player's position.
		return new Location(WORLD, 0.5, 64, 0.5, 0, 0);
	}

	public double getHealth() {
		return health;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	/**
	 * Returns op for any node, where Bukkit checks the node's grant and default.
	 */
	public boolean hasPermission(String name) {
		return op;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println("[" + name + "] sound " + sound);
	}
}
