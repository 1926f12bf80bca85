/* Stand-in (stubs/) for Bukkit's listener. */
package org.bukkit.event;

public interface Listener {
}
