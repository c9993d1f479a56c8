package org.bukkit.configuration;

import java.util.*;

/** Bukkit stand-in. */
public class ConfigurationSection extends LinkedHashMap<String, Object> {
	/**
	 * Paths are flat keys here; Bukkit treats dots as nested sections.
	 */
	public boolean isSet(String path) { return containsKey(path); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public Map<String, Object> getValues(boolean deep) { return new LinkedHashMap<>(this); }
	public void set(String path, Object value) { compute(path, (key, old) -> value); }
	public ConfigurationSection createSection(String path) { return (ConfigurationSection) compute(path, (key, old) -> new ConfigurationSection()); }
	public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof ConfigurationSection section ? section : null; }
}
