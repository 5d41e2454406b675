// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {
	final World world;

	public Location(World world){
		this.world = world;
	}

	public World getWorld(){
		return world;
	}
}
