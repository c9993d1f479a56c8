package org.bukkit.command;

/** Bukkit stand-in. */
public class Command {
	public final String usage;
	/**
	 * Null until set; Bukkit's PluginCommand defaults to its plugin.
	 */
	public CommandExecutor executor;
	public Command(String usage) { this.usage = usage; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
