package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** Bukkit stand-in. */
public interface Player {
	ItemStack getItemInHand();
}
