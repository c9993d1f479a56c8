package org.bukkit.block;

import java.util.*;
import java.util.stream.Stream;
import org.bukkit.*;
import org.bukkit.metadata.*;
import org.bukkit.plugin.java.JavaPlugin;

/** Bukkit stand-in: one metadata value a key, as one plug-in runs. */
public class Block implements Metadatable {
	private final Map<String, MetadataValue> metadata = new HashMap<>();
	private final Location location;
	private Material type = Material.AIR;
	public Block(Location location) { this.location = location; }
	public Location getLocation() { return location; }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public List<MetadataValue> getMetadata(String key) { return Stream.ofNullable(metadata.get(key)).toList(); }
	public void setMetadata(String key, MetadataValue value) { metadata.put(key, value); }
	/**
	 * Ignores the owner and drops the key's only value; Bukkit removes only that plugin's value.
	 */
	public void removeMetadata(String key, JavaPlugin owner) { metadata.remove(key); }
}
