// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.entity;

/** Each type names the interface that its entities implement. */
public enum EntityType {
	ZOMBIE, SKELETON, SPIDER, CAVE_SPIDER, CREEPER, ENDERMAN, ENDER_DRAGON, ENDERMITE, BLAZE, GHAST, PIG_ZOMBIE,
	MAGMA_CUBE, WITCH, IRON_GOLEM, GUARDIAN, WITHER, SILVERFISH, SLIME, SQUID, COW(Cow.class),
	MUSHROOM_COW(Cow.class), CHICKEN(Chicken.class), PIG(Pig.class), SHEEP(Sheep.class), RABBIT(Rabbit.class),
	HORSE(Horse.class), PLAYER(Player.class), EXPERIENCE_ORB(ExperienceOrb.class);

	private final Class<? extends Entity> entityClass;

	EntityType() {
		this(LivingEntity.class);
	}

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}
}
