/* Stand-in (stubs/) for a Bukkit player: what they are sent is printed and kept. */
package org.bukkit.entity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
	/** Stand-in: the messages and titles this player got, for the tests. */
	public final List<String> messages = new CopyOnWriteArrayList<>(), titles = new CopyOnWriteArrayList<>();
	private final boolean op;
	private Block target;
	private Inventory openInventory;

	public Player(String name, boolean op, Location location) {
		super(name, location);
		this.op = op;
	}

	public String getDisplayName() {
		return getName();
	}

	/**
	 * Every name answers with the op flag, while Bukkit does this only for unregistered
	 * permissions and otherwise uses grants and the permission's own default.
	 */
	public boolean hasPermission(String name) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + getName() + "] " + message);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		titles.add(title + "\n" + subtitle);
		System.out.println("[title to " + getName() + "] " + title + " / " + subtitle);
	}

	/** The block set by setTargetBlock when within maxDistance, else the air the player stands in. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return target != null && target.getLocation().distance(getLocation()) <= maxDistance ? target
				: getLocation().getBlock();
	}

	/** Stand-in: the block this player looks at. */
	public void setTargetBlock(Block block) {
		target = block;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println("[" + getName() + " opened] " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++)
			if (inventory.getItem(slot) != null)
				System.out.println("  " + slot + ": " + inventory.getItem(slot));
	}

	/** Stand-in: the inventory this player has open. */
	public Inventory getOpenInventory() {
		return openInventory;
	}
}
