// Stand-in for a Bukkit server: loads plug-ins from plugin.yml and reads console lines.
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.util.*;
import com.gmail.mrphpfan.McCombatLevel;
import com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server implements CommandSender{
	File folder;
	PluginManager pm = new PluginManager();
	BukkitScheduler scheduler = new BukkitScheduler();
	Map<String, Player> players = new HashMap<>();
	public Server(File folder, String... names){
		this.folder = folder;
		Bukkit.server = this;
		for(String n : names){
			add(n, n.equals("PermissionsEx") ? new PermissionsEx() : n.equals("McCombatLevel") ? new McCombatLevel() : new JavaPlugin());
		}
		try{
			Enumeration<URL> e = getClass().getClassLoader().getResources("plugin.yml");
			while(e.hasMoreElements()){
				Map<String, String> y = new Yaml().load(e.nextElement().openStream());
				add(y.get("name"), (JavaPlugin) Class.forName(y.get("main")).newInstance());
			}
		}catch(Exception x){
			throw new IllegalStateException(x);
		}
		for(JavaPlugin p : pm.plugins.values()){
			p.onEnable();
		}
	}
	void add(String name, JavaPlugin p){
		p.folder = new File(folder, name);
		pm.plugins.put(name, p);
	}
	public PluginManager getPluginManager(){
		return pm;
	}
	/**
	 * This is an exact match only; Bukkit's getPlayer(String) also matches a name prefix.
	 */
	public Player getPlayer(String name){
		return players.get(name);
	}
	public BukkitScheduler getScheduler(){
		return scheduler;
	}
	public void sendMessage(String message){
		System.out.println(message);
	}
	public void run(String line){
		String[] a = line.trim().split(" +");
		Player p = players.get(a.length > 1 ? a[1] : "");
		if(a[0].equals("join")){
			players.put(a[1], new Player(a[1], Arrays.asList(a).subList(2, a.length)));
		}else if(a[0].equals("level")){
			p.setLevel(Integer.parseInt(a[2]));
			pm.call(new PlayerLevelChangeEvent(p));
		}else if(a[0].equals("combat")){
			McCombatLevel m = (McCombatLevel) pm.getPlugin("McCombatLevel");
			if(m != null)
				m.levels.put(p, Integer.parseInt(a[2]));
			pm.call(new McMMOPlayerLevelUpEvent(p));
		}else if(a[0].equals("hold") || a[0].equals("pickup")){
			String[] item = a[2].split(":");
			p.setItemInHand(new ItemStack(Integer.parseInt(item[0]), Short.parseShort(item[1])));
			pm.call(a[0].equals("hold") ? new PlayerItemHeldEvent(p) : new PlayerPickupItemEvent(p));
		}else if(players.containsKey(a[0]) && a.length > 1 && a[1].startsWith("/")){
			command(players.get(a[0]), a[1].substring(1), Arrays.copyOfRange(a, 2, a.length));
		}else{
			command(this, a[0], Arrays.copyOfRange(a, 1, a.length));
		}
		// Tasks run once per console line here, not on Bukkit's timed ticks.
		scheduler.tick();
	}
	void command(CommandSender sender, String label, String[] args){
		// Every plug-in gets every command with a blank Command; Bukkit routes a command only to
		// the plug-in that registered it.
		for(JavaPlugin p : pm.plugins.values()){
			p.onCommand(sender, new Command(), label, args);
		}
	}
	public static void main(String[] args){
		Server s = new Server(new File("plugins"), args);
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			s.run(in.nextLine());
		}
	}
}
