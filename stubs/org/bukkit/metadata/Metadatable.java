package org.bukkit.metadata;

import java.util.List;

/** Bukkit stand-in. */
public interface Metadatable {
	/**
	 * Unlike Bukkit, this stub declares no setMetadata, hasMetadata or removeMetadata.
	 */
	List<MetadataValue> getMetadata(String key);
}
