/*
 * Geometry helper that returns evenly spaced points on a level ring, lifted by the static
 * Config.circle_height, which is read afresh on every call.
 */
package ru.garnoro.cases.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

import ru.garnoro.cases.Config;

public class MathUtil {

	/**
	 * "amount" points evenly round a level circle about the center, raised by circle_height.
	 */
	public static List<Location> getCircleUp(Location center, double radius, int amount) {
		List<Location> locations = new ArrayList<>();
		for (int i = 0; i < amount; i++) {
			// 2 * Math.PI comes first, so the division is done in double; with amount 4 the angles
			// are 0, π/2, π and 3π/2, giving points at +x, +z, -x and -z of the center, and amount
			// 0 gives an empty list.
			double angle = 2 * Math.PI * i / amount;
			locations.add(new Location(center.getWorld(), center.getX() + radius * Math.cos(angle),
					center.getY() + Config.circle_height, center.getZ() + radius * Math.sin(angle)));
		}
		return locations;
	}
}
