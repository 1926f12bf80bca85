/* Stand-in (stubs/) for Bukkit's meta of a head, whose owner gives its skin. */
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public String toString() {
		return super.toString() + " head of " + owner;
	}
}
