// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean isAir;
        float destroyTime;

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.hasCollision = block.properties.hasCollision;
            copy.isAir = block.properties.isAir;
            copy.destroyTime = block.properties.destroyTime;
            return copy;
        }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        public Properties air() {
            isAir = true;
            return noCollission();
        }

        public Properties strength(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }
    }

    protected boolean hasCollision() { return properties.hasCollision; }

    public boolean isAir() { return properties.isAir; }
}
