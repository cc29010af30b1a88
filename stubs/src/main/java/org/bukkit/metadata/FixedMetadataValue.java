// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

/** Only the owner is kept: nothing here reads the value back. */
public class FixedMetadataValue implements MetadataValue {
	private final Plugin owningPlugin;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		this.owningPlugin = owningPlugin;
	}

	@Override
	public Plugin getOwningPlugin() {
		return owningPlugin;
	}
}
