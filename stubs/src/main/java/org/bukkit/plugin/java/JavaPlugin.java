// Stand-in for Bukkit's JavaPlugin: data folder plugins/<name in plugin.yml>, its config.yml and a logger.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	String name = new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/plugin.yml")).get("name").toString();
	File dataFolder = new File("plugins", name);
	File configFile = new File(dataFolder, "config.yml");
	YamlConfiguration config;

	public File getDataFolder() {
		return dataFolder;
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			// Reads only the file on disk; Bukkit's getConfig also applies defaults from the jar's
			// config.yml.
			config = YamlConfiguration.loadConfiguration(configFile);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
