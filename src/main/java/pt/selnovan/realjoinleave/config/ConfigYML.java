package pt.selnovan.realjoinleave.config;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Holds the config.yml of the plugin's data folder, loaded by setup and again by reload.
 */
public class ConfigYML {

	private static File file;
	private static FileConfiguration config;

	/**
	 * Call before reload or ficheiro; until then file is null and ficheiro gives null.
	 */
	public static void setup(Plugin p) {
		file = new File(p.getDataFolder(), "config.yml");
		reload();
	}

	public static void reload() {
		config = YamlConfiguration.loadConfiguration(file);
	}

	public static FileConfiguration ficheiro() {
		return config;
	}
}
