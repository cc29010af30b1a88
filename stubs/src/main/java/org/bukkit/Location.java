// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit;

public class Location {
	private final World world;

	public Location(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
