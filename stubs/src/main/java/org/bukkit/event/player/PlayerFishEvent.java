// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerFishEvent extends Event {
	private int exp;

	public PlayerFishEvent(int exp) {
		this.exp = exp;
	}

	public int getExpToDrop() {
		return exp;
	}

	public void setExpToDrop(int exp) {
		this.exp = exp;
	}
}
