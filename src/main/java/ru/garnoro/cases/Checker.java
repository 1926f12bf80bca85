/*
 * Looks for a newer plugin release by reading the first line of three pages under a base address,
 * which a system property can override. It compares the version line as a number with
 * Main.plugin_version. When the remote version is higher, a repeating task logs the current
 * version, download link, new version and notes, starting now and every 200 ticks after.
 */
package ru.garnoro.cases;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class Checker {

	/**
	 * Network failures reach the caller as IOException; a version line that isn't a number throws
	 * NumberFormatException.
	 */
	public static void checker() throws IOException, MalformedURLException {
		final String address = System.getProperty("scases.checker", "http://203.0.113.10/case/");
		final String about = new Scanner(new URL(address + "about.php").openStream()).nextLine();
		final String download_link = new Scanner(new URL(address + "download.php").openStream())
				.nextLine();
		final String version = new Scanner(new URL(address + "version.php").openStream()).nextLine();
		if (Main.plugin_version < Double.valueOf(version)) {
			new BukkitRunnable() {
				public void run() {
					Bukkit.getLogger().warning("[SCases] У вас старая версия плагина - " + Main.plugin_version);
					Bukkit.getLogger().warning("[SCases] Скачайте новую версию " + download_link);
					Bukkit.getLogger().warning("[SCases] Новая версия - " + version);
					Bukkit.getLogger().warning(Config.replace("[SCases] В новой версии: " + about));
				}
			}.runTaskTimer(Main.getInstance(), 0L, 200L);
		}
	}
}
