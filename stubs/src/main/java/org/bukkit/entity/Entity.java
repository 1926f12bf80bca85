/* Stand-in (stubs/) for a Bukkit entity: it stands in its world's entity list until removed. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final String name;
	private final Location location;

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location;
		location.getWorld().getEntities().add(this);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void remove() {
		getWorld().getEntities().remove(this);
		System.out.println("[world] " + name + " removed");
	}

	/** Stand-in: one step of the push along the ground, gravity keeping the entity on it. */
	public void setVelocity(Vector velocity) {
		location.add(velocity.getX(), 0, velocity.getZ());
		System.out.println("[world] " + name + " pushed to " + location);
	}
}
