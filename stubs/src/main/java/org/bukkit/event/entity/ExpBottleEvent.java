// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class ExpBottleEvent extends Event {
	private int experience;

	public ExpBottleEvent(int experience) {
		this.experience = experience;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}
}
