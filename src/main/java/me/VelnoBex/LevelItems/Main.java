/*
 * Keeps players from holding items their group has not unlocked, and tells them when they unlock
 * one. onEnable writes config defaults, checks whether PermissionsEx, McCombatLevel and mcMMO are
 * present, and registers this class as the event listener. Each group has two config lists:
 * "<group>.levelitems" holds "id:data;level" entries and "<group>.restricted" holds "id:data"
 * entries. Slot-change and pickup handlers run checkItem one tick later and drop the held stack if
 * the check fails, while the level-up handlers announce items whose required level was just
 * reached. The level used is the vanilla experience level, unless both mcMMO and McCombatLevel are
 * present, in which case the combat level is used.
 */
package me.VelnoBex.LevelItems;

import com.gmail.mrphpfan.McCombatLevel;
import com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main extends JavaPlugin implements Listener{
	/**
	 * These hook flags are set only in onEnable, and they pick the group source and the level
	 * source everywhere else.
	 */
	boolean pex = false;
	boolean mcl = false;
	boolean mcmmo = false;
	FileConfiguration fc;
	String tag;
	McCombatLevel mclp;
	public void onEnable(){
		fc = getConfig();
		fc.addDefault("warrior.levelitems", new ArrayList<String>());
		fc.addDefault("warrior.restricted", new ArrayList<String>());
		fc.addDefault("Groups", new ArrayList<String>());
		fc.addDefault("NotEnoughLevel", "&6You are not able to use this item till level %lvl%");
		fc.addDefault("Prefix", "&0[&3LevelItems&0]&f");
		fc.addDefault("UnlockItem", "&6You're now Level %lvl%! You now can use %item%!");
		// Copying defaults makes saveConfig write any missing keys to the file while leaving
		// existing values in place.
		fc.options().copyDefaults(true);
		saveConfig();
		
		if(getServer().getPluginManager().getPlugin("PermissionsEx") != null){
			System.out.println("[LevelItems] Hooked with Pex");
			pex = true;
		}
		if(getServer().getPluginManager().getPlugin("McCombatLevel") != null){
			mclp = (McCombatLevel) getServer().getPluginManager().getPlugin("McCombatLevel");
			System.out.println("[LevelItems] Hooked with McCombatLevel!");
			mcl = true;
		}
		if(getServer().getPluginManager().getPlugin("mcMMO") != null){
			System.out.println("[LevelItems] Hooked with mcMMO!");
			mcmmo = true;
		}
		// The prefix is colour-translated once here, so messages can prepend it directly.
		tag = ChatColor.translateAlternateColorCodes('&', fc.getString("Prefix"));
		getServer().getPluginManager().registerEvents(this, this);
	}
	public boolean onCommand(final CommandSender sender, Command command, String label, String[] args) {
		if(label.equalsIgnoreCase("li") || label.equalsIgnoreCase("levelitems")){
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("nextitem")){
					if(!(sender instanceof Player)){
						sender.sendMessage(tag + "Only players can use this command!");
						return true;
					}
					// The entry is a whole "id:data;level" string, and getByValue reads only the
					// part before the first colon, so "276:0;10" resolves through id 276.
					if(getNextItem((Player) sender) == null){
						sender.sendMessage(this.tag + "You don't have any next items!");
					}else{
						sender.sendMessage(this.tag+ "Your next item is: " + getByValue(getNextItem((Player) sender)));
					}
				}else if(args[0].equalsIgnoreCase("reload")){
					reloadConfig();
					// After reloadConfig, getConfig returns the newly loaded configuration, so fc
					// must be reassigned or lookups keep reading the old one.
					fc = getConfig();
					sender.sendMessage(tag + "Reloaded Config!");
					return true;
				}else{
					sender.sendMessage(tag + "Commands: /nextitem");
				}
				return true;
			}else{
				sender.sendMessage(tag + "Commands: /li nextitem");
			}
		}
		return true;
		
	}
	@EventHandler
	public void onPlayerLevelUp(final McMMOPlayerLevelUpEvent e){
		if(!mcmmo)
			return;
		if(!mcl)
			return;
		// The task runs on the next server tick on the main thread, after this event has been
		// handled.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			
			@Override
			public void run() {
				String group = getGroup(e.getPlayer());
				for(String s : fc.getStringList(group + ".levelitems")){
					// Only exact matches announce, so an entry "276:0;10" is announced when the
					// combat level is 10, not when a player moves past it.
					if(getItemLevel(s) == mclp.getCombatLevel(e.getPlayer())){
						// The material name has its underscores shown as spaces, so DIAMOND_SWORD
						// appears as "DIAMOND SWORD".
						e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', fc.getString("UnlockItem")).replaceAll("%lvl%", mclp.getCombatLevel(e.getPlayer()) + "").replaceAll("%item%", getByValue(getItemData(s)).name().replaceAll("\\_", " ")));
					}
				}
				
			}
		});
	}
	@EventHandler
	public void onLevelUp(final PlayerLevelChangeEvent e){
		// With mcMMO and McCombatLevel, the combat level decides, so onPlayerLevelUp announces.
		if(mcmmo && mcl)
			return;
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			
			@Override
			public void run() {
				String group = getGroup(e.getPlayer());
				for(String s : fc.getStringList(group + ".levelitems")){
					if(getItemLevel(s) == e.getPlayer().getLevel()){
						e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', fc.getString("UnlockItem")).replaceAll("%lvl%", e.getPlayer().getLevel() + "").replaceAll("%item%", getByValue(getItemData(s)).name().replaceAll("\\_", " ")));
					}
				}
				
			}
		});
		
	}
	public String getGroup(Player p){
		if(pex){
			PermissionUser pu = PermissionsEx.getUser(p);
			// With PermissionsEx, the player's first parent group is the group used for all config
			// lookups.
			return pu.getParentIdentifiers().get(0);
		}else{
			// Without PermissionsEx, the first name in "Groups" whose "itemgroup.<name>"
			// permission the player holds wins, in list order.
			for(String s : fc.getStringList("Groups")){
				if(p.hasPermission("itemgroup." + s)){
					return s;
				}
			}
			return null;
		}
		
	}
	@EventHandler
	public void onSlotChange(final PlayerItemHeldEvent e){
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			
			@Override
			public void run() {
				// This runs a tick later so that the hand reflects the newly selected slot rather
				// than the one being left.
				if(checkItem(e.getPlayer() ,e.getPlayer().getItemInHand())){
					// The stack is dropped before the hand is cleared, because clearing first
					// would make getItemInHand return air.
					e.getPlayer().getWorld().dropItemNaturally(e.getPlayer().getLocation(), e.getPlayer().getItemInHand());
					e.getPlayer().setItemInHand(new ItemStack(Material.AIR));
					// This resends the inventory so the client stops showing the removed item.
					e.getPlayer().updateInventory();
				}
				
			}
		});
	}
	@EventHandler
	public void onPick(final PlayerPickupItemEvent e){
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			
			@Override
			public void run() {
				if(checkItem(e.getPlayer() ,e.getPlayer().getItemInHand())){
					e.getPlayer().getWorld().dropItemNaturally(e.getPlayer().getLocation(), e.getPlayer().getItemInHand());
					e.getPlayer().setItemInHand(new ItemStack(Material.AIR));
					e.getPlayer().updateInventory();
				}
				
			}
		});
	}
	
	public boolean checkItem(Player p, ItemStack is){
		String group = getGroup(p);
		// The lookup key combines the numeric id with the durability as data, giving e.g. "276:0",
		// and it must match the config entries exactly, ignoring case.
		int id = is.getTypeId();
		int data = is.getDurability();
		String typeid = id + ":" + data;
		int level = p.getLevel();
		if(mcmmo && mcl)
			level = mclp.getCombatLevel(p);
		// Items found in neither list always pass, and restriction is checked before the level
		// requirement.
		if(containsItem(typeid, group)){
			if(isRestricted(typeid,group)){
				p.sendMessage(tag + "That item is restricted for your group!");
				return true;
			}else if(!hasAccess(typeid,group,level)){
				// With "276:0;10" and level 7, hasAccess fails and the message shows %lvl% as 10.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', fc.getString("NotEnoughLevel").replaceAll("%lvl%", getLevel(typeid,group) + "")));
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns the level of the first entry matching the key, or 0 if none matches.
	 */
	public int getLevel(String typeid, String group){
		for(String s : fc.getStringList(group + ".levelitems")){
			if(s.split(";")[0].equalsIgnoreCase(typeid)){
				return Integer.parseInt(s.split(";")[1]);
			}
		}
		return 0;
	}
	public boolean hasAccess(String typeid, String group, int level){
		for(String s : fc.getStringList(group + ".levelitems")){
			// Any matching entry above the player's level denies access, so among duplicates the
			// highest level governs.
			if(getItemData(s).equalsIgnoreCase(typeid) && getItemLevel(s) > level){
				return false;
			}
		}
		return true;
	}
	public boolean isRestricted(String typeid, String group){
		for(String s : fc.getStringList(group + ".restricted")){
			if(s.equalsIgnoreCase(typeid)){
				return true;
			}
		}
		return false;
	}
	public boolean containsItem(String typeid, String group){
		for(String s : fc.getStringList(group + ".levelitems")){
			if(getItemData(s).equalsIgnoreCase(typeid)){
				return true;
			}
		}
		for(String s : fc.getStringList(group + ".restricted")){
			if(s.equalsIgnoreCase(typeid)){
				return true;
			}
		}
		return false;
	}
	// Level item entries have the form "id:data;level"
	public int getItemLevel(String string){
		return Integer.parseInt(string.split(";")[1]);
	}
	public String getItemData(String string){
		return string.split(";")[0];
	}
	/**
	 * Returns the whole "id:data;level" entry with the lowest level strictly above the player's
	 * level (the combat level with mcMMO and McCombatLevel), keeping the first on ties. Levels 5,
	 * 10 and 10 at level 7 give the first 10 entry. Null when no entry is higher.
	 */
	public String getNextItem(Player p){
		String group = getGroup(p);
		// This large starting bound lets the first higher entry always replace it.
		int level = 1000000000;
		String id = null;
		int playerLevel = p.getLevel();
		if(mcmmo && mcl)
			playerLevel = mclp.getCombatLevel(p);
		for(String itemids : fc.getStringList(group + ".levelitems")){
			if((getItemLevel(itemids) > playerLevel) && getItemLevel(itemids) < level){
				level = getItemLevel(itemids);
				id = itemids;
			}
		}
		return id;
	}
	public Material getByValue(String typeid) {
		// Only the numeric id before the colon picks the material, and the data value never
		// affects the result.
		String[] arr = typeid.split(":");
		if(arr.length == 1)
			return Material.getMaterial(Integer.parseInt(arr[0]));
		else
			return Material.getMaterial(Integer.parseInt(arr[0]));
	}
}
