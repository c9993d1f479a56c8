package org.bukkit.enchantments;

/** Bukkit stand-in. */
public enum Enchantment {
	SILK_TOUCH
}
