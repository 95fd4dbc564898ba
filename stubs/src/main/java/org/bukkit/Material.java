// Stand-in for Bukkit's item types, with their numeric ids.
package org.bukkit;

public enum Material{
	AIR(0), STONE(1), BOW(261), IRON_SWORD(267), DIAMOND_SWORD(276), DIAMOND_PICKAXE(278), GOLD_SWORD(283);
	int id;
	Material(int id){
		this.id = id;
	}
	public int getId(){
		return id;
	}
	public static Material getMaterial(int id){
		for(Material m : values()){
			if(m.id == id)
				return m;
		}
		return null;
	}
}
