package org.bukkit.configuration.serialization;

/** Bukkit stand-in. */
public interface ConfigurationSerializable {
}
