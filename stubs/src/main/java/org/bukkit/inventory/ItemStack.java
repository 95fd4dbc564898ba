// Stand-in for a Bukkit item stack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack{
	int id;
	short durability;
	/**
	 * Unlike Bukkit, no stack amount is kept.
	 */
	public ItemStack(Material type){
		id = type.getId();
	}
	public ItemStack(int id, short durability){
		this.id = id;
		this.durability = durability;
	}
	public Material getType(){
		return Material.getMaterial(id);
	}
	public int getTypeId(){
		return id;
	}
	public short getDurability(){
		return durability;
	}
}
