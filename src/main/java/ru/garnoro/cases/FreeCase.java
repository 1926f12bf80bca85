/*
 * Handles the free-case command: a player gets one key, and then must wait out a cooldown before
 * getting another. Claim times are held only in memory, keyed by name.
 */
package ru.garnoro.cases;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreeCase implements CommandExecutor {
	public static HashMap<String, Long> cd = new HashMap<String, Long>();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (Config.free_case) {
				if (cd.containsKey(p.getName())) {
					// Left is in seconds: a claim at 1,000,000 ms is 1000 s, and with a 60 s
					// cooldown at 1,030,000 ms this gives 1000 + 60 - 1030 = 30.
					Long left = (cd.get(p.getName()) / 1000) + Config.freecase_time - System.currentTimeMillis() / 1000;
					if (left > 0) {
						p.sendMessage(Config.freecase_time_msg.replace("%time%", String.valueOf(left)));
						return true;
					}
				}
				Main.getInstance().getConfigBox().addKeys(p.getName(), 1);
				p.sendMessage(Config.freecase);
				// The time is recorded only after the key is granted.
				cd.put(p.getName(), System.currentTimeMillis());
			}
		}
		// Always returns true, so no usage text is shown, and a sender that is not a player gets
		// nothing.
		return true;
	}
}
