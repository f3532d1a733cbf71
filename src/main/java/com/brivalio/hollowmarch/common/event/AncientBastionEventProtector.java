/*
 * Keeps a per-dimension registry of arena centers and cancels block breaking by non-creative
 * players inside a box around any of them. Callers register a center with add and unregister it
 * with remove. The break-event handler looks up only the centers for the breaking player's
 * dimension.
 */
package com.brivalio.hollowmarch.common.event;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "hollowmarch")
public final class AncientBastionEventProtector {

    /**
     * These are the half-extents of the protected box, inclusive, so each box spans 101 by 65 by
     * 101 blocks.
     */
    private static final int PROTECTION_RADIUS_XZ = 50;
    private static final int PROTECTION_RADIUS_Y = 32;

    /**
     * This is shared static state. A dimension's entry exists only while its set is non-empty,
     * because remove drops emptied sets.
     */
    private static final Object2ObjectOpenHashMap<ResourceKey<Level>, Set<BlockPos>>
            ACTIVE_ARENAS = new Object2ObjectOpenHashMap<>();

    private AncientBastionEventProtector() {}

    public static void add(ServerLevel level, BlockPos center) {
        // immutable() keeps a mutable position passed by the caller from later changing inside the
        // set. Adding the same center twice leaves one entry.
        ACTIVE_ARENAS.computeIfAbsent(level.dimension(), key -> new HashSet<>())
                .add(center.immutable());
    }

    public static void remove(ServerLevel level, BlockPos center) {
        Set<BlockPos> arenas = ACTIVE_ARENAS.get(level.dimension());
        if (arenas == null) return;

        arenas.remove(center);

        if (arenas.isEmpty()) {
            ACTIVE_ARENAS.remove(level.dimension());
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer().level() instanceof ServerLevel level)) return;

        // Creative players may break blocks inside arenas.
        if (event.getPlayer().isCreative()) {
            return;
        }

        BlockPos pos = event.getPos();

        if (isProtected(level, pos)) {
            event.setCanceled(true);
        }
    }

    private static boolean isProtected(ServerLevel level, BlockPos pos) {
        Set<BlockPos> arenas = ACTIVE_ARENAS.get(level.dimension());
        if (arenas == null || arenas.isEmpty()) {
            return false;
        }

        // Example: for a center at (0, 64, 0), a block at (50, 96, -50) is protected, while (51,
        // 64, 0) and (0, 97, 0) are not.
        for (BlockPos center : arenas) {
            int dx = Math.abs(pos.getX() - center.getX());
            int dy = Math.abs(pos.getY() - center.getY());
            int dz = Math.abs(pos.getZ() - center.getZ());

            if (dx <= PROTECTION_RADIUS_XZ && dy <= PROTECTION_RADIUS_Y && dz <= PROTECTION_RADIUS_XZ) {
                return true;
            }
        }

        return false;
    }
}
