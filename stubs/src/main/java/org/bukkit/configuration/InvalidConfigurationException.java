/* Stand-in (stubs/) for Bukkit's exception for a file that is not valid YAML. */
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}
}
