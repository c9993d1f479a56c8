package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

/** Bukkit stand-in: blocks stay while the program runs. */
public record Location(World getWorld, int getBlockX, int getBlockY, int getBlockZ) {
	private static final Map<Location, Block> blocks = new HashMap<>();
	public Block getBlock() { return blocks.computeIfAbsent(this, Block::new); }
}
