// Stand-in for a Bukkit world: a dropped item is printed.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World{
	public void dropItemNaturally(Location location, ItemStack item){
		System.out.println("[World] dropped " + item.getType());
	}
}
