// Stand-in for Bukkit's plug-in manager, handing events to listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager{
	public Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	List<Listener> listeners = new ArrayList<>();
	public JavaPlugin getPlugin(String name){
		return plugins.get(name);
	}
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}
	public void call(Object event){
		for(Listener l : listeners){
			for(Method m : l.getClass().getMethods()){
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)){
					try{
						m.invoke(l, event);
					}catch(Exception e){
						// Bukkit logs a failing handler and goes on; here it ends the call.
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
