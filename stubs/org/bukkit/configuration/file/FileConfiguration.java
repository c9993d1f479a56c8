package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.Constructor;

/** Bukkit stand-in: maps load as sections, org.bukkit beans by their tags. */
public class FileConfiguration extends ConfigurationSection {
	private final Path file;
	private final Yaml yaml;

	public FileConfiguration(Path file) throws IOException {
		this.file = file;
		final LoaderOptions options = new LoaderOptions();
		options.setTagInspector(tag -> tag.getClassName().startsWith("org.bukkit."));
		yaml = new Yaml(new Constructor(options) {
			@Override
			protected Map<Object, Object> createDefaultMap(int initSize) {
				return (Map) new ConfigurationSection();
			}
		});
		if (Files.exists(file)) {
			// Parse errors propagate here; Bukkit's loadConfiguration logs them and keeps an empty
			// config.
			putAll(yaml.<Map<String, Object>>load(Files.readString(file)));
		}
	}

	public void save() {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, yaml.dump(this));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
