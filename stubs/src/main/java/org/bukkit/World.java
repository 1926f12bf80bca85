/* Stand-in (stubs/) for a Bukkit world: one flat world, stone below y 64 and air above. */
package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	/** Stand-in: every particle effect sent, for the tests. */
	public final List<String> particles = new CopyOnWriteArrayList<>();
	private final String name;
	private final List<Entity> entities = new CopyOnWriteArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the live list, whereas CraftBukkit's getEntities builds a new list on each call.
	 */
	public List<Entity> getEntities() {
		return entities;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound] " + sound + " at " + location);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
			double offsetZ, double extra) {
		String line = count + " " + particle + " at " + location + " spread " + offsetX + "/" + offsetY + "/" + offsetZ
				+ " speed " + extra;
		particles.add(line);
		System.out.println("[particles] " + line);
	}
}
