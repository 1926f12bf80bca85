/*
 * Plugin entry point, holding the singleton that the other classes reach through getInstance().
 * onEnable loads both configurations, reads the box settings, builds the box at the stored
 * location, registers the commands and the listener, and clears the worlds of every entity that is
 * not a player.
 */
package ru.garnoro.cases;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.garnoro.cases.utils.TitleAPI;

public class Main extends JavaPlugin {

	/**
	 * Null until onEnable runs, so getInstance() must not be used before then.
	 */
	private static Main instance;

	public static double plugin_version = 1.1;

	public static Main getInstance() {
		return instance;
	}

	private ConfigBox config_box;
	private Box box;

	public static void sendTitleOn(Player p, String title, String subtitle) {
		TitleAPI.sendTitle(p, 20, 40, 20, title, subtitle);
	}

	public void onEnable() {
		instance = this;
		// Runs off the main thread, and its errors are only printed.
		Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
			try {
				Checker.checker();
			} catch (IOException | NumberFormatException e) {
				e.printStackTrace();
			}
		});
		this.saveDefaultConfig();

		config_box = new ConfigBox();
		// The constructor has already loaded box.yml, so this loads it a second time.
		ConfigBox.create();
		// Must come before starter(), because starter() passes the text through Config.replace.
		Config.loadConfiguration();
		getConfigBox().starter();
		// Uses the location that starter() just parsed, so the order of these calls matters.
		box = new Box(config_box.getLocation());
		new BoxMenu();
		getCommand("scases").setExecutor(new CaseCommand());
		getCommand("freecase").setExecutor(new FreeCase());
		getLogger().info("Плагин на кейсы от Mirta запущен");
		// remove every non-player entity in all loaded worlds
		for (World world : Bukkit.getWorlds()) {
			for (Entity e : world.getEntities()) {
				if (!(e instanceof Player) && e != null)
					e.remove();
			}
		}
		Bukkit.getPluginManager().registerEvents(new BoxListener(), this);
	}

	public void onDisable() {
		getLogger().info("КЕЙСЫ от MIRTA офнуты");
		// Clears the box's work flag when the plugin is disabled, including during the restart
		// that setChest triggers.
		getBox().work = false;
	}

	public ConfigBox getConfigBox() {
		return config_box;
	}

	public Box getBox() {
		return box;
	}

}
