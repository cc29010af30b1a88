// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockExpEvent;

public class FurnaceExtractEvent extends BlockExpEvent {
	public FurnaceExtractEvent(Block furnace, int exp) {
		super(furnace, exp);
	}
}
