/* Stand-in (stubs/) for Bukkit's scheduler: tasks run on the main thread, a tick being 50 ms, or on their own thread; safe from any thread. */
package org.bukkit.scheduler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Plugin, List<Future<?>>> tasks = new ConcurrentHashMap<>();

	public void runTask(Plugin plugin, Runnable task) {
		keep(plugin, Bukkit.MAIN.schedule(logged(task), 50, TimeUnit.MILLISECONDS));
	}

	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		new Thread(logged(task), plugin + " async task").start();
	}

	public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		keep(plugin, Bukkit.MAIN.scheduleAtFixedRate(logged(task), delay * 50, period * 50, TimeUnit.MILLISECONDS));
	}

	public void cancelTasks(Plugin plugin) {
		List<Future<?>> list = tasks.remove(plugin);
		if (list != null)
			for (Future<?> task : list)
				task.cancel(false);
	}

	private void keep(Plugin plugin, Future<?> task) {
		List<Future<?>> list = tasks.computeIfAbsent(plugin, p -> new CopyOnWriteArrayList<>());
		list.removeIf(Future::isDone);
		list.add(task);
	}

	/** A task that throws is printed, and a repeating one goes on. */
	private static Runnable logged(Runnable task) {
		return () -> {
			try {
				task.run();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		};
	}
}
