/* Stand-in (stubs/) for Bukkit's 1.12 materials: the ones SCases and its ymls use, with their legacy ids. */
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), STAINED_GLASS_PANE(160), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), EMERALD(388),
	SKULL_ITEM(397), NETHER_STAR(399);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
