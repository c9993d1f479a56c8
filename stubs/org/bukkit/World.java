package org.bukkit;

/** Bukkit stand-in. */
public record World(String getName) {
}
