// Stand-in for mcMMO's level-up event.
package com.gmail.nossr50.events.experience;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class McMMOPlayerLevelUpEvent extends PlayerEvent{
	/**
	 * Unlike mcMMO's event, it carries no skill.
	 */
	public McMMOPlayerLevelUpEvent(Player player){
		super(player);
	}
}
