// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	final String name;
	final Location location;
	final List<String> permissions;
	final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location, String... permissions){
		this.name = name;
		this.location = location;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName(){
		return name;
	}

	public Location getLocation(){
		return location;
	}

	/**
	 * Checks only names given at join; Bukkit also applies operator status and permission
	 * defaults.
	 */
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	public ItemStack getItemInHand(){
		return inventory.getItemInHand();
	}

	public void sendMessage(String message){
		System.out.println("[to " + name + "] " + message);
	}
}
