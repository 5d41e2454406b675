// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	PluginDescriptionFile description;

	public final void init(PluginDescriptionFile description){
		this.description = description;
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}

	/**
	 * Abstract here; Bukkit's JavaPlugin gives these empty default bodies.
	 */
	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);
}
