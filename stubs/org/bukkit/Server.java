// Stand-in for a Minecraft server: loads the plugin from plugin.yml and runs
// the lines typed on standard input, "<sender> <command>", for four players.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	final Map<String, Player> players = new HashMap<String, Player>();
	final Map<String, World> worlds = new HashMap<String, World>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final CommandSender console = message -> System.out.println("[to console] " + message);
	final JavaPlugin plugin;

	public Server() throws Exception {
		Bukkit.server = this;
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(description);
		plugin.onEnable();
	}

	public Player getPlayer(String name){
		return players.get(name.toLowerCase());
	}

	public BukkitScheduler getScheduler(){
		return scheduler;
	}

	public Player join(String name, String world, String... permissions){
		Player player = new Player(name, new Location(worlds.computeIfAbsent(world, key -> new World())), permissions);
		players.put(name.toLowerCase(), player);
		return player;
	}

	public void dispatch(String line){
		String[] words = line.trim().split("\\s+");
		CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
		String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
		if (sender == null) {
			System.out.println("Unknown sender: " + words[0]);
		} else if (!plugin.getDescription().getCommands().containsKey(label)) {
			System.out.println("Unknown command: " + label);
		} else {
			// The result of onCommand is dropped here, whereas Bukkit sends the command's usage
			// text from plugin.yml when onCommand returns false.
			plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	public void run(Scanner input){
		long start = System.currentTimeMillis();
		while (input.hasNextLine()) {
			String line = input.nextLine();
			// 20 ticks a second
			scheduler.runTo((System.currentTimeMillis() - start) / 50);
			dispatch(line);
		}
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.join("Alice", "world", "permission.gift").getInventory().addItem(new ItemStack(264, 5));
		server.join("Bob", "world", "permission.gift").getInventory().addItem(new ItemStack(297, 1));
		server.join("Carol", "world_nether", "permission.gift");
		PlayerInventory full = server.join("Dave", "world").getInventory();
		while (full.firstEmpty() != -1) full.addItem(new ItemStack(1, 64));
		server.run(new Scanner(System.in));
	}
}
