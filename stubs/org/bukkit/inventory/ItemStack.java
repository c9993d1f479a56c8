package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Bukkit stand-in. */
public class ItemStack {
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type, ItemMeta meta) {
		this.type = type;
		this.meta = meta;
	}
	public Material getType() { return type; }
	public boolean hasItemMeta() { return meta != null; }
	/**
	 * Returns the held object or null; Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
}
