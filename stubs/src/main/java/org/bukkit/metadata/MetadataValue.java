// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
	Plugin getOwningPlugin();
}
