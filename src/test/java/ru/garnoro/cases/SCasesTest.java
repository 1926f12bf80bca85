/*
 * Boots one server with the plugin for the whole class and drives it through console and player
 * commands, block clicks, menu clicks and timed waits. Every test shares that server, its players
 * and the plugin's files, so state is read back from box.yml on disk and each test joins players
 * with names of its own. Most calls run on the test thread; setchest is sent to Bukkit.MAIN
 * because the hologram it moves may only change there.
 */
package ru.garnoro.cases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.garnoro.cases.particles.Particles;
import ru.garnoro.cases.particles.ParticlesPacket.ParticleType;

/** Starts the stand-in server once with the plugin loaded from its plugin.yml, and drives it as players and the console do. */
class SCasesTest {
	/**
	 * The plugin's data folder, where config.yml and box.yml are expected, is SCases inside
	 * plugins.
	 */
	static final File plugins = new File("target/test-server/plugins"), data = new File(plugins, "SCases");
	static final World world = Bukkit.getWorld("world");

	@BeforeAll
	static void start() throws Exception {
		// Old files are removed so the plugin writes fresh defaults and missing counts read 0;
		// File.delete quietly fails on non-empty folders.
		for (File file : data.exists() ? data.listFiles() : new File[0])
			file.delete();
		// Loads the plugin named by the plugin.yml on the test class path and returns once it is
		// enabled on the main thread.
		org.bukkit.craftbukkit.Main.start(plugins, List.of(SCasesTest.class.getClassLoader()));
	}

	/**
	 * dispatchCommand is synchronous, so every reply is in the list when it returns; it runs on
	 * the calling thread.
	 */
	static List<String> console(String command) {
		List<String> replies = new ArrayList<>();
		Bukkit.dispatchCommand(replies::add, command);
		return replies;
	}

	/**
	 * A file that can't be read gives an empty configuration, in which every getInt is 0.
	 */
	static YamlConfiguration boxYml() {
		return YamlConfiguration.loadConfiguration(new File(data, "box.yml"));
	}

