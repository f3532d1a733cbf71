// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, SPAWN_EGG, STRUCTURE, EVENT
}
