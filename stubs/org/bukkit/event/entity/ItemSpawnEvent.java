package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Item;

/** Bukkit stand-in. */
public record ItemSpawnEvent(Item getEntity, Location getLocation) {
}
