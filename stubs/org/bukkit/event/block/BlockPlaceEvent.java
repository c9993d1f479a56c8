package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** Bukkit stand-in. */
public record BlockPlaceEvent(Block getBlockPlaced, ItemStack getItemInHand) {
}
