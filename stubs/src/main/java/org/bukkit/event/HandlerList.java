// Stand-in for Bukkit's HandlerList: the listeners that the stand-in server calls.
package org.bukkit.event;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class HandlerList {
	public static final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();

	public static void unregisterAll() {
		listeners.clear();
	}

	public static void unregisterAll(Plugin plugin) {
		listeners.values().removeIf(plugin::equals);
	}
}