	static void click(Player player, Action action) {
		// Clicks wherever the box is at that moment, so an earlier setchest changes the block
		// clicked.
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, action, Main.getInstance().getBox().getBlock()));
	}

	/**
	 * Disabling and then enabling reruns the plugin's start-up, which is where the update check
	 * happens.
	 */
	static void restart() {
		Main.getInstance().getPluginLoader().disablePlugin(Main.getInstance());
		Main.getInstance().getPluginLoader().enablePlugin(Main.getInstance());
	}

	@Test
	void startWritesTheFilesShowsTheBoxAndRemovesEntities() {
		assertTrue(new File(data, "config.yml").isFile());
		List<String> title = new ArrayList<>();
		// '&' is replaced everywhere, which matches the plugin's colour translation only when
		// every '&' is followed by a colour code.
		boxYml().getStringList("title").forEach(line -> title.add(line.replace('&', '§')));
		assertEquals(title, Main.getInstance().getBox().hologram.getLines());
		// Bukkit's static block places a pig in the world, so this holds only once the plugin has
		// removed every entity that is not a player.
		assertTrue(world.getEntities().stream().allMatch(entity -> entity instanceof Player));
	}

	@Test
	void updateCheckWarnsOfANewerVersionOnlyAndSurvivesNoAnswer() throws Exception {
		// This folder acts as the update site named by the scases.checker property, with one
		// answer in each file.
		Path answers = Files.createDirectories(Path.of("target/update"));
		Files.writeString(answers.resolve("about.php"), "призы");
		Files.writeString(answers.resolve("download.php"), "http://localhost/SCases.jar");
		List<String> warnings = new CopyOnWriteArrayList<>();
		// Only WARNING records are kept, and the handler stays attached for the rest of the run.
		Bukkit.getLogger().addHandler(new Handler() {
			public void publish(LogRecord record) {
				if (record.getLevel() == Level.WARNING)
					warnings.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		String address = System.getProperty("scases.checker");
		System.setProperty("scases.checker", answers.toUri().toString());
		try {
			Files.writeString(answers.resolve("version.php"), "1.2");
			restart();
			Thread.sleep(500);
			// A newer version, 1.2, must give four warnings: the second ends with the download.php
			// answer and the third with the version.
			assertEquals(4, warnings.size());
			assertTrue(warnings.get(1).endsWith("http://localhost/SCases.jar") && warnings.get(2).endsWith("1.2"));
			warnings.clear();
			Files.writeString(answers.resolve("version.php"), "1.1");
			restart();
			Thread.sleep(500);
			assertEquals(List.of(), warnings);
			// The version request fails for a folder that does not exist, yet the plugin must
			// still start and answer with its usage.
			System.setProperty("scases.checker", answers.toUri() + "missing/");
			restart();
			assertTrue(console("scases").contains(Config.usage));
			Files.writeString(answers.resolve("version.php"), "<html>Not Found</html>");
			System.setProperty("scases.checker", answers.toUri().toString());
			restart();
			assertTrue(console("scases").contains(Config.usage));
			// Port 0 picks a free port, and the socket accepts the connection but never replies,
			// so restart must return within 5 seconds.
			try (ServerSocket silent = new ServerSocket(0)) {
				System.setProperty("scases.checker", "http://localhost:" + silent.getLocalPort() + "/");
				assertTimeoutPreemptively(Duration.ofSeconds(5), SCasesTest::restart);
			}
		} finally {
			System.setProperty("scases.checker", address);
		}
	}

	@Test
	void giveAddsKeysAndInfoTellsThem() {
		console("scases give Steve 2");
		// The reply gives the amount added (3), while info reports the total, 2 + 3 = 5.
		assertEquals(List.of(Config.set_key.replace("%player%", "Steve").replace("%key%", "3")), console("scases give Steve 3"));
		assertEquals(List.of(Config.info.replace("%key%", "5").replace("%player%", "Steve")), console("scases info Steve"));
		// Counts are saved under the lowercased name.
		assertEquals(5, boxYml().getInt("players.steve"));
		assertEquals(List.of(Config.not_integer), console("scases give Steve five"));
		assertEquals(List.of(Config.usage), console("scases give Steve"));
		// A player who is not an op gets permission_msg, and nothing is saved for them.
		Player alex = Bukkit.join("Alex", false);
		Bukkit.dispatchCommand(alex, "scases give Alex 1");
		assertEquals(List.of(Config.permission_msg), alex.messages);
		assertEquals(0, boxYml().getInt("players.alex"));
	}

	@Test
	void setchestMovesTheBoxToTheBlockLookedAt() throws Exception {
		Player sam = Bukkit.join("Sam", true);
		Block box = Main.getInstance().getBox().getBlock();
		assertEquals(1, console("scases setchest").size());
		// The block at y 66 is air, so setchest must refuse with one message and leave the box
		// where it is.
		sam.setTargetBlock(world.getBlockAt(1, 66, 0));
		Bukkit.dispatchCommand(sam, "scases setchest");
		assertEquals(1, sam.messages.size());
		assertEquals(box, Main.getInstance().getBox().getBlock());
		sam.setTargetBlock(world.getBlockAt(2, 63, 0));
		// Submitted to the main thread and awaited, because moving the box also teleports its
		// hologram.
		Bukkit.MAIN.submit(() -> Bukkit.dispatchCommand(sam, "scases setchest")).get();
		assertEquals(Config.location_chest_seted, sam.messages.get(1));
		assertEquals("world,2.0,63.0,0.0", boxYml().getString("location"));
		assertEquals(world.getBlockAt(2, 63, 0), Main.getInstance().getBox().getBlock());
		// The hologram sits over the block's centre: 2 + 0.5, 63 + 1.8 and 0 + 0.5 give 2.50 64.80
		// 0.50.
		assertEquals("world 2.50 64.80 0.50", Main.getInstance().getBox().hologram.getLocation().toString());
	}

	@Test
	void reloadUsesTheChangedMessages() throws Exception {
		Path config = data.toPath().resolve("config.yml");
		// .* stops at the end of the line, so only the usage line changes.
		Files.writeString(config, Files.readString(config).replaceFirst("usage: .*", "usage: '&eНовая подсказка'"));
		console("scases reload");
		assertEquals("§eНовая подсказка", console("scases").get(1));
	}

	@Test
	void freecaseGivesAKeyThenTheTimeLeft() {
		Player mia = Bukkit.join("Mia", false);
		Bukkit.dispatchCommand(mia, "freecase");
		Bukkit.dispatchCommand(mia, "freecase");
		assertEquals(1, boxYml().getInt("players.mia"));
		assertEquals(Config.freecase, mia.messages.get(0));
		// An hour remains on the cooldown, and 3599 allows one second to pass between the two
		// calls.
		assertTrue(List.of("3600", "3599").stream().anyMatch(left -> mia.messages.get(1).equals(Config.freecase_time_msg.replace("%time%", left))));
		// free_case is a shared static, so the finally block restores it for the other tests.
		Config.free_case = false;
		try {
			Player noa = Bukkit.join("Noa", false);
			Bukkit.dispatchCommand(noa, "freecase");
			assertEquals(List.of(), noa.messages);
			assertEquals(0, boxYml().getInt("players.noa"));
		} finally {
			Config.free_case = true;
		}
	}

	@Test
	void openingSpendsAKeyAndRunsTheLastPrize() throws Exception {
		Player kate = Bukkit.join("Kate", false), bob = Bukkit.join("Bob", false);
		// Ivan is in a world Bukkit.getWorld does not know, and opening must still work even
		// though Location.distance throws across worlds.
		Bukkit.join("Ivan", false, new Location(new World("world_nether"), 0.5, 64, 0.5));
		click(kate, Action.RIGHT_CLICK_BLOCK);
		assertEquals(List.of(Config.null_keys), kate.messages);
		console("scases give Kate 1");
		console("scases give Bob 1");
		click(kate, Action.RIGHT_CLICK_BLOCK);
		assertEquals(0, boxYml().getInt("players.kate"));
		// Bob's click while Kate's opening is running is turned away with the queue message.
		click(bob, Action.RIGHT_CLICK_BLOCK);
		assertEquals(List.of(Main.getInstance().getConfigBox().getQueue()), bob.messages);
		Box box = Main.getInstance().getBox();
		// Polls every 100 ms, for at most 600 × 100 ms = 60 s.
		for (int i = 0; i < 600 && box.isWork(); i++)
			Thread.sleep(100);
		assertFalse(box.isWork());
		// The prize command, with %player% filled in, is run as a console command that no plugin
		// handles.
		assertTrue(Bukkit.commandsWithoutHandler.contains(box.command.replace("%player%", "Kate")));
		assertTrue(kate.messages.contains(Config.open.replace("%group%", box.name).replace("%key%", "0")));
		assertEquals("§7Kate", BoxMenu.getInventory().getItem(47).getItemMeta().getDisplayName());
		assertTrue(bob.getLocation().distance(box.getBlock().getLocation()) > 4);
	}

	@Test
	void leftClickOpensTheReadOnlyMenuOfPrizes() {
		Player lena = Bukkit.join("Lena", false);
		click(lena, Action.LEFT_CLICK_BLOCK);
		Inventory menu = lena.getOpenInventory();
		assertEquals(Config.gui_name, menu.getName());
		YamlConfiguration box = boxYml();
		for (String prize : box.getConfigurationSection("prize").getKeys(false)) {
			// Prize keys are numbers read as text, so prize 0 goes in slot 10 and prize 3 in slot
			// 13.
			int slot = 10 + Integer.parseInt(prize);
			assertEquals(Material.getMaterial(box.getInt("prize." + prize + ".icon")), menu.getItem(slot).getType());
			assertEquals(box.getString("prize." + prize + ".name"), menu.getItem(slot).getItemMeta().getDisplayName());
		}
		// A click on a prize slot must be cancelled so the menu stays read-only.
		InventoryClickEvent click = new InventoryClickEvent(menu, 10);
		Bukkit.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
	}

	@Test
	void particlesAreSentUntilRemoved() throws Exception {
		Particles particles = new Particles(new Location(world, 5, 70, 5), ParticleType.FLAME);
		Thread.sleep(700);
		particles.remove();
		// This pause lets a send that has already started finish before counting.
		Thread.sleep(300);
		int sent = world.particles.size();
		assertTrue(sent >= 2);
		// Each line is the count, the particle and the location as World.spawnParticle formats
		// them.
		assertTrue(world.particles.stream().allMatch(line -> line.startsWith("5 FLAME at world 5.00 70.00 5.00")));
		Thread.sleep(500);
		assertEquals(sent, world.particles.size());
	}
}
