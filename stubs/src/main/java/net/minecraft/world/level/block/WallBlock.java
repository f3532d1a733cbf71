// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

public class WallBlock extends Block {
    public WallBlock(Properties properties) {
        // None of Minecraft's wall connection properties are declared.
        super(properties);
    }
}
