// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
