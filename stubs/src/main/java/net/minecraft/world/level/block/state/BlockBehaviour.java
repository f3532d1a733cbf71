// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean isAir;
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;

        public static Properties of() { return new Properties(); }

        /**
         * Copies only these five settings; Minecraft's copy also takes sound, light, friction and
         * more.
         */
        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.hasCollision = block.properties.hasCollision;
            copy.isAir = block.properties.isAir;
            copy.destroyTime = block.properties.destroyTime;
            copy.explosionResistance = block.properties.explosionResistance;
            copy.requiresCorrectToolForDrops = block.properties.requiresCorrectToolForDrops;
            return copy;
        }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        /**
         * This also turns off collision; Minecraft's air() only marks the block as air.
         */
        public Properties air() {
            isAir = true;
            return noCollission();
        }

        public Properties requiresCorrectToolForDrops() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties strength(float strength) { return strength(strength, strength); }
    }

    protected boolean hasCollision() { return properties.hasCollision; }

    public boolean isAir() { return properties.isAir; }
}
