/* Stand-in (stubs/) for the server's start: loads plugins/*.jar, enables them, then runs console lines on the main thread. */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class Main {
	/**
	 * Unlike CraftBukkit's Main, this reads no options: it loads ./plugins, runs console lines one
	 * at a time on the main thread until "stop", then disables every plugin and exits.
	 */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
		File plugins = new File("plugins");
		File[] jars = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
		List<ClassLoader> loaders = new ArrayList<>();
		for (File jar : jars == null ? new File[0] : jars)
			loaders.add(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Main.class.getClassLoader()));
		start(plugins, loaders);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
			if (!line.trim().isEmpty())
				onMain(console(line.trim()));
		onMain(() -> {
			for (Plugin plugin : Bukkit.getPluginManager().getPlugins())
				Bukkit.getPluginManager().disablePlugin(plugin);
		});
		System.exit(0);
	}

	/** Loads a plugin from each class loader's plugin.yml, then enables them on the main thread. */
	public static void start(File pluginsFolder, List<ClassLoader> loaders) throws Exception {
		for (ClassLoader loader : loaders)
			Bukkit.getPluginManager().loadPlugin(loader, pluginsFolder);
		onMain(() -> {
			for (Plugin plugin : Bukkit.getPluginManager().getPlugins())
				Bukkit.getPluginManager().enablePlugin(plugin);
		});
	}

	private static void onMain(Runnable task) {
		try {
			// Blocks until the task has run and only prints its failure, so a failing line does
			// not stop the console loop.
			Bukkit.MAIN.submit(task).get();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** join NAME [op], as NAME LINE, look NAME X Y Z, click NAME left|right, slot NAME N, or a console command. */
	private static Runnable console(String line) {
		String[] words = line.split(" +");
		Player player = words.length > 1 ? Bukkit.getPlayerExact(words[1]) : null;
		switch (words[0]) {
		case "join":
			return () -> Bukkit.join(words[1], line.endsWith(" op"));
		case "as":
			return () -> Bukkit.dispatchCommand(player, line.split(" +", 3)[2]);
		case "look":
			return () -> player.setTargetBlock(player.getWorld().getBlockAt(Integer.parseInt(words[2]),
					Integer.parseInt(words[3]), Integer.parseInt(words[4])));
		case "click":
			return () -> {
				Block block = player.getTargetBlock(null, 5);
				boolean air = block.getType() == Material.AIR;
				Action action = Action.valueOf(words[2].toUpperCase() + (air ? "_CLICK_AIR" : "_CLICK_BLOCK"));
				Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, action, air ? null : block));
			};
		case "slot":
			return () -> {
				InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]));
				Bukkit.getPluginManager().callEvent(event);
				System.out.println("click in slot " + words[2] + (event.isCancelled() ? " cancelled" : " not cancelled"));
			};
		default:
			return () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
		}
	}
}
