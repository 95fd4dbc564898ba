// Stand-in for the McCombatLevel plug-in: the server's combat lines set the levels.
package com.gmail.mrphpfan;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class McCombatLevel extends JavaPlugin{
	public Map<Player, Integer> levels = new HashMap<>();
	public int getCombatLevel(Player player){
		return levels.getOrDefault(player, 0);
	}
}
