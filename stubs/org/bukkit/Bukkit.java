package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Bukkit server stand-in: each new one (re)starts the plug-in; main is its console. */
public class Bukkit implements CommandSender {
	public static Bukkit server;
	public final Map<String, Command> commands = new HashMap<>();
	private Listener listener;
	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private long ticks;

	public Bukkit() throws Exception {
		server = this;
		final Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, properties) -> {
			final Command command = new Command((String) properties.get("usage"));
			commands.put(name.toLowerCase(), command);
			((List<String>) properties.get("aliases")).forEach(alias -> commands.put(alias.toLowerCase(), command));
		});
		final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.config = new FileConfiguration(Path.of("plugins", (String) description.get("name"), "config.yml"));
		plugin.onLoad();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new Bukkit();
		new Scanner(System.in).useDelimiter("\n").forEachRemaining(server::dispatchCommand);
	}

	public static Bukkit getPluginManager() { return server; }
	public static Bukkit getScheduler() { return server; }
	/**
	 * Any name gives a world here; Bukkit returns null for a world that is not loaded.
	 */
	public static World getWorld(String name) { return new World(name); }
	/**
	 * Only the last listener is kept; Bukkit's plugin manager keeps every registered one.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.computeIfAbsent(ticks + delay, due -> new ArrayList<>()).add(task); }

	public void callEvent(Object event) throws Exception {
		for (Method method : listener.getClass().getMethods()) {
			// Handlers run in reflection order, ignoring priority and ignoreCancelled, unlike
			// Bukkit.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
				method.invoke(listener, event);
			}
		}
	}

	public void place(Block block, Material type, ItemMeta meta) throws Exception {
		block.setType(type);
		callEvent(new BlockPlaceEvent(block, new ItemStack(type, meta)));
	}

	public ItemStack breakBlock(Block block, ItemMeta tool) throws Exception {
		callEvent(new BlockBreakEvent(block, () -> new ItemStack(Material.AIR, tool)));
		final ItemStack drop = new ItemStack(block.getType(), null);
		block.setType(Material.AIR);
		callEvent(new ItemSpawnEvent(() -> drop, block.getLocation()));
		// Ticks advance by one only per break, so a scheduled task runs only when later breaks
		// reach its due tick.
		tasks.getOrDefault(++ticks, List.of()).forEach(Runnable::run);
		return drop;
	}

	public void dispatchCommand(String line) {
		final String[] words = line.split(" ");
		final Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			System.out.println("Unknown command: " + words[0]);
		} else if (!command.executor.onCommand(this, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			System.out.println(command.usage);
		}
	}
}
