// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class Snowball extends ThrowableItemProjectile {
    public Snowball(EntityType<? extends Snowball> type, Level level) {
        super(type, level);
    }

    @Override
    protected Item getDefaultItem() { return Items.SNOWBALL; }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // Blazes take no damage here either; Minecraft deals them 3.
        result.getEntity().hurt(damageSources().thrown(this, getOwner()), 0.0F);
    }
}
