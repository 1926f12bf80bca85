/* Stand-in (stubs/) for Bukkit's plugin manager: loads plugins from their plugin.yml, turns them on and off, runs events. */
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
	private final List<Handler> handlers = new CopyOnWriteArrayList<>();

	/** Stand-in: loads the plugin whose plugin.yml the class loader holds; its data folder is in pluginsFolder. */
	public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
		plugin.init(name, new File(pluginsFolder, name), ((Map<?, ?>) description.get("commands")).keySet());
		plugins.add(plugin);
		return plugin;
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).getLogger().info("Enabling " + plugin);
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).getLogger().info("Disabling " + plugin);
		((JavaPlugin) plugin).setEnabled(false);
		handlers.removeIf(handler -> handler.plugin == plugin);
		Bukkit.getScheduler().cancelTasks(plugin);
	}

	/** Stand-in: the command of that name of an enabled plugin, or null. */
	public PluginCommand getCommand(String name) {
		for (JavaPlugin plugin : plugins)
			if (plugin.isEnabled() && plugin.getCommand(name.toLowerCase()) != null)
				return plugin.getCommand(name.toLowerCase());
		return null;
	}

	/** Every method marked @EventHandler, private ones too, with one event parameter. */
	public void registerEvents(Listener listener, Plugin plugin) {
		// This registers for a plugin that is not enabled too, where Bukkit throws.
		for (Method method : listener.getClass().getDeclaredMethods())
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.add(new Handler(plugin, listener, method));
			}
	}

	/**
	 * Handlers run in registration order, and every one gets the event even once it is cancelled,
	 * as there is no priority or ignoreCancelled here as in Bukkit.
	 */
	public void callEvent(Event event) {
		for (Handler handler : handlers)
			if (handler.method.getParameterTypes()[0].isInstance(event))
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
	}

	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}
}
