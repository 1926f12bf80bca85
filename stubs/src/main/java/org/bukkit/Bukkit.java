/* Stand-in (stubs/) for the Bukkit API and the 1.12 server behind it: only what SCases, its tests and the console use. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	/** The main thread: tasks and console lines run on it, a tick being 50 ms. */
	public static final ScheduledExecutorService MAIN = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "Server thread"));
	/** Console commands that no plugin handles, as the server ran them (a prize's command, say). */
	public static final List<String> commandsWithoutHandler = new CopyOnWriteArrayList<>();
	private static final World world = new CraftWorld("world");
	private static final Map<String, Player> players = new ConcurrentHashMap<>();
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final Logger logger = Logger.getLogger("Server");
	private static final CommandSender console = System.out::println;

	static {
		new Entity("Pig", new Location(world, 3.5, 64, -2.5));
	}

	/**
	 * Decided by the thread's name alone, so any thread named "Server thread" counts as the main
	 * one.
	 */
	public static boolean isPrimaryThread() {
		return Thread.currentThread().getName().equals("Server thread");
	}

	public static List<World> getWorlds() {
		return Collections.singletonList(world);
	}

	public static World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		// Returns a fresh copy, not the view that CraftBukkit returns.
		return new ArrayList<>(players.values());
	}

	public static Player getPlayerExact(String name) {
		return players.get(name);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static Logger getLogger() {
		return logger;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	/**
	 * Splits the line on spaces and looks up only the first word; an unknown command is recorded
	 * and printed, and the sender gets no "Unknown command" reply as on a real server.
	 */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = pluginManager.getCommand(words[0]);
		if (command != null)
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		commandsWithoutHandler.add(commandLine);
		System.out.println("[Server] ran a command no plugin handles: " + commandLine);
		return false;
	}

	/** Stand-in: a player joins at the world's spawn; an op has every permission. */
	public static Player join(String name, boolean op) {
		return join(name, op, new Location(world, 0.5, 64, 0.5));
	}

	/** Stand-in: a player joins at that place. */
	public static Player join(String name, boolean op, Location location) {
		Player player = new Player(name, op, location);
		players.put(name, player);
		System.out.println(name + " joined the game" + (op ? " as an op" : ""));
		return player;
	}
}
