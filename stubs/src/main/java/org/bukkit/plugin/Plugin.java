/* Stand-in (stubs/) for Bukkit's plugin: the stand-in's only kind is JavaPlugin. */
package org.bukkit.plugin;

public interface Plugin {
}
