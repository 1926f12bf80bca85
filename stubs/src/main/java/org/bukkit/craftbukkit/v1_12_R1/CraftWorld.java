/* Stand-in (stubs/) for the 1.12 server's world behind the Bukkit one, with its internal handle. */
package org.bukkit.craftbukkit.v1_12_R1;

import org.bukkit.World;

import net.minecraft.server.v1_12_R1.WorldServer;

public class CraftWorld extends World {
	private final WorldServer handle = new WorldServer();

	public CraftWorld(String name) {
		super(name);
	}

	public WorldServer getHandle() {
		return handle;
	}
}
