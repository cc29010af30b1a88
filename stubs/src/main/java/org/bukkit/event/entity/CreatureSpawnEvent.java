// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event implements Cancellable {
	/**
	 * Only three reasons exist here. Bukkit's SpawnReason has many more, such as CUSTOM and EGG.
	 */
	public enum SpawnReason {
		NATURAL, SPAWNER, BREEDING
	}

	private final LivingEntity entity;
	private final SpawnReason reason;
	private final Location location;
	private boolean cancelled;

	public CreatureSpawnEvent(LivingEntity entity, SpawnReason reason, Location location) {
		this.entity = entity;
		this.reason = reason;
		this.location = location;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public SpawnReason getSpawnReason() {
		return reason;
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
