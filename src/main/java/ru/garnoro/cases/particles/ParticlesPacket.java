/*
 * Describes one particle burst, with its type, speed, count and radius fixed at construction, and
 * spawns it at any location given through the world's spawnParticle, using the radius as the
 * spread on all three axes.
 */
package ru.garnoro.cases.particles;

import org.bukkit.Location;
import org.bukkit.Particle;

public class ParticlesPacket {

	/** Each is sent as the Bukkit particle of the same name. */
	public enum ParticleType {
		FLAME, HEART, CLOUD, VILLAGER_HAPPY
	}

	private ParticleType type;
	private double speed;
	private int count;
	private double radius;

	public ParticlesPacket(ParticleType type, double speed, int count, double radius) {
		this.type = type;
		this.speed = speed;
		this.count = count;
		this.radius = radius;
	}

	public void sendToLocation(Location location) {
		// The ParticleType is matched to a Particle by its constant name, so a type with no
		// same-named Particle makes valueOf throw IllegalArgumentException, and a location without
		// a world throws NullPointerException.
		location.getWorld().spawnParticle(Particle.valueOf(type.name()), location, count, radius, radius, radius, speed);
	}
}
