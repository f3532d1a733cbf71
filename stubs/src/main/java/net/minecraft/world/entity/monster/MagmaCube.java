// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.monster;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class MagmaCube extends Monster {
    private int size = 1;

    public MagmaCube(EntityType<? extends MagmaCube> type, Level level) {
        super(type, level);
    }

    public void setSize(int size, boolean resetHealth) {
        this.size = size;
        if (resetHealth) setHealth(getMaxHealth());
    }

    @Override
    public float getMaxHealth() { return size * size; }

    @Override
    public float getBbWidth() { return super.getBbWidth() * size; }

    @Override
    public float getBbHeight() { return super.getBbHeight() * size; }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData data) {
        // Sizes 1, 2 and 4 come out with equal odds here; Minecraft may raise the size with
        // regional difficulty, which is ignored.
        setSize(1 << random.nextInt(3), true);
        return data;
    }
}
