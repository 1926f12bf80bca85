/* Stand-in (stubs/) for a HolographicDisplays 2 hologram's visibility. */
package com.gmail.filoghost.holographicdisplays.api;

public class VisibilityManager {
	public void setVisibleByDefault(boolean visibleByDefault) {
		Hologram.onMainThread("visibility");
		System.out.println("[hologram] " + (visibleByDefault ? "shown" : "hidden"));
	}
}
