// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent extends BlockExpEvent {
	public BlockBreakEvent(Block block, int exp) {
		super(block, exp);
	}
}
