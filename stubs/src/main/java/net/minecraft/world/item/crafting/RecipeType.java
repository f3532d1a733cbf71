// Stand-in for Minecraft 1.21.1: plain state, only the members the mod and the stand-in host call.
package net.minecraft.world.item.crafting;

public record RecipeType<T>(String name) {
    public static final RecipeType<?> SMELTING = new RecipeType<>("smelting");
}
