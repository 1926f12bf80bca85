/* Stand-in (stubs/) for a Bukkit command. */
package org.bukkit.command;

public class Command {
}
