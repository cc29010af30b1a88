// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	BlockState getState();

	Material getType();
}
