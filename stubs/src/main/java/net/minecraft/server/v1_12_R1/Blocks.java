/* Stand-in (stubs/) for the 1.12 server's internal block kinds: the chest alone. */
package net.minecraft.server.v1_12_R1;

public class Blocks {
	public static final Block CHEST = new Block("chest");
}
