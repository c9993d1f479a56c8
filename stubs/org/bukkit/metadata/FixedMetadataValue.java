package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

/** Bukkit stand-in. */
public record FixedMetadataValue(JavaPlugin getOwningPlugin, Object value) implements MetadataValue {
}
