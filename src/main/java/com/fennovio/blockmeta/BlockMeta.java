/*
 * Keeps the custom item meta of placed blocks and puts it back on the item they drop. Placing an
 * item whose meta has a display name, enchantments, lore or item flags tags the block with that
 * meta and saves it in the config under worlds, then world name, then an "x,y,z" key, and onEnable
 * reattaches saved meta to non-air blocks. Breaking a tagged block records its material, which
 * onItemSpawn matches against the drop before copying the meta over. A task one tick later clears
 * both tags and the saved entry, and the requireSilkTouch setting limits the copy to silk-touch
 * breaks.
 */
package com.fennovio.blockmeta;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.bukkit.plugin.java.JavaPlugin;

public final class BlockMeta extends JavaPlugin implements Listener {
	private boolean requireSilkTouch;
	private ConfigurationSection worldsSection;
	/**
	 * Maps each world name to its config section, filled while loading and on first write, so
	 * setLocation reuses the section already under worlds instead of creating it again.
	 */
	private final Map<String, ConfigurationSection> worldConfigs = new HashMap<>();
	
	private void setLocation(final Location location, final ConfigurationSerializable itemMeta) {
		final World w = location.getWorld();
		ConfigurationSection cs = worldConfigs.get(w.getName());
		if (cs == null) {
			cs = worldsSection.createSection(w.getName());
			worldConfigs.put(w.getName(), cs);
		}
		// A block at (10, 64, -3) gives the key "10,64,-3"; passing null meta removes the key,
		// which is how breaks clear an entry.
		cs.set(location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ(), itemMeta);
		saveConfig();
	}

	public BlockMeta(){
		
	}

	@Override
	public void onLoad(){
		super.onLoad();
	}

	@Override
	public void onDisable(){
	
	}

	@Override
	public void onEnable(){
		Bukkit.getPluginManager().registerEvents(this, this);
		// worldsSection is only set here, so a second enable skips command registration and
		// reloading.
		if (worldsSection == null) {
			//initialize the config file
			final FileConfiguration config = getConfig();
			getCommand("blockmeta").setExecutor(new CommandExecutor(){
				@Override
				public boolean onCommand(CommandSender sender, Command command, String alias, String args[]) {
					// Anything but "true" in any case parses as false, so "yes" turns the setting
					// off; returning false lets Bukkit show the command's usage.
					if (alias.equalsIgnoreCase("requireSilkTouch") && args.length > 0) {
						config.set("requireSilkTouch", requireSilkTouch = Boolean.parseBoolean(args[0]));
						saveConfig();
						return true;
					}
					return false;
				}
			});
			if (!config.isSet("requireSilkTouch")) {
				config.set("requireSilkTouch", false);
			}
			requireSilkTouch = config.getBoolean("requireSilkTouch");
			
			worldsSection = config.getConfigurationSection("worlds");
			if (worldsSection == null) {
				worldsSection = config.createSection("worlds");
			} else {
				try {
					final Map<String, Object>  worldMap = worldsSection.getValues(false);
					for (Entry<String, Object> worldEntry : worldMap.entrySet()) {
						final World world = Bukkit.getWorld(worldEntry.getKey());
						// A value under worlds that is not a section throws here and ends loading
						// through the catch below.
						final ConfigurationSection section = (ConfigurationSection) worldEntry.getValue();
						// Cached before the world check so a world that is not loaded still keeps
						// its section for later writes.
						worldConfigs.put(worldEntry.getKey(), section);
						if (world == null) {
							continue;
						}
						final Map<String, Object> locations = section.getValues(false);
						for (Entry<String, Object> locationEntry : locations.entrySet()) {
							final String locationString = locationEntry.getKey();
							final String[] values = locationString.split(",");
							// Up to nine digits per part keeps each value inside int range for
							// parseInt; keys like "10,64" or "a,b,c" fail and are removed.
							if (!locationString.matches("(-?\\d{1,9},){2}-?\\d{1,9}")) {
								// drop malformed keys and move on to the next entry
								section.set(locationString, null);
								continue;
							}
							final Location location = new Location(world, Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]));
							final Block block = location.getBlock();
							// Air blocks are left untagged, but their config entry stays.
							if (block.getType() != Material.AIR) {
								block.setMetadata("ItemMeta", new FixedMetadataValue(this, locationEntry.getValue()));	
							}
						}
					}
				}catch (Exception e) {
					getLogger().warning("Config file format is incorrect!");
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onBlockPlace(final BlockPlaceEvent event) {
		final ItemStack itemStack = event.getItemInHand();
		if (itemStack.hasItemMeta()) {
			final ItemMeta itemMeta = itemStack.getItemMeta();
			if (itemMeta.hasDisplayName() || itemMeta.hasEnchants() || itemMeta.hasLore() || !itemMeta.getItemFlags().isEmpty()) {
				final Block block = event.getBlockPlaced();
				block.setMetadata("ItemMeta", new FixedMetadataValue(this, itemMeta));
				setLocation(block.getLocation(), itemMeta);
				saveConfig();
			}
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onBlockBreak(final BlockBreakEvent event) {
		final ItemStack tool = event.getPlayer().getItemInHand();
		final Block block = event.getBlock();
		final ItemMeta itemMeta = getMetaDataValue(block, "ItemMeta");
		if (itemMeta != null) {
			// Cleanup waits one tick so onItemSpawn can still read both tags for drops spawned
			// before the task runs.
			Bukkit.getScheduler().runTaskLater(this, new Runnable(){
				public void run() {
					block.removeMetadata("BlockMaterial", BlockMeta.this);
					block.removeMetadata("ItemMeta", BlockMeta.this);
					setLocation(block.getLocation(), null);
					saveConfig();
				}				
			}, 1L);
			// With requireSilkTouch on, a break without silk touch is cleared as any other, but
			// its drop stays plain.
			if (requireSilkTouch && (!tool.hasItemMeta() || !tool.getItemMeta().hasEnchant(Enchantment.SILK_TOUCH))) {
				return;
			}
			// Only this tag lets onItemSpawn copy the meta, so the early return above leaves the
			// drop plain.
			block.setMetadata("BlockMaterial", new FixedMetadataValue(this, block.getType()));
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onItemSpawn(final ItemSpawnEvent event) {
		final Block block = event.getLocation().getBlock();
		final Material blockMaterial = getMetaDataValue(block, "BlockMaterial");
		final ItemStack dropedItem = event.getEntity().getItemStack();
		// blockMaterial is null for untagged blocks and so never equals a drop's type; a drop of a
		// different material than the broken block keeps its own meta.
		if (blockMaterial == dropedItem.getType()) {
			final ItemMeta blockItemMeta = getMetaDataValue(block, "ItemMeta");
			dropedItem.setItemMeta(blockItemMeta);
		}
	}
	
	/**
	 * Returns the first value this plugin owns under key, cast unchecked to the type the caller
	 * assigns it to, or null when there is none.
	 */
	private <T> T getMetaDataValue(final Metadatable object, final String key) {
		for (MetadataValue value : object.getMetadata(key)) {
			if (BlockMeta.this == value.getOwningPlugin()) {
				return (T) value.value();
			}
		}
		return null;
	}
	
}
