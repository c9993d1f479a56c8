package org.bukkit.plugin.java;

import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

/** Bukkit stand-in. */
public class JavaPlugin {
	public FileConfiguration config;
	public void onLoad() {}
	public void onEnable() {}
	public void onDisable() {}
	public FileConfiguration getConfig() { return config; }
	/**
	 * Rethrows write failures; Bukkit's saveConfig logs them instead.
	 */
	public void saveConfig() { config.save(); }
	public Command getCommand(String name) { return Bukkit.server.commands.get(name); }
	public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
}
