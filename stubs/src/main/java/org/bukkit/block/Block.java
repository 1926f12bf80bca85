/* Stand-in (stubs/) for a Bukkit block: equal by world and coordinates. */
package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Not a type or method, so this is not an overview line.
 */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	/**
	 * Stone below y 64 and air above in this stub, whereas Bukkit reads the block actually in the
	 * world.
	 */
	public Material getType() {
		return y < 64 ? Material.STONE : Material.AIR;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Block && ((Block) other).world == world && ((Block) other).x == x
				&& ((Block) other).y == y && ((Block) other).z == z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world.getName(), x, y, z);
	}
}
