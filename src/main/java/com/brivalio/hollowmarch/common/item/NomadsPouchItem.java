/*
 * Right-click on the server consumes one pouch and turns it into loot. The loot comes from a
 * weighted table chosen by the pouch's tier. The path runs from use to openPouch, then to
 * generateLoot and its tier table, then to pickUnique and pickIndex, and finally to giveLoot.
 * After the loot comes a separate upgrade roll in tryUpgrade, followed by sound and particle
 * feedback. Each opening builds its table afresh, and the player's RandomSource is used
 * throughout. Enchanted gear resolves its enchantments from the level's registry, and any
 * enchantment that cannot be found is skipped.
 */
package com.brivalio.hollowmarch.common.item;

import com.brivalio.hollowmarch.core.registry.HMItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public class NomadsPouchItem extends Item {
    /**
     * Fixed per item instance; it selects the loot table, the upgrade outcome, and the tooltip
     * lines.
     */
    private final NomadsPouchTier tier;

    public NomadsPouchItem(NomadsPouchTier tier, Properties props) {
        super(props);
        this.tier = tier;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack pouch = player.getItemInHand(hand);
        // The client only reports success so the hand animation plays. All rolling and item
        // changes happen on the server, so results are not produced twice.
        if (level.isClientSide) return InteractionResultHolder.success(pouch);
        // The pattern casts give access to ServerLevel particles and ServerPlayer inventory calls.
        // Anything else passes without consuming the pouch.
        if (!(level instanceof ServerLevel sl) || !(player instanceof ServerPlayer sp)) {
            return InteractionResultHolder.pass(pouch);
        }

        openPouch(sl, sp, pouch);

        // Creative (instabuild) players keep the pouch, so they can open it repeatedly.
        if (!sp.getAbilities().instabuild) {
            pouch.shrink(1);
        }
        // Returns the same stack, which may already be one smaller or empty.
        return InteractionResultHolder.consume(pouch);
    }

    /**
     * Order matters: loot is rolled and handed over before the upgrade roll, and both draw from
     * the player's RandomSource. Sounds use the block position captured here, while particles use
     * the exact coordinates.
     */
    private void openPouch(ServerLevel level, ServerPlayer player, ItemStack pouch) {
        RandomSource r = player.getRandom();
        BlockPos pos = player.blockPosition();

        List<ItemStack> loot = generateLoot(level, r);
        giveLoot(player, loot);

        boolean upgraded = tryUpgrade(player, r);

        // Feedback
        level.playSound(null, pos, SoundEvents.BUNDLE_DROP_CONTENTS, SoundSource.PLAYERS, 0.9F, 1.0F);
        // Ten puffs spread 0.25 blocks around a point one block above the feet.
        level.sendParticles(ParticleTypes.POOF,
                player.getX(), player.getY() + 1.0, player.getZ(),
                10, 0.25, 0.25, 0.25, 0.01);

        // The extra higher-pitched chime and fireworks play only when tryUpgrade actually gave an
        // item.
        if (upgraded) {
            level.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.9F, 1.35F);
            level.sendParticles(ParticleTypes.FIREWORK,
                    player.getX(), player.getY() + 1.0, player.getZ(),
                    18, 0.35, 0.35, 0.35, 0.02);
        }
    }

    /**
     * A switch expression over the enum with no default, so adding a tier will not compile until
     * it has a case here.
     */
    private List<ItemStack> generateLoot(ServerLevel level, RandomSource r) {
        return switch (tier) {
            case COPPER -> generateCopperLoot(level, r);
            case GOLD -> generateGoldLoot(level, r);
            case DIAMOND -> generateDiamondLoot(level, r);
        };
    }

    /**
     * Produces two pool picks, plus an emerald bonus that is placed first in the list when it
     * hits, so the pouch yields two or three stacks.
     */
    private List<ItemStack> generateCopperLoot(ServerLevel level, RandomSource r) {
        List<ItemStack> out = new ArrayList<>();

        // Quantities are rolled inside each supplier, so only picked entries consume randomness;
        // for example, 2 + r.nextInt(3) gives 2 to 4 bread. Weights sum to 311, so the final
        // shield has a 1 in 311 chance on the first pick. The ench lookups sit inside lambdas and
        // run only if that gear is picked.
        List<LootEntry> pool = List.of(
                // Common utility / raw materials
                loot(16, () -> new ItemStack(Items.BREAD, 2 + r.nextInt(3))),
                loot(16, () -> new ItemStack(Items.COOKED_CHICKEN, 2 + r.nextInt(2))),
                loot(15, () -> new ItemStack(Items.TORCH, 8 + r.nextInt(9))),
                loot(15, () -> new ItemStack(Items.LEAD, 1)),
                loot(14, () -> new ItemStack(Items.STICK, 8 + r.nextInt(9))),
                loot(14, () -> new ItemStack(Items.STRING, 4 + r.nextInt(5))),
                loot(13, () -> new ItemStack(Items.LEATHER, 2 + r.nextInt(3))),
                loot(13, () -> new ItemStack(Items.ARROW, 8 + r.nextInt(9))),
                loot(12, () -> new ItemStack(Items.GLASS_BOTTLE, 2 + r.nextInt(3))),
                loot(12, () -> new ItemStack(Items.FLINT, 3 + r.nextInt(4))),

                // Overworld rare-ish cheap
                loot(11, () -> new ItemStack(Items.MAP, 1)),
                loot(11, () -> new ItemStack(Items.COMPASS, 1)),
                loot(10, () -> new ItemStack(Items.SPYGLASS, 1)),
                loot(10, () -> new ItemStack(Items.SANDSTONE, 8 + r.nextInt(9))),
                loot(10, () -> new ItemStack(Items.TERRACOTTA, 8 + r.nextInt(9))),
                loot(10, () -> new ItemStack(Items.CACTUS, 4 + r.nextInt(5))),
                loot(9, () -> new ItemStack(Items.DEAD_BUSH, 2 + r.nextInt(3))),

                // Basic materials
                loot(9, () -> new ItemStack(Items.FEATHER, 4 + r.nextInt(5))),
                loot(9, () -> new ItemStack(Items.GLOW_BERRIES, 4 + r.nextInt(5))),
                loot(8, () -> new ItemStack(Items.LAPIS_LAZULI, 4 + r.nextInt(5))),
                loot(8, () -> new ItemStack(Items.REDSTONE, 5 + r.nextInt(6))),
                loot(8, () -> new ItemStack(Items.IRON_INGOT, 1 + r.nextInt(2))),
                loot(7, () -> new ItemStack(Items.GOLD_NUGGET, 4 + r.nextInt(5))),

                // Better potions / useful effects
                loot(7, () -> potion(Potions.HEALING)),
                loot(7, () -> potion(Potions.SWIFTNESS)),
                loot(6, () -> potion(Potions.WATER_BREATHING)),
                loot(6, () -> new ItemStack(Items.EXPERIENCE_BOTTLE, 1 + r.nextInt(2))),
                loot(6, () -> new ItemStack(Items.EMERALD, 1)),

                // Hollow March food charm tier
                loot(5, () -> new ItemStack(HMItems.DRIED_DATES.get(), 1 + r.nextInt(2))),
                loot(4, () -> new ItemStack(HMItems.BANANA.get(), 1 + r.nextInt(2))),
                loot(3, () -> new ItemStack(HMItems.MYSTERY_FLASK.get(), 1)),
                loot(2, () -> new ItemStack(HMItems.BRIAR_BOW.get(), 1)),

                // Mid-rare useful gear
                loot(2, () -> ultraEnchant(Items.IRON_SWORD,
                        ench(level, "minecraft:sharpness", 4),
                        ench(level, "minecraft:unbreaking", 3))),
                loot(2, () -> ultraEnchant(Items.LEATHER_CHESTPLATE,
                        ench(level, "minecraft:protection", 4),
                        ench(level, "minecraft:unbreaking", 3))),

                // Rare special
                loot(1, () -> new ItemStack(HMItems.CRIMSON_SHIELD.get(), 1))
        );

        // Each pick removes its entry from a copy of the pool, so the two picks are always
        // different entries.
        int rolls = 2;
        // Occasionally a tiny bit generous
        if (r.nextFloat() < 0.10f) out.add(new ItemStack(Items.EMERALD, 2));

        out.addAll(pickUnique(pool, r, rolls));
        return out;
    }

    // ============================
    // GOLD POUCH TABLE
    // ============================
    private List<ItemStack> generateGoldLoot(ServerLevel level, RandomSource r) {
        // Gold gives three unique picks plus two independent bonus rolls, for three to five
        // stacks.
        List<ItemStack> out = new ArrayList<>();

        // Weights sum to 280, so the phantom chestplate at weight 2 has a 2 in 280 chance on the
        // first pick, rising slightly on later picks as entries leave the pool.
        List<LootEntry> pool = List.of(
                // Useful progression items
                loot(15, () -> new ItemStack(Items.EMERALD, 2 + r.nextInt(3))),
                loot(14, () -> new ItemStack(Items.IRON_INGOT, 3 + r.nextInt(3))),
                loot(14, () -> new ItemStack(Items.GOLD_INGOT, 2 + r.nextInt(3))),
                loot(13, () -> new ItemStack(Items.EXPERIENCE_BOTTLE, 3 + r.nextInt(3))),
                loot(13, () -> new ItemStack(Items.ENDER_PEARL, 1 + r.nextInt(2))),

                // Potions
                loot(12, () -> potion(Potions.FIRE_RESISTANCE)),
                loot(12, () -> potion(Potions.NIGHT_VISION)),
                loot(11, () -> potion(Potions.STRONG_HEALING)),
                loot(11, () -> potion(Potions.STRONG_SWIFTNESS)),

                // Useful crafting items
                loot(10, () -> new ItemStack(Items.AMETHYST_SHARD, 4 + r.nextInt(5))),
                loot(10, () -> new ItemStack(Items.PRISMARINE_CRYSTALS, 4 + r.nextInt(5))),
                loot(10, () -> new ItemStack(Items.OBSIDIAN, 2 + r.nextInt(3))),
                loot(9, () -> new ItemStack(Items.CRYING_OBSIDIAN, 1 + r.nextInt(2))),
                loot(9, () -> new ItemStack(Items.SEA_LANTERN, 1 + r.nextInt(2))),

                // Rare relics
                loot(9, () -> new ItemStack(Items.GOLDEN_APPLE, 1)),
                loot(8, () -> new ItemStack(Items.NAUTILUS_SHELL, 1)),
                loot(8, () -> new ItemStack(Items.ECHO_SHARD, 1)),
                loot(8, () -> new ItemStack(Items.GHAST_TEAR, 1)),
                loot(8, () -> new ItemStack(Items.BLAZE_ROD, 2)),
                loot(8, () -> new ItemStack(Items.RABBIT_FOOT, 1)),

                // Trim templates
                loot(8, () -> new ItemStack(Items.DUNE_ARMOR_TRIM_SMITHING_TEMPLATE, 1)),
                loot(7, () -> new ItemStack(Items.SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE, 1)),
                loot(7, () -> new ItemStack(Items.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, 1)),

                // Enchanted classics
                loot(7, () -> ultraEnchant(Items.IRON_PICKAXE,
                        ench(level, "minecraft:efficiency", 5),
                        ench(level, "minecraft:unbreaking", 3),
                        ench(level, "minecraft:fortune", 3))),
                loot(7, () -> ultraEnchant(Items.BOW,
                        ench(level, "minecraft:power", 5),
                        ench(level, "minecraft:infinity", 1),
                        ench(level, "minecraft:unbreaking", 3))),
                loot(7, () -> ultraEnchant(Items.IRON_CHESTPLATE,
                        ench(level, "minecraft:protection", 4),
                        ench(level, "minecraft:unbreaking", 3),
                        ench(level, "minecraft:mending", 1))),

                // HM relics / craft items
                loot(6, () -> new ItemStack(HMItems.TRAVELERS_MULTITOOL.get(), 1)),
                loot(5, () -> new ItemStack(HMItems.MIRAGE_LENS.get(), 1)),
                loot(5, () -> new ItemStack(HMItems.BRIAR_BOW.get(), 1)),
                loot(4, () -> new ItemStack(HMItems.MYSTERY_FLASK.get(), 1)),
                loot(3, () -> new ItemStack(HMItems.CRIMSON_SHIELD.get(), 1)),


                loot(2, () -> new ItemStack(HMItems.PHANTOM_CHESTPLATE.get(), 1))
        );

        // The bonus rolls below each draw their own float. The 6% diamond pouch here is separate
        // from the 12% upgrade roll in tryUpgrade, so one gold opening can yield two diamond
        // pouches.
        int rolls = 3;

        // Rare guaranteed-ish premium drops
        if (r.nextFloat() < 0.10f) out.add(new ItemStack(Items.DIAMOND, 1));
        // HMItems entries are registry suppliers, and get() is called at roll time.
        if (r.nextFloat() < 0.06f) out.add(new ItemStack(HMItems.NOMADS_POUCH_DIAMOND.get(), 1));

        out.addAll(pickUnique(pool, r, rolls));
        return out;
    }

    // ============================
    // DIAMOND POUCH TABLE
    // ============================
    private List<ItemStack> generateDiamondLoot(ServerLevel level, RandomSource r) {
        // Diamond gives three or four pool picks, an optional bonus pouch, and up to five
        // independent jackpot rolls.
        List<ItemStack> out = new ArrayList<>();

        // Weights sum to 242. Gear entries call ench lazily inside their lambdas, the same way the
        // other tiers do.
        List<LootEntry> pool = List.of(
                // Core endgame resources
                loot(14, () -> new ItemStack(Items.DIAMOND, 1 + r.nextInt(2))),
                loot(13, () -> new ItemStack(Items.EMERALD, 5 + r.nextInt(5))),
                loot(13, () -> new ItemStack(Items.EXPERIENCE_BOTTLE, 6 + r.nextInt(5))),
                loot(12, () -> potion(Potions.STRONG_REGENERATION)),
                loot(12, () -> potion(Potions.STRONG_SWIFTNESS)),
                loot(12, () -> potion(Potions.LONG_FIRE_RESISTANCE)),

                // High-value survival
                loot(11, () -> new ItemStack(Items.ENCHANTED_GOLDEN_APPLE, 1)),
                loot(11, () -> new ItemStack(Items.ECHO_SHARD, 1 + r.nextInt(2))),
                loot(11, () -> new ItemStack(Items.HEART_OF_THE_SEA, 1)),
                loot(10, () -> new ItemStack(Items.TOTEM_OF_UNDYING, 1)),
                loot(10, () -> new ItemStack(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE, 1)),
                loot(10, () -> new ItemStack(Items.WARD_ARMOR_TRIM_SMITHING_TEMPLATE, 1)),
                loot(10, () -> new ItemStack(Items.EYE_ARMOR_TRIM_SMITHING_TEMPLATE, 1)),
                loot(9, () -> new ItemStack(Items.SPIRE_ARMOR_TRIM_SMITHING_TEMPLATE, 1)),

                // Legendary enchanted gear
                loot(9, () -> ultraEnchant(Items.DIAMOND_SWORD,
                        ench(level, "minecraft:sharpness", 5),
                        ench(level, "minecraft:looting", 3),
                        ench(level, "minecraft:unbreaking", 3),
                        ench(level, "minecraft:mending", 1))),
                loot(9, () -> ultraEnchant(Items.DIAMOND_PICKAXE,
                        ench(level, "minecraft:efficiency", 5),
                        ench(level, "minecraft:fortune", 3),
                        ench(level, "minecraft:unbreaking", 3),
                        ench(level, "minecraft:mending", 1))),
                loot(9, () -> ultraEnchant(Items.DIAMOND_BOOTS,
                        ench(level, "minecraft:protection", 4),
                        ench(level, "minecraft:feather_falling", 4),
                        ench(level, "minecraft:depth_strider", 3),
                        ench(level, "minecraft:unbreaking", 3),
                        ench(level, "minecraft:mending", 1))),
                loot(8, () -> ultraEnchant(Items.DIAMOND_CHESTPLATE,
                        ench(level, "minecraft:protection", 4),
                        ench(level, "minecraft:unbreaking", 3),
                        ench(level, "minecraft:mending", 1))),
                loot(8, () -> ultraEnchant(Items.CROSSBOW,
                        ench(level, "minecraft:quick_charge", 3),
                        ench(level, "minecraft:multishot", 1),
                        ench(level, "minecraft:unbreaking", 3),
                        ench(level, "minecraft:mending", 1))),
                loot(8, () -> ultraEnchant(Items.TRIDENT,
                        ench(level, "minecraft:loyalty", 3),
                        ench(level, "minecraft:impaling", 5),
                        ench(level, "minecraft:unbreaking", 3),
                        ench(level, "minecraft:mending", 1))),

                // HM high-tier relics
                loot(8, () -> new ItemStack(HMItems.MIRAGE_LENS.get(), 1)),
                loot(7, () -> new ItemStack(HMItems.TRAVELERS_MULTITOOL.get(), 1)),
                loot(6, () -> new ItemStack(HMItems.MYSTERY_FLASK.get(), 2)),
                loot(5, () -> new ItemStack(HMItems.BRIAR_BOW.get(), 1)),
                loot(4, () -> new ItemStack(HMItems.PHANTOM_CHESTPLATE.get(), 1)),
                loot(3, () -> new ItemStack(HMItems.CRIMSON_SHIELD.get(), 1))
        );

        // Diamond pouch: 3-4 picks from the pool
        int rolls = 3;
        // A single 35% roll adds a fourth pick: below 0.35 gives four picks, otherwise three.
        if (r.nextFloat() < 0.35f) rolls += 1;

        // Chance for a bonus diamond pouch
        if (r.nextFloat() < 0.15f) {
            // Added before the pool picks, so it comes first in the output list.
            out.add(new ItemStack(HMItems.NOMADS_POUCH_DIAMOND.get(), 1));
        }

        // Removal only prevents repeats within the pool. The jackpots below can still add a
        // phantom chestplate or crimson shield that the pool already gave.
        out.addAll(pickUnique(pool, r, rolls));

        // Extra jackpot drop
        if (r.nextFloat() < 0.05f) {
            // Each jackpot uses its own float in a fixed order. Reordering these calls changes
            // which outcomes a given random sequence produces.
            out.add(new ItemStack(Items.NETHER_STAR, 1));
        }
        if (r.nextFloat() < 0.03f) {
            // Built eagerly here rather than through a supplier, but only after its 3% roll
            // succeeds.
            out.add(ultraEnchant(Items.NETHERITE_SWORD,
                    ench(level, "minecraft:sharpness", 5),
                    ench(level, "minecraft:looting", 3),
                    ench(level, "minecraft:fire_aspect", 2),
                    ench(level, "minecraft:unbreaking", 3),
                    ench(level, "minecraft:mending", 1)));
        }
        if (r.nextFloat() < 0.025f) {
            out.add(new ItemStack(HMItems.PHANTOM_CHESTPLATE.get(), 1));
        }
        if (r.nextFloat() < 0.02f) {
            out.add(new ItemStack(HMItems.CRIMSON_SHIELD.get(), 1));
        }
        if (r.nextFloat() < 0.015f) {
            out.add(new ItemStack(HMItems.LEVITATION_STAFF.get(), 1));
        }

        return out;
    }

    /**
     * One float decides the outcome. Copper compares it with its tier chance of 0.08, gold with
     * 0.12, and diamond with the fixed thresholds further down.
     */
    private boolean tryUpgrade(ServerPlayer player, RandomSource r) {
        float roll = r.nextFloat();

        if (tier == NomadsPouchTier.COPPER) {
            if (roll < tier.upgradeChance) {
                // Handed over through giveLoot, so a full inventory drops the upgraded pouch near
                // the player.
                giveLoot(player, List.of(new ItemStack(HMItems.NOMADS_POUCH_GOLD.get(), 1)));
                return true;
            }
            return false;
        }

        if (tier == NomadsPouchTier.GOLD) {
            if (roll < tier.upgradeChance) {
                giveLoot(player, List.of(new ItemStack(HMItems.NOMADS_POUCH_DIAMOND.get(), 1)));
                return true;
            }
            return false;
        }

        // Diamond pouch: small chance for another diamond pouch or a Heart of the Sea
        if (roll < 0.03f) {
            giveLoot(player, List.of(new ItemStack(HMItems.NOMADS_POUCH_DIAMOND.get(), 1)));
            return true;
        }
        if (roll < 0.05f) {
            giveLoot(player, List.of(new ItemStack(Items.HEART_OF_THE_SEA, 1)));
            return true;
        }

        return false;
    }

    /**
     * Wraps the potion holder in a standard potion item carrying that potion's contents.
     */
    private static ItemStack potion(Holder<Potion> potion) {
        return PotionContents.createItemStack(Items.POTION, potion);
    }

    /**
     * Resolves an enchantment by namespaced id from the level's registry, so data-driven
     * enchantments are found. An id with no entry yields a null holder instead of failing. The
     * requested level is carried along unchanged.
     */
    private static EnchData ench(ServerLevel level, String id, int enchantmentLevel) {
        ResourceLocation location = ResourceLocation.parse(id);
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, location);

        return level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(key)
                .map(h -> new EnchData(h, enchantmentLevel))
                .orElse(new EnchData(null, enchantmentLevel));
    }

    /**
     * Applies each resolved enchantment at its given level, in argument order. Null holders are
     * skipped, so the item is still returned, possibly with fewer or no enchantments.
     */
    private static ItemStack ultraEnchant(Item item, EnchData... enchants) {
        ItemStack stack = new ItemStack(item);

        for (EnchData data : enchants) {
            if (data.enchantment != null) {
                stack.enchant(data.enchantment, data.level);
            }
        }

        return stack;
    }

    /**
     * A null enchantment marks an id that was not in the registry.
     */
    private record EnchData(Holder<Enchantment> enchantment, int level) {}

    private static LootEntry loot(int weight, Supplier<ItemStack> factory) {
        return new LootEntry(weight, factory);
    }

    /**
     * The copy is required because the tables are built with List.of, which cannot be modified,
     * and removal keeps picks unique. The loop stops when the pool runs out, so asking for more
     * picks than entries returns one stack per entry. Suppliers run only for picked entries.
     */
    private static List<ItemStack> pickUnique(List<LootEntry> sourcePool, RandomSource r, int count) {
        List<LootEntry> pool = new ArrayList<>(sourcePool);
        List<ItemStack> out = new ArrayList<>();

        for (int i = 0; i < count && !pool.isEmpty(); i++) {
            int index = pickIndex(pool, r);
            LootEntry picked = pool.remove(index);
            out.add(picked.factory.get());
        }

        return out;
    }

    /**
     * Cumulative-weight selection that expects a total weight above zero. With weights 16, 16, 15
     * the total is 47, and a roll of 20 passes 16, falls below 32, and returns index 1.
     */
    private static int pickIndex(List<LootEntry> pool, RandomSource r) {
        int totalWeight = 0;
        for (LootEntry e : pool) totalWeight += e.weight;

        int roll = r.nextInt(totalWeight);
        int current = 0;

        for (int i = 0; i < pool.size(); i++) {
            current += pool.get(i).weight;
            if (roll < current) return i;
        }

        // Reached only if no bucket matched, which positive weights rule out because the roll is
        // always below the total.
        return pool.size() - 1;
    }

    /**
     * Empty stacks are skipped. When Inventory.add reports it could not take the stack, the stack
     * is dropped at the player instead of being lost.
     */
    private static void giveLoot(ServerPlayer player, List<ItemStack> loot) {
        for (ItemStack st : loot) {
            if (st.isEmpty()) continue;
            if (!player.getInventory().add(st)) {
                player.drop(st, false);
            }
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Locale.ROOT keeps the key independent of the system locale, so GOLD always becomes the
        // key ending in tier_gold. The colour comes from the tier.
        Component tierLine = Component.translatable("item.hollowmarch.nomads_pouch.tier_" + tier.name().toLowerCase(Locale.ROOT))
                .withStyle(tier.color);

        tooltip.add(tierLine);

        // These flavour lines are fixed English literals. Only the tier line and the hint are
        // translatable.
        switch (tier) {
            case COPPER -> tooltip.add(Component.literal("Mostly scraps, supplies and humble travel finds.")
                    .withStyle(ChatFormatting.GRAY));
            case GOLD -> tooltip.add(Component.literal("Balanced travel cache with decent rare finds.")
                    .withStyle(ChatFormatting.GOLD));
            case DIAMOND -> tooltip.add(Component.literal("High-tier relic cache with jackpot chances.")
                    .withStyle(ChatFormatting.AQUA));
        }

        tooltip.add(Component.translatable("item.hollowmarch.nomads_pouch.hint")
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    /**
     * Weight is relative to the pool's total, and the factory builds a fresh stack each time its
     * entry is picked.
     */
    private record LootEntry(int weight, Supplier<ItemStack> factory) {
    }

}
