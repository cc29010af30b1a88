/*
 * Starts the plugin: onEnable loads the config, then load registers one Listeners instance and
 * gives the noexp command to Command.
 */
package noexperience;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class NoExperience extends JavaPlugin
{
	PluginManager pm;
	HandlerList hl;
	NoExperience plugin;
	Listeners l;
	
	 public void onEnable()
	  {
		 // The plugin field points at this instance.
		 plugin = this;
		//Load the config file
		plugin.getConfig();
		getLogger().info("Experience drops are being disabled.");
		//Load functions.
		load();
	  }
	
	public void onDisable()
	{
		getLogger().info("Experience drops are being reenabled.");
	}
	
	
	public void load()
	{
		pm = getServer().getPluginManager();
		l = new Listeners(this);
		pm.registerEvents(l, this);
		getCommand("noexp").setExecutor(new Command(this));
	}
}
