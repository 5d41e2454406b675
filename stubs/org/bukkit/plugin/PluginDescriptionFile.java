// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	final Map<String, Object> yml;

	/**
	 * Unlike Bukkit, checks no required keys and throws no InvalidDescriptionException.
	 */
	public PluginDescriptionFile(InputStream stream){
		yml = new Yaml().load(stream);
	}

	public String getName(){
		return (String) yml.get("name");
	}

	public String getVersion(){
		return String.valueOf(yml.get("version"));
	}

	public String getMain(){
		return (String) yml.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands(){
		return (Map<String, Object>) yml.get("commands");
	}
}
