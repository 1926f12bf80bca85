/*
 * Holds the plugin's messages and settings as static fields, filled by loadConfiguration from the
 * plugin's configuration. Message texts go through replace so that '&' colour codes become real
 * colours. Sound names stay raw, because Box passes them to Sound.valueOf, which needs exact enum
 * constant names. Every reader needs loadConfiguration to have run first, and the reload command
 * calls it again.
 */
package ru.garnoro.cases;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class Config {
    public static String permission_msg;
    public static String usage;
    public static String not_integer;
    public static String set_key;
    public static String winnest_donate;
    public static String gui_name;
    public static String null_keys;
    public static String last_five_winners;
    public static String null_winner;
    public static String info;
    public static String location_chest_seted;
    /**
     * Box splits this on a newline into a title and a subtitle.
     */
    public static String titles;
    public static String open;
    public static String sound_chest_open;
    public static String sound_chest_close;
    public static String sound_pickup;
    public static String sound_click;
    public static String sound_levelup;
    public static String freecase;
    public static String freecase_time_msg;
    /**
     * Broadcast to everyone when a case is won, one message per entry.
     */
    public static ArrayList<String> opened_case;
    public static boolean title_on_open, free_case;
    public static int freecase_time;
    public static double circle_height;

    /**
     * Turns '&' followed by a colour or format code into Minecraft's section-sign form and leaves
     * other text unchanged.
     */
    public static String replace(String what) {
        return ChatColor.translateAlternateColorCodes('&', what);
    }
    public static void loadConfiguration() {
        final FileConfiguration cfg = Main.getInstance().getConfig();
        permission_msg = replace(cfg.getString("permission_msg"));
        usage = replace(cfg.getString("usage"));
        not_integer = replace(cfg.getString("not_integer"));
        set_key = replace(cfg.getString("set_key"));
        winnest_donate = replace(cfg.getString("winnest_donate"));
        gui_name = replace(cfg.getString("gui_name"));
        null_keys = replace(cfg.getString("null_keys"));
        last_five_winners = replace(cfg.getString("last_five_winners"));
        null_winner = replace(cfg.getString("null_winner"));
        info = replace(cfg.getString("info"));
        location_chest_seted = replace(cfg.getString("location_chest_seted"));
        titles = replace(cfg.getString("titles"));
        open = replace(cfg.getString("open"));
        // An unknown sound name fails only later, in Sound.valueOf with IllegalArgumentException
        // while the animation runs.
        sound_chest_open = cfg.getString("sound_chest_open");
        sound_chest_close = cfg.getString("sound_chest_close");
        sound_pickup = cfg.getString("sound_pickup");
        sound_levelup = cfg.getString("sound_levelup");
        sound_click = cfg.getString("sound_click");
        freecase = replace(cfg.getString("freecase"));
        freecase_time_msg = replace(cfg.getString("freecase_time_msg"));
        Config.free_case = cfg.getBoolean("free_case");
        Config.title_on_open = cfg.getBoolean("title_on_open");
        Config.freecase_time = cfg.getInt("freecase_time");
        Config.circle_height = cfg.getDouble("circle_height");
        opened_case = (ArrayList<String>) cfg.getStringList("opened_case");
    }
}
