/*
 * Loads box.yml from the plugin data folder into a static YAML configuration shared by every
 * instance, copying the bundled default first if the file is missing. starter() then caches the
 * title lines, queue text, prize ids and chest location from that shared configuration. The
 * per-prize lookups and the player key counts read the file from disk again on each call, so they
 * see what setChest and addKeys have saved. Key counts live under "players.<lowercased name>", and
 * setChest stores a new location and then restarts the plugin so that everything is rebuilt.
 */
package ru.garnoro.cases;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import ru.garnoro.cases.utils.Utils;

public class ConfigBox {

	/**
	 * Captured when the object is built, so Main.getInstance() must already be set; onEnable
	 * assigns it before it constructs ConfigBox.
	 */
	private Main main = Main.getInstance();

	private List<String> title = new ArrayList<>();
	private String queue;
	private Location location;
	private Set<String> prize;
	private static File boxFile;
	/**
	 * Set by create(); each later call replaces it for every instance.
	 */
	private static FileConfiguration boxConfig;

	private static File getPlayerFile() {
		return boxFile;
	}

	public static void create() {
		boxFile = new File(Main.getInstance().getDataFolder().getAbsolutePath(), "box.yml");
		// saveResource with false never overwrites, so the bundled default is copied only when the
		// file is absent.
		if (!boxFile.exists()) {
			boxFile.getParentFile().mkdirs();

			Main.getInstance().saveResource("box.yml", false);
		}
		boxConfig = new YamlConfiguration();
		// Load errors are only printed, so startup carries on with whatever the configuration
		// holds.
		try {
			boxConfig.load(boxFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}

	public FileConfiguration get() {
		return boxConfig;
	}

	public ConfigBox() {
		// Loads the shared configuration here so that get() is never null once an instance exists.
		create();
	}

	public void starter() {
		title = get().getStringList("title");
		// Each line goes through Config.replace in place, so Config must be loaded before
		// starter() runs.
		title.replaceAll(s -> Config.replace(s));
		queue = Config.replace(get().getString("queue"));
		// Only the top-level keys under "prize" are kept, for example "1" and "2", and box.yml
		// must contain that section.
		prize = get().getConfigurationSection("prize").getKeys(false);
		location = Utils.StringToLocation((get().getString("location")));
	}

	public List<String> getTitle() {
		return title;
	}

	public String getQueue() {
		return queue;
	}

	public Set<String> getPrize() {
		return prize;
	}

	public Location getLocation() {
		return location;
	}

	public String getName(int id) {
		// This default is returned only if the file is still missing; an existing file without the
		// key gives null.
		String name = "§cОШИБКА";
		File file = new File(main.getDataFolder(), "box.yml");
		if (!file.exists())
			main.saveResource("box.yml", false);
		if (file.exists()) {
			YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
			name = config.getString("prize." + id + ".name");
		}
		return name;
	}

	public int getIcon(int id) {
		int icon = 7;
		File file = new File(main.getDataFolder(), "box.yml");
		if (!file.exists())
			main.saveResource("box.yml", false);
		if (file.exists()) {
			YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
			// The icon value must be a numeric string, or parseInt throws.
			icon = Integer.parseInt(config.getString("prize." + id + ".icon"));
		}
		return icon;
	}

	public void setChest(Location loc) {

		File file = new File(main.getDataFolder(), "box.yml");
		if (!file.exists())
			main.saveResource("box.yml", false);
		if (file.exists()) {
			YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
			config.set("location", Utils.LocationToString(loc));
			try {
				// The save comes before the restart, so the re-enabled plugin reads the new
				// location; the old hologram is deleted first so it does not stay in the world.
				config.save(file);
				Main.getInstance().getBox().hologram.delete();
				Main.getInstance().getPluginLoader().disablePlugin(Main.getInstance());
				Main.getInstance().getPluginLoader().enablePlugin(Main.getInstance());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public String getCommand(int id) {

		String command = null;

		File file = new File(main.getDataFolder(), "box.yml");
		if (!file.exists())
			main.saveResource("box.yml", false);
		if (file.exists()) {

			YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
			command = config.getString("prize." + id + ".command");
		}
		return command;
	}

	/**
	 * Names are lowercased, so "Steve" and "steve" share one count, and an unknown player has 0.
	 */
	public int getKeys(String player) {

		int cases = 0;

		File file = new File(main.getDataFolder(), "box.yml");
		if (!file.exists())
			main.saveResource("box.yml", false);
		if (file.exists()) {
			YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
			if (config.get("players." + player.toLowerCase()) != null)
				cases = config.getInt("players." + player.toLowerCase());
		}
		return cases;
	}

	public void addKeys(String player, int casesNew) {

		// The current count comes from a separate read, then the sum is written: 2 stored plus 1
		// gives 3, and a negative amount subtracts with no lower bound.
		int cases = getKeys(player);

		File file = new File(main.getDataFolder(), "box.yml");
		if (!file.exists())
			main.saveResource("box.yml", false);
		if (file.exists()) {
			YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

			config.set("players." + player.toLowerCase(), cases + casesNew);

			try {
				config.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
