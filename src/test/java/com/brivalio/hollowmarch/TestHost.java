package com.brivalio.hollowmarch;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLoader;

/**
 * Boots the mod once through the stand-in loader, as the game joins it, and makes the levels and
 * players the tests act in.
 */
public final class TestHost {
    public static final Holder.Reference<Biome> PLAINS = biome("plains");
    public static final Holder.Reference<Biome> OCEAN = biome("ocean");

    static {
        OCEAN.addTag(BiomeTags.IS_OCEAN);
        StandInLoader.boot();
    }

    private TestHost() {}

    /** A new overworld at tick 0 (daytime), plains everywhere, with the server's registries. */
    public static ServerLevel level() {
        return new ServerLevel(Level.OVERWORLD, StandInLoader.serverRegistries(), 7L, pos -> PLAINS);
    }

    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    /** The player uses the stack from the main hand, as a right click does; returns the stack. */
    public static ItemStack use(ServerPlayer player, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.gameMode.useItem(player, player.serverLevel(), stack, InteractionHand.MAIN_HAND);
        return stack;
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick(() -> true);
    }

    /** Sets every block of the box, corners included. */
    public static void fill(ServerLevel level, BlockPos from, BlockPos to, BlockState state) {
        BlockPos.betweenClosed(from, to).forEach(pos -> level.setBlock(pos, state, 3));
    }

    private static Holder.Reference<Biome> biome(String name) {
        return new Holder.Reference<>(ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name)), new Biome());
    }
}
