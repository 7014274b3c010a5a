// Stand-in for the Minecraft 1.9 server with Vault and ProtocolLib: loads plugins, takes console lines.
package org.bukkit.craftbukkit.v1_9_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedServerPing;

public class CraftServer implements Server, PluginManager, ServicesManager, BukkitScheduler, ProtocolManager {
	private final PrintStream out;
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final List<Plugin> enabled = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<Class<?>, Object> services = new HashMap<>();
	private final Map<Runnable, Plugin> tasks = new LinkedHashMap<>();
	private final List<PacketListener> packetListeners = new ArrayList<>();
	private final Map<String, Double> balances = new HashMap<>();
	private final Map<String, String> groups = new HashMap<>();
	private long ticks;
	private int nextPort = 50000;

	/** A server with or without Vault and its in-memory economy and permission providers. */
	public CraftServer(PrintStream out, boolean vault) {
		this.out = out;
		if (vault) {
			plugins.put("Vault", () -> new File("plugins", "Vault"));
			services.put(Economy.class, (Economy) player -> balances.getOrDefault(((Player) player).getName(), 0D));
			services.put(Permission.class, new Permission() {
				public String getPrimaryGroup(Player player) {
					return groups.get(player.getName());
				}
			});
		}
		HandlerList.unregisterAll();
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(System.out, true);
		File folder = new File("plugins");
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar, folder);
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +");
			try {
				switch (words[0]) {
				case "join": server.join(words[1]); break;
				case "quit": server.quit(words[1]); break;
				case "ping": server.ping(); break;
				case "op": server.op(words[1]); break;
				case "money": server.money(words[1], Double.parseDouble(words[2])); break;
				case "group": server.group(words[1], words[2]); break;
				case "tick": server.tick(Integer.parseInt(words[1])); break;
				default: server.command(words[0], words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
				}
			} catch (RuntimeException e) {
				System.out.println("Could not run '" + line + "': " + e);
			}
		}
		server.stop();
	}

	/** Loads a plugin jar (or classes folder) by its plugin.yml and enables it, with its data folder in folder. */
	public JavaPlugin load(File jar, File folder) throws Exception {
		// Reads only name, main and commands from plugin.yml, ignoring depend and the other keys
		// Bukkit honours.
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
		Map<String, PluginCommand> declared = new HashMap<>();
		ConfigurationSection section = yml.getConfigurationSection("commands");
		for (String name : section == null ? new ArrayList<String>() : section.getKeys(false)) {
			declared.put(name, new PluginCommand(name));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getString("main")).getDeclaredConstructor().newInstance();
		String name = yml.getString("name");
		plugin.init(this, new PluginDescriptionFile(name), new File(folder, name), declared);
		plugins.put(name, plugin);
		commands.putAll(declared);
		enabled.add(plugin);
		// Enables right after loading, whereas Bukkit loads all plugins before enabling any.
		plugin.onEnable();
		return plugin;
	}

	public CraftPlayer join(String name) {
		CraftPlayer player = new CraftPlayer(name, nextPort++, out);
		players.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
		callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
		return player;
	}

	public void quit(String name) {
		PlayerQuitEvent event = new PlayerQuitEvent(players.get(name), "\u00a7e" + name + " left the game");
		callEvent(event);
		players.remove(name);
		if (event.getQuitMessage() != null) {
			broadcastMessage(event.getQuitMessage());
		}
	}

	public void ping() {
		ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server");
		callEvent(event);
		List<WrappedGameProfile> sample = new ArrayList<>();
		for (String name : players.keySet()) {
			sample.add(new WrappedGameProfile(name, name));
		}
		WrappedServerPing ping = new WrappedServerPing();
		ping.setPlayers(sample);
		PacketEvent packet = new PacketEvent(new PacketContainer(ping));
		for (PacketListener listener : packetListeners) {
			listener.onPacketSending(packet);
		}
		out.println("motd: " + event.getMotd());
		for (WrappedGameProfile profile : ping.getPlayers()) {
			out.println("hover: " + profile.getName());
		}
	}

	public void command(String name, String label, String... args) {
		// Looks up only lower-cased names, with no aliases or plugin-prefixed names as Bukkit's
		// command map has.
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			out.println("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(name.equals("console") ? (CommandSender) out::println : players.get(name), label, args);
		}
	}

	public void op(String name) {
		players.get(name).op = true;
	}

	public void money(String name, double amount) {
		balances.put(name, amount);
	}

	public void group(String name, String group) {
		groups.put(name, group);
	}

	public void tick(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			Thread.sleep(50);
			ticks++;
			for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
				task.run();
			}
		}
	}

	public void stop() {
		for (Plugin plugin : new ArrayList<Plugin>(enabled)) {
			disablePlugin(plugin);
		}
	}

	/**
	 * Ignores EventPriority and calls listeners in registration order, whereas Bukkit orders
	 * handlers by priority.
	 */
	private void callEvent(Object event) {
		for (Listener listener : new ArrayList<Listener>(HandlerList.listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace(out);
					}
				}
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	/**
	 * A fixed port, where CraftBukkit returns the configured server-port.
	 */
	public int getPort() {
		return 25565;
	}

	public String getIp() {
		return "";
	}

	public Collection<CraftPlayer> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Fixed at 20, where CraftBukkit returns the configured max-players.
	 */
	public int getMaxPlayers() {
		return 20;
	}

	/**
	 * A fixed string rather than the running build's version.
	 */
	public String getBukkitVersion() {
		return "1.9-R0.1-SNAPSHOT";
	}

	/**
	 * Sends to online players only; Bukkit also delivers broadcasts to the console.
	 */
	public int broadcastMessage(String message) {
		for (CraftPlayer player : players.values()) {
			player.sendMessage(message);
		}
		return players.size();
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * Drops the plugin's tasks but leaves its listeners and services registered, which Bukkit's
	 * disablePlugin unregisters.
	 */
	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin)) {
			((JavaPlugin) plugin).onDisable();
			tasks.values().removeIf(plugin::equals);
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		HandlerList.listeners.put(listener, plugin);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		Object provider = services.get(service);
		return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
	}

	/**
	 * Returns the current task count rather than a unique task id as Bukkit does.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		long first = ticks + delay;
		tasks.put(() -> {
			if (ticks >= first && (ticks - first) % period == 0) {
				task.run();
			}
		}, plugin);
		return tasks.size();
	}

	public void addPacketListener(PacketListener listener) {
		packetListeners.add(listener);
	}
}
