// Stand-in for Bukkit's base of player events.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent{
	Player player;
	public PlayerEvent(Player player){
		this.player = player;
	}
	public Player getPlayer(){
		return player;
	}
}
