/*
 * Plugin entry point: on enable it needs Vault's economy and permission providers, and keeps them
 * with the plugin instance in public static fields that PlaceHolders and Motd read. Only after
 * both are found does it load the config, register the join, leave and server-ping listeners and
 * the command, and start a task that runs every tick. That task moves the rainbow text on and
 * writes a timestamp into the PlaceHolders tick buffer used for TPS. If either provider is
 * missing, the plugin disables itself and returns before any listener is registered.
 */
package pt.selnovan.realjoinleave.central;

import java.io.File;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import pt.selnovan.realjoinleave.cmd.RealJoinLeaveCMD;
import pt.selnovan.realjoinleave.config.ConfigYML;
import pt.selnovan.realjoinleave.eventos.JoinEvent;
import pt.selnovan.realjoinleave.eventos.LeaveEvent;
import pt.selnovan.realjoinleave.motd.Motd;
import pt.selnovan.realjoinleave.placeholders.PlaceHolders;
import pt.selnovan.utils.RainbowText;

public class Central extends JavaPlugin implements Listener {

	public static Permission perms = null;
	public static Economy Economia = null;
	public static Chat chat = null;
	public static Plugin pl;
	PluginManager pm = Bukkit.getPluginManager();

	@Override
	public void onEnable() {
		// Set first so Motd can pass it as the owning plugin when it registers its packet
		// listener.
		pl = this;
		// Both checks come before listener registration because the placeholder code calls
		// Central.Economia and Central.perms without null checks.
		if (!setupEconomy()) {
			getLogger().warning(
					String.format(
							"[%s] - Desabilitado , devido a ineixistencia do plugin VAULT!",
							getDescription().getName()));
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		if (!setupPermissions()) {
			getLogger().warning(
					String.format(
							"[%s] - Desabilitado , devido a ineixistencia do plugin VAULT!",
							getDescription().getName()));
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		sendLog("Initializing config...");
		IniciarConfig();
		sendLog("Registering Events...");
		registarEventos();
		sendLog("Regisreting Commands...");
		registarComandos();
		// Each tick moves %rainbow% on and records its time for PlaceHolders.pegarTPS.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> {
			RainbowText.startAnimation();
			// The slot is TICK_COUNT modulo 600, so the buffer keeps the last 600 tick times; at
			// count 605 it overwrites slot 5.
			PlaceHolders.TICKS[PlaceHolders.TICK_COUNT % PlaceHolders.TICKS.length] = System.currentTimeMillis();
			PlaceHolders.TICK_COUNT++;
		}, 0, 1);
		sendLog("DONE! The plugin complete the initialization!");
	}

	private boolean setupEconomy() {
		// Returns false when Vault isn't loaded or when no plugin has registered an Economy
		// service.
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer()
				.getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		Economia = rsp.getProvider();
		return Economia != null;
	}

	private boolean setupPermissions() {
		RegisteredServiceProvider<Permission> permissionProvider = getServer()
				.getServicesManager()
				.getRegistration(net.milkbowl.vault.permission.Permission.class);
		if (permissionProvider != null) {
			perms = permissionProvider.getProvider();
		}
		return perms != null;
	}

	@Override
	public void onDisable() {
		HandlerList.unregisterAll(this);
	}

	public void IniciarConfig() {

		// If the file checked here exists, the config is reloaded; otherwise the bundled defaults
		// are written to disk before setup hands the plugin to ConfigYML.
		if (new File(getDataFolder() + "config.yml").exists()) {
			ConfigYML.reload();
		} else {
			getConfig().options().copyDefaults(true);
			saveConfig();
			ConfigYML.setup(this);
		}
	}

	public void registarEventos() {
		pm.registerEvents(this, this);
		pm.registerEvents(new JoinEvent(), this);
		pm.registerEvents(new Motd(), this);
		pm.registerEvents(new LeaveEvent(), this);
	}

	public void registarComandos() {
		// getCommand returns null unless the command is declared in the plugin descriptor.
		getCommand("realjoinandleave").setExecutor(new RealJoinLeaveCMD());

	}

	protected void sendLog(final String msg) {
		Log.info("-------------------");
		Log.info("RealJoin&Leave - " + "Version 0.0.1 ALPHA ~ " + msg);
		Log.info("-------------------");
	}

}
