/*
 * Removes or blocks experience from mob and player deaths, furnaces, block breaks, bottles,
 * fishing, breeding and orb pickup. Each source is switched by a boolean config key, read on every
 * event, with false as the default for most keys. All handlers run at MONITOR priority.
 * onCreatureSpawn tags spawner mobs with "mobSpawner" metadata, and onEntityDeath reads and clears
 * that tag.
 */
package noexperience;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ExpBottleEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class Listeners implements Listener
{
	/**
	 * Owning plugin, used for its enabled state, its config, and as owner of the spawner metadata.
	 */
	NoExperience plugin;
	
	Listeners(NoExperience plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * Returns true only for the 18 types listed; a null argument throws at the first equals call.
	 */
	public boolean isAggressiveMob(EntityType mob)
	{
		if (mob.equals(EntityType.ZOMBIE)) {
			return true;
		}
		if (mob.equals(EntityType.SKELETON)) {
			return true;
		}
		if (mob.equals(EntityType.SPIDER)) {
			return true;
		}
		if (mob.equals(EntityType.CAVE_SPIDER)) {
			return true;
		}
		if (mob.equals(EntityType.CREEPER)){
			return true;
		}
		if (mob.equals(EntityType.ENDERMAN)) {
			return true;
		}
		if (mob.equals(EntityType.ENDER_DRAGON)) {
			return true;
		}
		if (mob.equals(EntityType.ENDERMITE)) {
			return true;
		}
		if (mob.equals(EntityType.BLAZE)) {
			return true;
		}
		if (mob.equals(EntityType.GHAST)) {
			return true;
		}
		if (mob.equals(EntityType.PIG_ZOMBIE)) {
			return true;
		}
		if (mob.equals(EntityType.MAGMA_CUBE)) {
			return true;
		}
		if (mob.equals(EntityType.WITCH)) {
			return true;
		}
		if (mob.equals(EntityType.IRON_GOLEM)) {
			return true;
		}
		if (mob.equals(EntityType.GUARDIAN)) {
			return true;
		}
		if (mob.equals(EntityType.WITHER)) {
			return true;
		}
		if (mob.equals(EntityType.SILVERFISH)) {
			return true;
		}
		if (mob.equals(EntityType.SLIME)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Shares no type with isAggressiveMob, so a death matches at most one of the two mob checks.
	 */
	public boolean isPassiveMob(EntityType mob)
	{
		if (mob.equals(EntityType.COW)) {
			return true;
		}
		if (mob.equals(EntityType.CHICKEN)) {
			return true;
		}
		if (mob.equals(EntityType.PIG)) {
			return true;
		}
		if (mob.equals(EntityType.SHEEP)) {
			return true;
		}
		if (mob.equals(EntityType.RABBIT)) {
			return true;
		}
		if (mob.equals(EntityType.MUSHROOM_COW)) {
			return true;
		}
		if (mob.equals(EntityType.HORSE)) {
			return true;
		}
		if (mob.equals(EntityType.SQUID)){
			return true;
		}
		return false;
	}
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void onEntityDeath(EntityDeathEvent event) {
	    if (!(event.getEntity() instanceof LivingEntity)) {
	      return;
	    }
	    if (!plugin.isEnabled()) {
	      return;
	    }
	    LivingEntity lVictim = event.getEntity();
	    // The marker is set by onCreatureSpawn. Spawner mobs go on to the general checks too, so
	    // they drop none whichever way their switch is set.
	    if (lVictim.hasMetadata("mobSpawner")) {
			// The tag is cleared first so it is read only once for this death.
			lVictim.removeMetadata("mobSpawner", plugin);
		    if (plugin.getConfig().getBoolean("agressivemobs", false) && isAggressiveMob(lVictim.getType())) {
		      event.setDroppedExp(0);
		    }
		    if (plugin.getConfig().getBoolean("passivemobs", false) && isPassiveMob(lVictim.getType())) {
		      event.setDroppedExp(0);
		    }
	    }
	    // Each check returns once it zeroes the drop, and keys default to false, so an empty
	    // config zeroes every listed mob and every player. Example: a natural zombie with
	    // agressivemobs true fails this test and keeps its experience, while a spawner zombie with
	    // the same setting was already set to 0 above.
	    if (!plugin.getConfig().getBoolean("agressivemobs", false) && isAggressiveMob(lVictim.getType())) {
	      event.setDroppedExp(0);
	      return;
	    }
	    if (!plugin.getConfig().getBoolean("passivemobs", false) && isPassiveMob(lVictim.getType())) {
	      event.setDroppedExp(0);
	      return;
	    }
	    // A player matches neither mob list, so only this check applies to it.
	    if (!plugin.getConfig().getBoolean("players", false) && lVictim instanceof Player) {
	      event.setDroppedExp(0);
	      return;
	    }
}
	
	@EventHandler(priority=EventPriority.MONITOR) 
	public void onFurnaceExtract(FurnaceExtractEvent e) {
		if (!plugin.isEnabled()) {
			return;
		}
		//Get the block
		Block block = e.getBlock();
		if (block == null) {
		return;
		}
		//Is furnace experience on?
		if (!plugin.getConfig().getBoolean("furnaces", false)){
			//Set the exp to drop
			e.setExpToDrop(0);
		}
	}
	
	@EventHandler(priority=EventPriority.MONITOR) 
	public void onBlockBreak(BlockBreakEvent e) {
		//Get the block
		Block b = e.getBlock();
	
		if (b == null) {
			return;
		}
		if (!plugin.isEnabled()) {
			return;
		}
		//Is the block a skull? check type
		if (b.getState() instanceof Skull){
			// Skulls return before the ores key is read, so they keep whatever experience the
			// event carries.
			return;
		}
		if (b.getType().equals(Material.SKULL_ITEM)){
			return;
		}
		// The ores key is tested for every non-skull block, so with it false any broken block
		// drops nothing.
		if (!plugin.getConfig().getBoolean("ores", false)) {
			e.setExpToDrop(0);
		}
	}
	
	@EventHandler(priority=EventPriority.MONITOR) 
	public void onBottleUse(ExpBottleEvent e){
		if (!plugin.isEnabled()) {
			return;
		}
		if (!plugin.getConfig().getBoolean("bottles", false)){
			e.setExperience(0);
		}
	}
	
	/**
	 * ignoreCancelled keeps cancelled fishing events out of this handler.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void fishChanged(PlayerFishEvent e) {
		//If the plugin is disabled do nothing
		if (!plugin.isEnabled()){
			return;
		}
		if (!plugin.getConfig().getBoolean("fishing", false)){
			e.setExpToDrop(0);
		}
	}
	
	@EventHandler(priority=EventPriority.MONITOR) 
	public void onCreatureSpawn(CreatureSpawnEvent e)  {
		//If config is true do nothing
		if (plugin.getConfig().getBoolean("spawned", false)){
			// With spawned true no mob is tagged, so spawner mobs are judged like natural ones at
			// death.
			return;
		}
		//If the entity is living 
		if (!(e.getEntity() instanceof LivingEntity)) {
			return;
		}
		//If the entity was spawned by a spawner
		if (!e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.SPAWNER)) {
			return;
		}
		//Mark the creature as spawned by a spawner
		LivingEntity creature = e.getEntity();
		// onEntityDeath only tests whether the key exists, so the stored value is never read.
		creature.setMetadata("mobSpawner", new FixedMetadataValue(plugin , true));
	}
	
	@EventHandler(priority=EventPriority.MONITOR) 
	public void onBreeding(CreatureSpawnEvent e)  {
		if(!(e.getEntity() instanceof LivingEntity))
		{
			return;
		}
		//If reason for spawning is breeding but breeding is false
		if (e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.BREEDING) && !plugin.getConfig().getBoolean("breeding", false)){
			//Cancel the event
			e.setCancelled(true);
			// A new entity of the same type is spawned at the event location and made a baby. Only
			// the six instanceof branches below get a replacement; a bred animal of any other type
			// is not spawned at all.
			LivingEntity ent = e.getEntity();
			//Spawn a baby of the same type in its place
			if (ent instanceof Sheep){
				Sheep s = (Sheep) e.getLocation().getWorld().spawnEntity(e.getLocation() , ent.getType());
				s.setBaby();
			} else if (ent instanceof Cow) {
				Cow s = (Cow) e.getLocation().getWorld().spawnEntity(e.getLocation(), ent.getType());
				s.setBaby();
			} else if (ent instanceof Horse){
				Horse s = (Horse) e.getLocation().getWorld().spawnEntity(e.getLocation() , ent.getType());
				s.setBaby();
			} else if (ent instanceof Pig){
				Pig s = (Pig) e.getLocation().getWorld().spawnEntity(e.getLocation() , ent.getType());
				s.setBaby();
			} else if (ent instanceof Rabbit){
				Rabbit s = (Rabbit) e.getLocation().getWorld().spawnEntity(e.getLocation() , ent.getType());
				s.setBaby();
			} else if (ent instanceof Chicken){
				Chicken s = (Chicken) e.getLocation().getWorld().spawnEntity(e.getLocation(), ent.getType());
				s.setBaby();
			}
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true) 
	public void pickUpExperience(PlayerPickupItemEvent e) {
		if (!plugin.isEnabled()) {
			return;
		}
		//If event is cancelled do nothing
		if (e.isCancelled()){
			return;
		}
		// getBoolean without a default falls back to the config defaults, else false, so a missing
		// pickup key also cancels orb pickup.
		if ((e.getItem() instanceof ExperienceOrb) && !plugin.getConfig().getBoolean("pickup")) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true) 
	public void playerGainExperience(PlayerExpChangeEvent e) {
		// Unlike the other keys, true here blocks every gain: a player about to gain 7 points gets
		// 0.
		if (plugin.getConfig().getBoolean("any", false)){
			e.setAmount(0);
		}
	}
}
