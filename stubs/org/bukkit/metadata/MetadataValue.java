package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

/** Bukkit stand-in. */
public interface MetadataValue {
	/**
	 * Bukkit declares this as returning Plugin, not JavaPlugin.
	 */
	JavaPlugin getOwningPlugin();
	Object value();
}
