/*
 * Repeatedly sends one particle effect at a fixed location from its own thread until remove() is
 * called. Each instance owns exactly one such thread.
 */
package ru.garnoro.cases.particles;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Particles {

	private Location location;
	private ParticlesPacket.ParticleType type;
	/**
	 * Volatile so that the loop thread sees the write made by remove(); otherwise it might keep
	 * looping.
	 */
	private volatile boolean alive;
	private ItemStack item;

	public ParticlesPacket.ParticleType getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public void remove() {
		this.alive = false;
	}

	public Particles(Location loc, ParticlesPacket.ParticleType type) {
		// Defaults: speed 1, five particles, radius 1, sent every 200 ms.
		this(loc, type, 1d, 5, 1D, null, 200L);
	}

	public Particles(Location loc, ParticlesPacket.ParticleType type, ItemStack item) {
		// Same defaults, but one particle at a time, carrying the given item.
		this(loc, type, 1d, 1, 1D, item, 200L);
	}

	public ItemStack getItem() {
		return item;
	}

	public Particles(Location loc, ParticlesPacket.ParticleType type, double speed, int count, double radius,
			ItemStack item, long update) {
		this.location = loc;
		this.type = type;
		alive = true;
		this.item = item;
		ParticlesPacket effect = new ParticlesPacket(type, speed, count, radius);
		// sends the effect every "update" ms until remove() is called
		new Thread(() -> {
			while (alive)
				try {
					// The sleep comes first, so the first effect appears after one interval.
					// Errors are printed and the loop goes on, so only remove() ends the thread.
					Thread.sleep(update);
					effect.sendToLocation(loc);

				} catch (Exception ex) {
					ex.printStackTrace();
				}
		}).start();
	}

}
