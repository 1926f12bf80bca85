/* Stand-in (stubs/) for a HolographicDisplays 2 hologram's visibility. */
package com.gmail.filoghost.holographicdisplays.api;

public class VisibilityManager {
	public void setVisibleByDefault(boolean visibleByDefault) {
		System.out.println("[hologram] " + (visibleByDefault ? "shown" : "hidden"));
	}
}
