/* Stand-in (stubs/) for Bukkit's 1.12 particles: the ones ParticlesPacket.ParticleType names. */
package org.bukkit;

public enum Particle {
	FLAME, HEART, CLOUD, VILLAGER_HAPPY
}
