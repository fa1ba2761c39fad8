// Stand-in for Bukkit's YamlConfiguration: nested sections under dotted paths, read and written by snakeyaml.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		try {
			if (file.exists()) {
				c.root = new Yaml().load(Files.readString(file.toPath()));
			}
		} catch (IOException e) {
			// A read failure throws here; Bukkit's loadConfiguration logs it and returns an empty
			// configuration.
			throw new UncheckedIOException(e);
		}
		return c;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = root;
		for (int i = 0; i < keys.length - 1; i++) {
			m = (Map<String, Object>) m.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		}
		m.put(keys[keys.length - 1], value);
	}

	Object get(String path) {
		Object o = root;
		for (String k : path.split("\\.")) {
			o = o instanceof Map ? ((Map<?, ?>) o).get(k) : null;
		}
		return o;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public double getDouble(String path) {
		return get(path) instanceof Number n ? n.doubleValue() : 0;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(o).dump(root));
	}
}
