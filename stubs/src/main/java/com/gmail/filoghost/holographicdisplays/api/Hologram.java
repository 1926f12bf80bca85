/* Stand-in (stubs/) for a HolographicDisplays 2 hologram: its lines are printed and kept, its moves are not printed.
 * Like the server's, it is changed on the main thread only. */
package com.gmail.filoghost.holographicdisplays.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Hologram {
	private final List<String> lines = new CopyOnWriteArrayList<>();
	private final VisibilityManager visibilityManager = new VisibilityManager();
	private volatile Location location;

	Hologram(Location location) {
		this.location = location;
	}

	/**
	 * Returns nothing here, whereas the real appendTextLine returns the new TextLine.
	 */
	public void appendTextLine(String text) {
		lines.add(text);
		System.out.println("[hologram] line at " + location + ": " + text);
	}

	public void appendItemLine(ItemStack itemStack) {
		lines.add(itemStack.toString());
		System.out.println("[hologram] item at " + location + ": " + itemStack);
	}

	/** Stand-in: the lines, for the tests. */
	public List<String> getLines() {
		return lines;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		onMainThread("teleport");
		this.location = location;
	}

	public void delete() {
		onMainThread("delete");
		System.out.println("[hologram] deleted at " + location + ": " + lines);
	}

	public VisibilityManager getVisibilityManager() {
		return visibilityManager;
	}

	static void onMainThread(String change) {
		if (!Bukkit.isPrimaryThread())
			throw new IllegalStateException("Async hologram " + change);
	}
}
