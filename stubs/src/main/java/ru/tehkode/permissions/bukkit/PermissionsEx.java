// Stand-in for PermissionsEx: users.NAME in its config.yml lists the groups.
package ru.tehkode.permissions.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx extends JavaPlugin{
	public static PermissionUser getUser(Player player){
		return new PermissionUser(Bukkit.getServer().getPluginManager().getPlugin("PermissionsEx").getConfig().getStringList("users." + player.getName()));
	}
}
