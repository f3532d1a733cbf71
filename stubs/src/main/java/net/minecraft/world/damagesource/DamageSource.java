// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/**
 * Minecraft keys this by damage-type holder, not string.
 */
public record DamageSource(String msgId, Entity directEntity, Entity causingEntity) {
    public Entity getDirectEntity() { return directEntity; }

    public Entity getEntity() { return causingEntity; }
}
