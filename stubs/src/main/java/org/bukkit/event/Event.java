/* Stand-in (stubs/) for a Bukkit event; the stand-in's two events can both be cancelled, so it is kept here. */
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
