// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** What hurt: a kind, the entity that struck, and the entity behind it. */
public record DamageSource(String msgId, Entity directEntity, Entity causingEntity) {
    public Entity getDirectEntity() { return directEntity; }

    public Entity getEntity() { return causingEntity; }
}
