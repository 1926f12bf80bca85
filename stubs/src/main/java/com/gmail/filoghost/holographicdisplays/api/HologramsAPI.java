/* Stand-in (stubs/) for the HolographicDisplays 2 API: holograms are printed, not shown. */
package com.gmail.filoghost.holographicdisplays.api;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class HologramsAPI {
	/**
	 * No main-thread or null checks here, unlike the real createHologram.
	 */
	public static Hologram createHologram(Plugin plugin, Location source) {
		System.out.println("[hologram] made at " + source);
		return new Hologram(source);
	}
}
