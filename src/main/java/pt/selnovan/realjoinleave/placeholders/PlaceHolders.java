/*
 * Static helpers turn a player or the server into display strings, and two substitution methods
 * replace %token% markers in config lines with those values. setPlaceHolders covers player and
 * server tokens, and it needs a Player plus the Vault providers that Central stores.
 * setServerPlaceHolders covers only server tokens for use without a player, as in the server-list
 * ping. The TICKS ring buffer and TICK_COUNT are written each tick by Central's scheduled task and
 * read by pegarTPS.
 */
package pt.selnovan.realjoinleave.placeholders;

import java.net.InetSocketAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.server.v1_9_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

import pt.selnovan.realjoinleave.central.Central;
import pt.selnovan.utils.RainbowText;
import pt.selnovan.utils.StringEdit;

public class PlaceHolders {
	public static String pegarPing(Player p) {
		// Reads the ping from the server's internal player entity, so this works only on the
		// CraftBukkit build matching v1_9_R1.
		CraftPlayer craftPlayer = (CraftPlayer) p;
		EntityPlayer entityPlayer = craftPlayer.getHandle();
		return entityPlayer.ping + " ms";
	}

	public static String pegarram() {
		Runtime re = Runtime.getRuntime();
		final int mbnumero = 1048576;
		// Used heap is divided by 1048576 with integer division, so 268435456 bytes in use gives
		// 256MB.
		return ((re.totalMemory() - re.freeMemory()) / mbnumero) + "MB";
	}

	public static int pegarPorta() {
		return Bukkit.getPort();

	}

	public static String pegarServerIp() {
		return Bukkit.getIp();

	}

	public static String pegartempo() {
		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		Date date = new Date();
		return dateFormat.format(date);
	}

	public static String pegarDia() {
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date date = new Date();
		return dateFormat.format(date);
	}

	public static String pegarlugar(Player player) {
		String coords = "X: " + player.getLocation().getBlockX() + " Y: "
				+ player.getLocation().getBlockY() + " Z: "
				+ player.getLocation().getBlockZ();
		return coords;
	}

	public static String pegarVida(Player p) {
		double vida = p.getHealth();
		// Each two points of health is one red symbol out of ten, and the rest are gray; at 15
		// health the >14 branch gives eight red and two gray, and 0 or less gives all gray.
		if (vida > 18) {
			return "&c\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
		} else {
			if (vida > 16) {
				return "&c\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764&7\u2764";
			} else {
				if (vida > 14) {
					return "&c\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764&7\u2764\u2764";
				} else {
					if (vida > 12) {
						return "&c\u2764\u2764\u2764\u2764\u2764\u2764\u2764&7\u2764\u2764\u2764";
					} else {
						if (vida > 10) {
							return "&c\u2764\u2764\u2764\u2764\u2764\u2764&7\u2764\u2764\u2764\u2764";
						} else {
							if (vida > 8) {
								return "&c\u2764\u2764\u2764\u2764\u2764&7\u2764\u2764\u2764\u2764\u2764";
							} else {
								if (vida > 6) {
									return "&c\u2764\u2764\u2764\u2764&7\u2764\u2764\u2764\u2764\u2764\u2764";
								} else {
									if (vida > 4) {
										return "&c\u2764\u2764\u2764&7\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
									} else {
										if (vida > 2) {
											return "&c\u2764\u2764&7\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
										} else {
											if (vida > 0) {
												return "&c\u2764&7\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
											} else {
												return "&7\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public static int pegarJogadoresOnline() {
		return Bukkit.getOnlinePlayers().size();

	}

	public static int pegarMaxPlayers() {
		return Bukkit.getMaxPlayers();

	}

	public static String pegarIp(Player p) {

		InetSocketAddress playerAddress = p.getAddress();
		// The address text has the form host/ip:port; the code takes the part after the first
		// slash and cuts it at the last colon, which drops the port.
		String sfullip = playerAddress.toString();
		String[] fullip = sfullip.split("/");
		String sIpandPort = fullip[1];
		String ip = sIpandPort.substring(0, sIpandPort.lastIndexOf(":"));
		return ip;

	}

	public static String pegarVersao() {
		return Bukkit.getBukkitVersion();
	}

	public static int TICK_COUNT = 0;
	/**
	 * Holds the wall-clock time of the last 600 ticks, indexed by tick count modulo 600.
	 */
	public static long[] TICKS = new long[600];

	public static double pegarTPS(int ticks) {
		// Returns 20.0 until more than the requested number of ticks has been counted.
		if (TICK_COUNT <= ticks) {
			return 20.0D;
		}
		// This is the slot of the tick recorded ticks ago. With TICK_COUNT 100 and ticks 20 it is
		// 79, and if that tick was 1000 ms ago the result is 20 / 1.0 = 20.0. ticks must stay
		// below 600, or the slot wraps onto newer entries.
		int target = (TICK_COUNT - 1 - ticks) % TICKS.length;
		long elapsed = System.currentTimeMillis() - TICKS[target];

		return ticks / (elapsed / 1000.0D);
	}

	public static String pegarNomeMundo(Player p) {
		return p.getLocation().getWorld().getName();

	}

	public static String pegargrupo(Player p) {
		String group = Central.perms.getPrimaryGroup(p);
		if (group == null) {
			return "null";
		} else {
			return group;
		}
	}

	public static double pegarDinheiro(Player p) {
		double money = Central.Economia.getBalance(p);
		return money;
	}

	public static String setPlaceHolders(Player p, String s) {
		// Every getter runs on every call, even when its token is absent, so Central.perms and
		// Central.Economia must already be set. Turning & into § first colors the config text
		// itself but not the values inserted after it, which is why %life% passes pegarVida's &
		// codes through addcor.
		String placeholders = s
				.replaceAll("&", "§")
				.replaceAll("%name%", p.getName())
				.replace("%loc%", pegarlugar(p))
				.replace("%rainbow%", RainbowText.getRainbow())
				.replace("%life%", StringEdit.addcor(pegarVida(p)))
				.replace("%time%", pegartempo())
				.replace("%day%", pegarDia())
				.replace("%serverip%", pegarServerIp())
				.replace("%version%", pegarVersao())
				.replace("%ping%", pegarPing(p))
				.replace("%ram%", pegarram())
				.replace("%worldname%", pegarNomeMundo(p))
				.replace("%port%", String.valueOf(pegarPorta()))
				.replace("%maxplayers%", String.valueOf(pegarMaxPlayers()))
				.replace("%online%", String.valueOf(pegarJogadoresOnline()))
				.replace("%playerip%", pegarIp(p))
				.replace("%yaw%", String.valueOf(p.getLocation().getYaw()))
				.replace("%pitch%", String.valueOf(p.getLocation().getPitch()))
				.replace("%group%", pegargrupo(p))
				.replace("%money%", String.valueOf(pegarDinheiro(p)))
				.replace("%displayname%", p.getDisplayName());

		return placeholders;
	}

	public static String setServerPlaceHolders(String s) {
		String placeholders = s
				.replaceAll("&", "§")
				.replace("%rainbow%", RainbowText.getRainbow())
				.replace("%time%", pegartempo())
				.replace("%day%", pegarDia())
				.replace("%serverip%", pegarServerIp())
				.replace("%version%", pegarVersao()).replace("%ram%", pegarram())
				.replace("%port%", String.valueOf(pegarPorta()))
				.replace("%maxplayers%", String.valueOf(pegarMaxPlayers()))
				.replace("%online%", String.valueOf(pegarJogadoresOnline()));

		return placeholders;
	}

}
