/*
 * Builds a head item for a winner, with the player name as its title and the prize and date in its
 * lore.
 */
package ru.garnoro.cases;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class LWPlayer {

	private ItemStack item;

	public LWPlayer(String player, String prize, String data) {
		// Data value 3 selects the player-head form of the skull item, so setOwner can show that
		// player's skin.
		item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setDisplayName("§7" + player);
		meta.setLore(Arrays.asList("", "§fВыиграл: §a" + prize, "§fПолучен: §a" + data));
		meta.setOwner(player);
		item.setItemMeta(meta);
	}

	public ItemStack getItem() {
		return item;
	}
}
