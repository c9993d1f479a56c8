/*
 * Drives the BlockMeta plug-in through the stub server by placing stone at height 64 and breaking
 * it, then checks whether the dropped item gets back the meta of the item that placed it. Each new
 * Bukkit() restarts the plug-in against the same config.yml, so stored metas and settings must
 * survive a restart.
 */
package com.fennovio.blockmeta;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.*;

public class BlockMetaTest {
	private static final Path CONFIG = Path.of("plugins/BlockMeta/config.yml");

	private static void place(int x, String name) throws Exception {
		final ItemMeta meta = new ItemMeta();
		meta.displayName = name;
		Bukkit.server.place(new Location(Bukkit.getWorld("world"), x, 64, 0).getBlock(), Material.STONE, meta);
	}

	private static ItemMeta drop(int x, ItemMeta tool) throws Exception {
		return Bukkit.server.breakBlock(new Location(Bukkit.getWorld("world"), x, 64, 0).getBlock(), tool).getItemMeta();
	}

	@Before
	public void start() throws Exception {
		// Each test starts with no saved config, so records from earlier tests cannot leak in.
		Files.deleteIfExists(CONFIG);
		new Bukkit();
	}

	@Test
	public void namedBlockDropsNamedAndPlainBlockDropsPlain() throws Exception {
		place(1, "Named");
		place(2, null);
		assertEquals("Named", drop(1, null).displayName);
		assertNull(drop(2, null));
		// A plain block leaves no entry keyed by its coordinates in the saved file.
		assertFalse(Files.readString(CONFIG).contains("2,64,0"));
	}

	@Test
	public void requireSilkTouchCarriesMetaOnlyToSilkTouchDrops() throws Exception {
		final ItemMeta silkTouch = new ItemMeta();
		silkTouch.enchants.put("SILK_TOUCH", 1);
		Bukkit.server.dispatchCommand("requireSilkTouch");
		Bukkit.server.dispatchCommand("requireSilkTouch true");
		place(1, "Named");
		assertNull(drop(1, null));
		place(1, null);
		assertNull(drop(1, silkTouch));
		place(1, "Named");
		assertEquals("Named", drop(1, silkTouch).displayName);
		new Bukkit();
		place(1, "Named");
		// After the restart a drop without a tool still loses the name, so the setting was
		// persisted.
		assertNull(drop(1, null));
	}

	@Test
	public void storedMetasComeBackPastAMalformedKey() throws Exception {
		place(1, "One");
		new Bukkit();
		place(2, "Two");
		// Inserts an entry under the world section whose key is not three numbers.
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("world:", "world:\n    a,b,c: 0"));
		new Bukkit();
		assertEquals("One", drop(1, null).displayName);
		assertEquals("Two", drop(2, null).displayName);
	}
}
