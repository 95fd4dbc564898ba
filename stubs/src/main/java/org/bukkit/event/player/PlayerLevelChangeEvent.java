// Stand-in for Bukkit's event: a player's level changes.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLevelChangeEvent extends PlayerEvent{
	public PlayerLevelChangeEvent(Player player){
		super(player);
	}
}
