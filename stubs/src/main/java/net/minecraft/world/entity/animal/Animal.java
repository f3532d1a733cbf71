// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Animal extends AgeableMob {
    public Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * Abstract in the game; here a same-type mob.
     */
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return (AgeableMob) getType().create(level); }
}
