package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;

/** Bukkit stand-in. */
public class ItemMeta implements ConfigurationSerializable {
	/**
	 * Unlike Bukkit, where ItemMeta is an interface, this stub is a class with mutable public
	 * fields.
	 */
	public String displayName;
	public List<String> lore = new ArrayList<>();
	public Map<String, Integer> enchants = new HashMap<>();
	public Set<String> flags = new HashSet<>();
	public boolean hasDisplayName() { return displayName != null; }
	public boolean hasLore() { return !lore.isEmpty(); }
	public boolean hasEnchants() { return !enchants.isEmpty(); }
	public boolean hasEnchant(Enchantment enchantment) { return enchants.containsKey(enchantment.name()); }
	public Set<String> getItemFlags() { return flags; }
}
