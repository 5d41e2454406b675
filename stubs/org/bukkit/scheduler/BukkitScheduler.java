// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	long tick;
	final TreeMap<Long, List<Runnable>> tasks = new TreeMap<Long, List<Runnable>>();

	/**
	 * Returns no task id, unlike Bukkit's, which returns an int one.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay){
		tasks.computeIfAbsent(tick + delay, due -> new ArrayList<Runnable>()).add(task);
	}

	public void runTo(long now){
		while (!tasks.isEmpty() && tasks.firstKey() <= now) {
			Map.Entry<Long, List<Runnable>> due = tasks.pollFirstEntry();
			tick = due.getKey();
			for (Runnable task : due.getValue()) task.run();
		}
		tick = now;
	}
}
