/* Stand-in (stubs/) for the 1.12 server's internal world: a block action is printed, as players would see it. */
package net.minecraft.server.v1_12_R1;

public class WorldServer {
	/**
	 * Prints at once, whereas the real world queues the action and sends it later in the tick.
	 */
	public void playBlockAction(BlockPosition position, Block block, int action, int param) {
		System.out.println("[block action] " + block + " at " + position + ": " + action + " " + param);
	}
}
