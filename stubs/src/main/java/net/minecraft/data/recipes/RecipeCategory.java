// Stand-in for Minecraft 1.21.1.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building"), DECORATIONS("misc"), REDSTONE("redstone");

    final String bookCategory;

    RecipeCategory(String bookCategory) { this.bookCategory = bookCategory; }
}
