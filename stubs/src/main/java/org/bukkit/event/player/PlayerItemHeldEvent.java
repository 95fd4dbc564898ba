// Stand-in for Bukkit's event: a player selects another slot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemHeldEvent extends PlayerEvent{
	public PlayerItemHeldEvent(Player player){
		super(player);
	}
}
