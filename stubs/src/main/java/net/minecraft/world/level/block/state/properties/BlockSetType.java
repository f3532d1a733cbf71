// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state.properties;

/**
 * Only a name is kept here.
 */
public record BlockSetType(String name) {
    public static final BlockSetType STONE = new BlockSetType("stone");
}
