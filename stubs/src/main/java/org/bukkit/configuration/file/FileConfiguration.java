// Stand-in for Bukkit's FileConfiguration, handing the YAML work on to org.bspfsystems:yamlconfiguration.
package org.bukkit.configuration.file;

import java.util.List;

public abstract class FileConfiguration {
	final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

	FileConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) {
		this.yaml = yaml;
	}

	public FileConfigurationOptions options() {
		return new FileConfigurationOptions(yaml);
	}

	public List<String> getStringList(String path) {
		return yaml.getStringList(path);
	}

	public boolean getBoolean(String path) {
		return yaml.getBoolean(path);
	}

	public int getInt(String path) {
		return yaml.getInt(path);
	}

	public String getString(String path) {
		return yaml.getString(path);
	}
}
