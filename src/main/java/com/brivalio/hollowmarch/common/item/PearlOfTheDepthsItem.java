/*
 * Charges a three-second use and, when the charge completes, teleports the player to the nearest
 * ocean biome. While the item is held, onUseTick shows bubble particles on the client and plays a
 * heartbeat on the server whose pitch rises as the charge fills. Letting go early goes through
 * releaseUsing, which only plays a flat note. A completed use reaches finishUsingItem, which on
 * the server calls doTeleport. doTeleport searches for an ocean, picks a landing spot with
 * findSafeTeleportPos, moves the player, grants water effects and spends one durability.
 */
package com.brivalio.hollowmarch.common.item;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class PearlOfTheDepthsItem extends Item {

    /**
     * Measured in ticks (60 ticks is 3 seconds at 20 ticks per second). It sets the use duration,
     * the full-charge threshold in releaseUsing and the pitch ramp in onUseTick.
     */
    private static final int CHARGE_TICKS = 60;
    private static final int HEARTBEAT_INTERVAL = 10;
    private static final int USE_DURATION = CHARGE_TICKS;
    /**
     * Height where the landing search in findSafeTeleportPos starts; it is clamped to the build
     * range before use.
     */
    private static final int TARGET_Y = 60;

    /**
     * First biome search: a 4096-block radius sampled every 64 blocks horizontally and vertically.
     * The coarse grid keeps the number of sampled positions low.
     */
    private static final int RADIUS_FAST = 4096;
    private static final int H_FAST = 64;
    private static final int V_FAST = 64;

    /**
     * Fallback search, run only when the first one finds nothing: a larger 6400-block radius on a
     * finer 32-block horizontal grid, so it samples many more positions.
     */
    private static final int RADIUS_FULL = 6400;
    private static final int H_FULL = 32;
    private static final int V_FULL = 64;

    public PearlOfTheDepthsItem(Properties props) {
        super(props);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return USE_DURATION;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Starting the use is all that happens here; the charge runs through onUseTick and ends in
        // releaseUsing or finishUsingItem.
        player.startUsingItem(hand);

        // Passing a null player broadcasts the sound to everyone nearby, the user included, so it
        // is played once on the server only.
        if (!level.isClientSide) {
            level.playSound(
                    null, player.blockPosition(),
                    SoundEvents.CONDUIT_AMBIENT,
                    SoundSource.PLAYERS,
                    0.6f, 1.2f
            );
        }

        // Returning consume with the unchanged stack marks the use as handled, so the hold
        // continues.
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void onUseTick(Level level, LivingEntity living, ItemStack stack, int timeLeft) {
        if (!(living instanceof Player player)) return;

        // Ticks held so far: with the duration of 60, a timeLeft of 35 gives 25.
        int used = getUseDuration(stack, living) - timeLeft;

        // Client-side water particles while charging
        if (level.isClientSide && used % 5 == 0) {
            // Spawned every 5 held ticks about one block above the feet, scattered up to 0.3
            // horizontally and 0.2 vertically, drifting up at 0.02 per tick.
            double x = player.getX();
            double y = player.getY() + 1.0D;
            double z = player.getZ();
            level.addParticle(
                    ParticleTypes.BUBBLE_POP,
                    x + (level.random.nextDouble() - 0.5D) * 0.6D,
                    y + (level.random.nextDouble() - 0.5D) * 0.4D,
                    z + (level.random.nextDouble() - 0.5D) * 0.6D,
                    0.0D, 0.02D, 0.0D
            );
        }

        // Server-side heartbeat
        if (!level.isClientSide && used % HEARTBEAT_INTERVAL == 0) {
            // The charge fraction drives the pitch: 30 ticks held gives t = 0.5 and a pitch of
            // 1.0, while Math.min caps t at 1 so the pitch never exceeds 1.2.
            float t = Math.min(1.0f, used / (float) CHARGE_TICKS);
            float pitch = 0.8f + 0.4f * t; // pitch goes up while charging
            // A null player sends it to everyone nearby, the charging player included.
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.WARDEN_HEARTBEAT, SoundSource.PLAYERS, 0.7f, pitch);
        }

        super.onUseTick(level, living, stack, timeLeft);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
        // Jeśli dźwięk jest tylko-server, to pomijamy client side:
        if (level.isClientSide) return;

        // Only server players get feedback here; nothing is teleported and no durability is spent
        // on this path.
        if (living instanceof ServerPlayer player) {
            int usedTicks = getUseDuration(stack, player) - timeLeft;

            // The use duration equals CHARGE_TICKS, so a release that ends the hold before
            // finishUsingItem runs falls in this branch.
            if (usedTicks < CHARGE_TICKS) {
                // Pokaż graczowi niepełne naładowanie kwaśnym dźwiękiem.
                level.playSound(
                        null, player.blockPosition(),
                        SoundEvents.NOTE_BLOCK_BASS.value(),
                        SoundSource.PLAYERS,
                        0.4f, 0.8f
                );
            }
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity living) {
        // All three guards return the stack untouched, so the teleport and durability loss happen
        // only for a server player in a server level.
        if (level.isClientSide) return stack;
        if (!(level instanceof ServerLevel serverLevel)) return stack;
        if (!(living instanceof ServerPlayer player)) return stack;

        doTeleport(serverLevel, player, stack);
        return stack;
    }

    private void doTeleport(ServerLevel level, ServerPlayer player, ItemStack stack) {
        // The position is captured before the teleport, so the start effects and the failure sound
        // play where the player stood.
        BlockPos start = player.blockPosition();

        // Effects at cast start
        level.sendParticles(
                ParticleTypes.PORTAL,
                player.getX(), player.getY() + 1.0D, player.getZ(),
                80, 0.4D, 0.6D, 0.4D, 0.02D
        );
        level.playSound(
                null, start,
                SoundEvents.CONDUIT_ACTIVATE,
                SoundSource.PLAYERS,
                0.9f, 1.0f
        );

        Predicate<Holder<Biome>> isOcean = holder -> holder.is(BiomeTags.IS_OCEAN);

        // findClosestBiome3d returns null when no matching biome lies within the radius; that null
        // triggers the fallback below.
        Pair<BlockPos, Holder<Biome>> found =
                level.findClosestBiome3d(isOcean,
                        start, RADIUS_FAST, H_FAST, V_FAST);

        if (found == null) {
            found = level.findClosestBiome3d(isOcean,
                    start, RADIUS_FULL, H_FULL, V_FULL);
        }

        if (found == null) {
            // The true flag shows the red message on the action bar instead of in chat.
            player.displayClientMessage(
                    Component.translatable("item.hollowmarch.pearl_of_the_depths.fail_not_found")
                            .withStyle(ChatFormatting.RED),
                    true
            );
            level.playSound(
                    null, start,
                    SoundEvents.ANVIL_LAND,
                    SoundSource.PLAYERS,
                    0.5f, 1.2f
            );
            // Returning here skips the teleport, the effects and the durability loss, so a failed
            // search costs the player nothing.
            return;
        }

        // Only X and Z of the found biome position are kept; the height comes from the landing
        // search.
        BlockPos biomePos = found.getFirst();
        BlockPos teleportPos = findSafeTeleportPos(level, biomePos.getX(), biomePos.getZ(), TARGET_Y);

        // Adding 0.5 to X and Z centres the player on the block; the current yaw and pitch are
        // kept.
        player.teleportTo(
                level,
                teleportPos.getX() + 0.5D,
                teleportPos.getY(),
                teleportPos.getZ() + 0.5D,
                player.getYRot(),
                player.getXRot()
        );

        // Effect lengths are in ticks: 20 * 45 is 900 ticks (45 s) of water breathing and 20 * 30
        // is 600 ticks (30 s) of dolphin's grace, both at level I.
        player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 20 * 45, 0));
        player.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 20 * 30, 0));

        // Effects at arrival
        level.sendParticles(
                ParticleTypes.SPLASH,
                player.getX(), player.getY(), player.getZ(),
                60, 0.6D, 0.2D, 0.6D, 0.02D
        );
        level.sendParticles(
                ParticleTypes.BUBBLE,
                player.getX(), player.getY(), player.getZ(),
                40, 0.5D, 0.2D, 0.5D, 0.02D
        );
        level.playSound(
                null, player.blockPosition(),
                SoundEvents.ENDERMAN_TELEPORT,
                SoundSource.PLAYERS,
                0.9f, 1.1f
        );

        // Durability
        if (!player.getAbilities().instabuild) {
            // hurtAndBreak is given the equipment slot matching the hand the item is used from.
            EquipmentSlot slot = (player.getUsedItemHand() == InteractionHand.MAIN_HAND)
                    ? EquipmentSlot.MAINHAND
                    : EquipmentSlot.OFFHAND;
            stack.hurtAndBreak(1, player, slot);
        }
    }

    // --- Safe landing finder (air/air above + solid-ish floor) ---

    private static BlockPos findSafeTeleportPos(ServerLevel level, int x, int z, int desiredY) {
        // One block of margin at each end keeps pos.below() and pos.above() inside the build
        // range. In a world spanning Y −64 to 320, minY is −63, maxY is 318 and y0 stays 60.
        int minY = level.getMinBuildHeight() + 1;
        int maxY = level.getMaxBuildHeight() - 2;
        int y0 = Mth.clamp(desiredY, minY, maxY);

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y0, z);

        // Move up until there's air for player
        for (int y = y0; y <= maxY; y++) {
            pos.setY(y);
            if (isPassable(level, pos) && isPassable(level, pos.above()) && isOkBelow(level, pos.below())) {
                return pos.immutable();
            }
        }

        // Fallback: top surface
        BlockPos surface = level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE, new BlockPos(x, 0, z));
        // Reached only when no height from y0 to maxY qualifies. It uses one above the reported
        // surface height, clamped to the same range.
        int fallbackY = Mth.clamp(surface.getY() + 1, minY, maxY);
        return new BlockPos(x, fallbackY, z);
    }

    private static boolean isPassable(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // An empty collision shape means the player can occupy the block; this holds for air,
        // water and any other block without a collision box.
        return state.getCollisionShape(level, pos).isEmpty();
    }

    private static boolean isOkBelow(ServerLevel level, BlockPos posBelow) {
        BlockState below = level.getBlockState(posBelow);
        // A floor counts when it has a collision box or holds water, which lets open ocean count
        // as a landing.
        return !below.getCollisionShape(level, posBelow).isEmpty() || below.getFluidState().is(FluidTags.WATER);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Both tooltip lines come from translation keys, in gray and dark gray.
        tooltip.add(Component.translatable("item.hollowmarch.pearl_of_the_depths.tooltip2").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.hollowmarch.pearl_of_the_depths.tooltip3").withStyle(ChatFormatting.DARK_GRAY));
    }
}
