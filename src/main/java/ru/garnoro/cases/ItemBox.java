/*
 * Holds a name and an ItemStack icon passed to the constructor; only getters read them, and
 * nothing here changes them afterwards.
 */
package ru.garnoro.cases;

import org.bukkit.inventory.ItemStack;

public class ItemBox {

	private String name;
	private ItemStack icon;

	public ItemBox(String name, ItemStack icon) {
		this.name = name;
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public ItemStack getIcon() {
		return icon;
	}
}
