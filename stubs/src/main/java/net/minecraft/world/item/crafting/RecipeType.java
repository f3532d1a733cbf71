// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.crafting;

public record RecipeType<T>(String name) {
    public static final RecipeType<?> SMELTING = new RecipeType<>("smelting");
}
