/*
 * Builds and refreshes a 54-slot menu showing the prize list and the last five winners. The
 * inventory is static and is created by the constructor, so an instance must exist before update
 * or getInventory is used. Box calls update after each win, which redraws everything.
 */
package ru.garnoro.cases;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class BoxMenu implements Listener {

    private static Inventory inventory;
    /**
     * Winners keyed 1, 2, 3 and so on in win order; the largest key is the newest.
     */
    public static Map<Integer, LWPlayer> lastwin = new ConcurrentHashMap<>();

    public BoxMenu(){
        inventory = Bukkit.createInventory(null, 54, Config.gui_name);
        update();
    }
    public static void update() {
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        skullMeta.setDisplayName(Config.winnest_donate);
        skullMeta.setOwner("MHF_ArrowDown");
        skull.setItemMeta(skullMeta);
        inventory.setItem(4, skull);

        ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§aПустой слот");
        item.setItemMeta(meta);

        // Red panes fill slots 10–16 and 19–25. Reaching 17 jumps to 19, so slots 17 and 18 are
        // left as they were.
        for(int slot = 10; slot <= 25; slot++) {
            if (slot == 17)
                slot = 19;
            inventory.setItem(slot, item);
        }

        int slot = 10;
        ConfigBox config = Main.getInstance().getConfigBox();
        // Prizes overwrite those panes in list order: the eighth goes to slot 19, and at most 14
        // fit. Each id must parse as an integer, or parseInt throws NumberFormatException.
        for(String id : config.getPrize()) {
            if (slot == 17) slot = 19;
            if(slot == 26) break;
            ItemStack icon = new ItemStack(Material.getMaterial(config.getIcon(Integer.parseInt(id))));

            ItemMeta metaicon = icon.getItemMeta();
            metaicon.setDisplayName(config.getName(Integer.parseInt(id)));
            icon.setItemMeta(metaicon);

            inventory.setItem(slot, icon);
            slot++;
        }

        // The same pane item, now black and unnamed, fills slots 38–42 and the bottom row.
        item.setDurability((short) 15);
        meta.setDisplayName(" ");
        item.setItemMeta(meta);

        for(int sl = 38; sl <= 42; sl++)
            inventory.setItem(sl, item);

        for(int sl = 45; sl <= 53; sl++)
            inventory.setItem(sl, item);

        // The skull is reused with a new title as the winners header at slot 40, replacing that
        // pane.
        skullMeta.setDisplayName(Config.last_five_winners);

        skull.setItemMeta(skullMeta);

        inventory.setItem(40, skull);

        int index = 0;

        // Newest win first: with 8 wins, slot 47 gets key 8 and slot 51 gets key 4. With fewer
        // than five wins, the missing keys show red panes numbered 1 to 5 by slot.
        for (int sl = 47; sl <= 51; sl++) {
            if(lastwin.get(lastwin.size() - index) != null) {
                inventory.setItem(sl, lastwin.get(lastwin.size() - index).getItem());
            }else {
                item.setDurability((short)14);
                meta.setDisplayName("§cНет победителя #" + (sl - 46));
                item.setItemMeta(meta);

                inventory.setItem(sl, item);
            }
            index++;
        }

    }

    static Inventory getInventory() {
        return inventory;
    }
}
