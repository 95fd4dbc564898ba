/*
 * Tests the plug-in end to end on the stub server by its printed output. Before each test config()
 * writes LevelItems and PermissionsEx configs into a fresh temporary folder. Each test passes
 * run() a comma-separated script of console lines and a regex that the whole captured output must
 * match. The server that run() builds stays in a field, for later runs with null names and for
 * assertions.
 */
package me.VelnoBex.LevelItems;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Server server;
	void write(String plugin, String yaml) throws IOException{
		Files.write(Files.createDirectories(tmp.getRoot().toPath().resolve(plugin)).resolve("config.yml"), yaml.getBytes());
	}
	@Before
	public void config() throws IOException{
		write("LevelItems", "Groups: [a, b]\na: {levelitems: ['276:0;30', '283:0;10', '261:0;10'], restricted: ['278:0']}\nb: {levelitems: ['267:0;5']}");
		write("PermissionsEx", "users: {S: [b, a]}");
	}
	// S joins group a first, on a new server unless names is null.
	void run(String pattern, String names, String lines){
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Output is captured so the regex sees every printed message, and finally restores it even
		// if a line throws.
		System.setOut(new PrintStream(b));
		try{
			if(names != null)
				server = new Server(tmp.getRoot(), names.split(" "));
			// With an empty lines string the script ends in a comma, which split drops, so only
			// the join runs.
			for(String l : ("join S itemgroup.a," + lines).split(","))
				server.run(l);
		}finally{
			System.setOut(out);
		}
		// matches needs the whole output to fit. Without (?s) a dot stops at newlines, so such
		// patterns need one .* line per printed message.
		assertTrue(b.toString(), b.toString().matches(pattern));
	}
	@Test
	public void enable() throws IOException{
		Path f = tmp.getRoot().toPath().resolve("LevelItems/config.yml");
		Files.delete(f);
		run(".*Pex\n.*mcMMO!\n", "PermissionsEx mcMMO", "");
		assertTrue(new String(Files.readAllBytes(f)).matches("warrior:\n  levelitems: \\[]\n  restricted: \\[]\nGroups: \\[]\nNotEnoughLevel: .+\nPrefix: .+\nUnlockItem: .+\n"));
	}
	@Test
	public void nextItem(){
		run("(?s).*is: GOLD_SWORD\n.*any next items!\n.*Only.*", "", "S /li nextitem,level S 30,S /li nextitem,li nextitem");
	}
	@Test
	public void reload() throws IOException{
		run("", "", "");
		write("LevelItems", "Groups: [a]\na: {levelitems: ['267:0;1']}");
		// Null names keeps the first run's server, so its plug-in sees the rewritten file only
		// through the reload line.
		run(".*Reloaded Config!\n.*IRON_SWORD\n", null, "li reload,S /levelitems nextitem");
	}
	@Test
	public void usage(){
		run(".*: /li nextitem\n.*: /nextitem\n", "", "li,levelitems x,other");
	}
	@Test
	public void heldItem(){
		run(".*\n.*BOW!\n.*restricted.*\n.*PICKAXE\n.*level 30\n.*DIAMOND_SWORD\n", "", "level S 10,hold S 283:0,hold S 278:0,hold S 276:0");
		assertEquals(0, server.getPlayer("S").getItemInHand().getTypeId());
	}
	@Test
	public void pickUp(){
		run(".*level 30\n.*DIAMOND_SWORD\n", "", "pickup S 276:0");
	}
	@Test
	public void levelChange(){
		run(".*10!.*GOLD SWORD!\n.*BOW!\n", "", "level S 10,level S 11");
	}
	@Test
	public void combatLevel(){
		String lines = "level S 30,combat S 10,hold S 276:0";
		run("(?s).*10!.*GOLD SWORD.*DIAMOND_SWORD\n", "McCombatLevel mcMMO", lines);
		// Without mcMMO, the lookahead demands that neither 10! nor dropped appears anywhere in
		// the output.
		run("(?s)(?!.*(10!|dropped)).*", "McCombatLevel", lines);
	}
	@Test
	public void groups(){
		run("(?s).*IRON_SWORD\n", "PermissionsEx", "S /li nextitem");
		run(".*GOLD_SWORD\n", "", "join S itemgroup.b itemgroup.a,S /li nextitem,join S,hold S 278:0");
	}
}
