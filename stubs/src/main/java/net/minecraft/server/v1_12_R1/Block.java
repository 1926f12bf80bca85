/* Stand-in (stubs/) for the 1.12 server's internal block kind. */
package net.minecraft.server.v1_12_R1;

public class Block {
	private final String name;

	public Block(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
