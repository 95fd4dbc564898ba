// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin{
	public File folder;
	FileConfiguration config;
	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
	public Server getServer(){
		return Bukkit.getServer();
	}
	public FileConfiguration getConfig(){
		if(config == null)
			reloadConfig();
		return config;
	}
	public void saveConfig(){
		getConfig().save(new File(folder, "config.yml"));
	}
	/**
	 * Bukkit also loads defaults from the jar's config.yml; this stub doesn't.
	 */
	public void reloadConfig(){
		config = new FileConfiguration(new File(folder, "config.yml"));
	}
}
