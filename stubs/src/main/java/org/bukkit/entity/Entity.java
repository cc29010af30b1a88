// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public interface Entity {
	int getEntityId();

	EntityType getType();

	void setMetadata(String key, MetadataValue value);

	boolean hasMetadata(String key);

	void removeMetadata(String key, Plugin owningPlugin);
}
