// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.entity;

public interface Item extends Entity {
}
