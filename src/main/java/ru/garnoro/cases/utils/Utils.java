/*
 * Turns locations into comma-separated text and back, and opens or closes a chest lid through the
 * server's internal world. The two text methods must keep the same field order, because
 * StringToLocation reads exactly what LocationToString writes.
 */
package ru.garnoro.cases.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;

import net.minecraft.server.v1_12_R1.BlockPosition;
import net.minecraft.server.v1_12_R1.Blocks;

public class Utils {

	/** "world,x,y,z", as LocationToString writes it. */
	public static Location StringToLocation(String location) {
		// A world name that contains a comma shifts the fields and fewer than four fields throws,
		// while an unknown world name gives a Location whose world is null.
		String[] parts = location.split(",");
		return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
				Double.parseDouble(parts[3]));
	}

	public static String LocationToString(Location location) {
		// Doubles print with a decimal point, so block 2,63,0 in "world" becomes
		// world,2.0,63.0,0.0.
		return location.getWorld().getName() + "," + location.getX() + "," + location.getY() + "," + location.getZ();
	}

	/**
	 * Opens (1) or closes (0) the chest lid for everyone: the Bukkit API has no call for it, so it
	 * goes through the 1.12 server's chest block action.
	 */
	public static void chestSet(Block block, byte state) {
		((CraftWorld) block.getWorld()).getHandle().playBlockAction(
				new BlockPosition(block.getX(), block.getY(), block.getZ()), Blocks.CHEST, 1, state);
	}
}
