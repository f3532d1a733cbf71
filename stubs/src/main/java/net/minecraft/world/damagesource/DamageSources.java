// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource generic() { return new DamageSource("generic", null, null); }

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob); }

    public DamageSource thrown(Entity projectile, Entity thrower) { return new DamageSource("thrown", projectile, thrower); }

    public DamageSource arrow(Entity arrow, Entity shooter) { return new DamageSource("arrow", arrow, shooter); }

    /**
     * Null shooter stays "fireball" here; Minecraft then uses the unattributed fireball type.
     */
    public DamageSource fireball(Entity fireball, Entity shooter) { return new DamageSource("fireball", fireball, shooter); }
}
