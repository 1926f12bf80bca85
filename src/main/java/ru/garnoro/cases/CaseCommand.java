/*
 * Handles the admin command. give adds keys to a named player, info reports a player's key count,
 * setchest records the looked-at block as the chest, and reload rereads the configuration into
 * Config. Only players are checked for the permission; the console passes straight through. It
 * always returns true, so Bukkit never prints the plugin.yml usage, and wrong input gets
 * Config.usage instead.
 */
package ru.garnoro.cases;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CaseCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            final Player p = (Player) sender;
            if (!p.hasPermission("scases.give")) {
                p.sendMessage(Config.permission_msg);
                return true;
            }
        }
            // With no arguments, the sender gets a credit line and the usage text.
            if (args.length == 0) {
                sender.sendMessage(Config.replace("&fПлагин от &aExampleDev"));
                sender.sendMessage(Config.usage);
                return true;
            }
            if (args[0].equalsIgnoreCase("give")) {
                // Needs exactly a name and an amount. The amount may be negative, which takes keys
                // away, and the reply echoes the raw amount text.
                if (args.length == 3) {
                    try {
                        final String user = args[1];
                        // A non-number lands in the catch, and no keys change.
                        final int amount = Integer.parseInt(args[2]);
                        Main.getInstance().getConfigBox().addKeys(user.toLowerCase(), amount);
                        sender.sendMessage(Config.set_key.replace("%player%", user).replace("%key%", args[2]));
                    } catch (NumberFormatException e) {
                        sender.sendMessage(Config.not_integer);
                    }
                }else
                    sender.sendMessage(Config.usage);
            } else if (args[0].equalsIgnoreCase("info")) {
                // Any other argument count gets no reply.
                if (args.length == 2) {
                    final String user = args[1];
                    final int cases = Main.getInstance().getConfigBox().getKeys(user.toLowerCase());
                    sender.sendMessage(Config.info.replace("%key%", String.valueOf(cases)).replace("%player%", user));
                }
            } else if (args[0].equalsIgnoreCase("setchest")) {
                // Needs a block the sender is looking at, so the console is refused.
                if (!(sender instanceof Player)) {
                    sender.sendMessage("\u0422\u0443\u0442 \u0443\u0436\u0435 \u0442\u043e\u043b\u044c\u043a\u043e \u0438\u0433\u0440\u043e\u043a\u0443 \u043c\u043e\u0436\u043d\u043e");
                    return true;
                }
                final Player p = (Player) sender;
                // Takes the target block within 5 blocks; a null transparent set means only air is
                // looked through.
                final Location loc = p.getTargetBlock((Set) null, 5).getLocation();
                // Air means nothing solid was in reach, which is refused.
                if (p.getTargetBlock((Set) null, 5).getType() == Material.AIR) {
                    p.sendMessage("\u0412\u043e\u0437\u0434\u0443\u0445 \u043d\u0435\u043b\u044c\u0437\u044f \u0441\u0434\u0435\u043b\u0430\u0442\u044c \u0431\u043b\u043e\u043a\u043e\u043c!");
                    return true;
                }
                Main.getInstance().getConfigBox().setChest(loc);
                p.sendMessage(Config.location_chest_seted);
            } else if (args[0].equalsIgnoreCase("reload")) {
                // Reloads from disk first, saves the freshly read values back, then copies them
                // into Config's fields; without that last call the messages keep their old text.
                Main.getInstance().reloadConfig();
                Main.getInstance().saveConfig();
                sender.sendMessage(ChatColor.GREEN + "\u041a\u043e\u043d\u0444\u0438\u0433 \u043f\u0435\u0440\u0435\u0437\u0430\u0433\u0440\u0443\u0436\u0435\u043d!");
                Config.loadConfiguration();
            } else
                sender.sendMessage(Config.usage);
        return true;
    }
}
