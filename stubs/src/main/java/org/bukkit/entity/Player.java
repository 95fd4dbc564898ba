// Stand-in for a Bukkit player, made by the stand-in server's join line.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender{
	String name;
	List<String> permissions;
	int level;
	ItemStack hand = new ItemStack(Material.AIR);
	public Player(String name, List<String> permissions){
		this.name = name;
		this.permissions = permissions;
	}
	public String getName(){
		return name;
	}
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}
	/**
	 * Only names from the join line count; Bukkit also weighs op status and permission defaults.
	 */
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}
	public int getLevel(){
		return level;
	}
	public void setLevel(int level){
		this.level = level;
	}
	public ItemStack getItemInHand(){
		return hand;
	}
	public void setItemInHand(ItemStack item){
		hand = item;
	}
	public void updateInventory(){
	}
	public World getWorld(){
		return new World();
	}
	public Location getLocation(){
		return new Location();
	}
}
