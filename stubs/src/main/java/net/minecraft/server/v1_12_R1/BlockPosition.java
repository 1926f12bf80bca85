/* Stand-in (stubs/) for the 1.12 server's internal block position. */
package net.minecraft.server.v1_12_R1;

public class BlockPosition {
	private final int x, y, z;

	public BlockPosition(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
