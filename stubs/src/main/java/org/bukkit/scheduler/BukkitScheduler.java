// Stand-in for Bukkit's scheduler: a task runs at the next tick.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler{
	List<Runnable> tasks = new ArrayList<>();
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task){
		tasks.add(task);
	}
	public void tick(){
		List<Runnable> now = tasks;
		tasks = new ArrayList<>();
		for(Runnable r : now){
			r.run();
		}
	}
}
