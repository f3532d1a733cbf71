/*
 * Wandering-trader mob that sells from its own trade pool. Each rebuild clears the existing offers
 * and collects 21 fixed offers, plus up to four more for Supplementaries items present in the item
 * registry. It shuffles them with a seed drawn from the mob's random source and keeps the first
 * 13. The sell and buyFromPlayer helpers build plain MerchantOffer objects with zero villager
 * experience, and addSellIfPresent goes through getOptionalItem so that absent optional items are
 * skipped. The mob also cannot breed and loses any invisibility effect on every AI step.
 */
package com.brivalio.hollowmarch.common.entity;

import com.brivalio.hollowmarch.core.registry.HMBlocks;
import com.brivalio.hollowmarch.core.registry.HMItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Hermit extends WanderingTrader {
    public Hermit(EntityType<? extends Hermit> type, Level level) {
        super(type, level);
    }

    /**
     * Base mob attributes with 20 health, a movement speed of 0.35 and a 48-block follow range.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return WanderingTrader.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 20.0D)
            .add(Attributes.MOVEMENT_SPEED, 0.35D)
            .add(Attributes.FOLLOW_RANGE, 48.0D);
    }

    @Override
    protected void updateTrades() {
        MerchantOffers offers = this.getOffers();
        // Offers are rebuilt from scratch, so a second call replaces the whole list instead of
        // adding to it.
        offers.clear();

        List<MerchantOffer> tradePool = new ArrayList<>();

        // Mod item offers.
        tradePool.add(sell(Items.EMERALD, 10, HMItems.MYSTERY_FLASK.get(), 1, 4, 0.18F));
        // Arguments are cost item, cost count, result item, result count, max uses and price
        // multiplier: here 1 emerald buys 3 bananas, up to 6 times before restock.
        tradePool.add(sell(Items.EMERALD, 1, HMItems.BANANA.get(), 3, 6, 0.10F));
        tradePool.add(sell(Items.EMERALD, 8, HMItems.DRIED_DATES.get(), 2, 5, 0.10F));
        tradePool.add(sell(Items.EMERALD, 12, HMItems.NOMADS_POUCH_COPPER.get(), 2, 5, 0.14F));
        tradePool.add(sell(Items.EMERALD, 36, HMItems.TRAVELERS_MULTITOOL.get(), 1, 2, 0.22F));
        tradePool.add(sell(Items.EMERALD, 14, HMBlocks.PETRIFIED_AZALEA.get().asItem(), 6, 4, 0.16F));

        // Vanilla item offers.
        tradePool.add(sell(Items.EMERALD, 5, Items.CACTUS, 8, 6, 0.08F));
        tradePool.add(sell(Items.EMERALD, 6, Items.SUGAR_CANE, 10, 6, 0.08F));
        tradePool.add(sell(Items.EMERALD, 7, Items.VINE, 6, 5, 0.10F));
        tradePool.add(sell(Items.EMERALD, 9, Items.LILY_PAD, 4, 5, 0.10F));
        tradePool.add(sell(Items.EMERALD, 8, Items.SEAGRASS, 8, 5, 0.08F));
        tradePool.add(sell(Items.EMERALD, 10, Items.KELP, 12, 5, 0.08F));
        tradePool.add(sell(Items.EMERALD, 28, Items.TORCHFLOWER, 1, 2, 0.10F));
        tradePool.add(sell(Items.EMERALD, 12, Items.SUSPICIOUS_STEW, 3, 4, 0.14F));
        tradePool.add(sell(Items.EMERALD, 15, Items.RABBIT_FOOT, 1, 3, 0.18F));
        tradePool.add(sell(Items.EMERALD, 20, Items.NAUTILUS_SHELL, 1, 2, 0.22F));

        // Items bought from the player.
        tradePool.add(buyFromPlayer(Items.SEAGRASS, 3, Items.EMERALD, 6, 4, 0.08F));
        tradePool.add(buyFromPlayer(Items.VINE, 2, Items.EMERALD, 4, 4, 0.08F));
        tradePool.add(buyFromPlayer(Items.LILY_PAD, 2, Items.EMERALD, 8, 3, 0.08F));
        // Two-input purchase: 8 cactus together with 6 sugar cane pay 24 emeralds, up to 3 times.
        tradePool.add(buyFromPlayer(Items.CACTUS, 8, Items.SUGAR_CANE, 6, Items.EMERALD, 24, 3, 0.10F));
        // Pays 22 diamonds for one nautilus shell plus one turtle scute, twice at most.
        tradePool.add(buyFromPlayer(Items.NAUTILUS_SHELL, 1, Items.TURTLE_SCUTE, 1, Items.DIAMOND, 22, 2, 0.12F));

        // Supplementaries support when installed.
        addSellIfPresent(tradePool, "supplementaries:jar", Items.EMERALD, 10, 1, 5, 0.10F);
        addSellIfPresent(tradePool, "supplementaries:fire_pit", Items.EMERALD, 9, 1, 4, 0.12F);
        addSellIfPresent(tradePool, "supplementaries:rope", Items.EMERALD, 8, 4, 5, 0.10F);
        addSellIfPresent(tradePool, "supplementaries:cage", Items.EMERALD, 13, 1, 3, 0.12F);

        // Seeding a fresh Random from this.random ties the shuffle to the mob's own random source.
        Collections.shuffle(tradePool, new Random(this.random.nextLong()));

        // With 21 fixed entries the pool always holds more than 13, so between 8 and 12 of the 21
        // to 25 offers are left out of each rebuild.
        int amount = Math.min(13, tradePool.size());
        for (int i = 0; i < amount; i++) {
            offers.add(tradePool.get(i));
        }
    }

    /**
     * The fourth constructor argument is villager experience, 0 here; priceMultiplier scales how
     * strongly demand and reputation shift the price.
     */
    private MerchantOffer sell(Item costItem, int costCount, Item resultItem, int resultCount, int maxUses, float priceMultiplier) {
        return new MerchantOffer(
            new ItemCost(costItem, costCount),
            resultItem.getDefaultInstance().copyWithCount(resultCount),
            maxUses,
            0,
            priceMultiplier
        );
    }

    private MerchantOffer sell(Item costA, int countA, Item costB, int countB, Item resultItem, int resultCount, int maxUses, float priceMultiplier) {
        return new MerchantOffer(
            new ItemCost(costA, countA),
            Optional.of(new ItemCost(costB, countB)),
            resultItem.getDefaultInstance().copyWithCount(resultCount),
            maxUses,
            0,
            priceMultiplier
        );
    }

    /**
     * Same shape as sell(); the name marks offers in which the player supplies goods and receives
     * the reward item.
     */
    private MerchantOffer buyFromPlayer(Item inputItem, int inputCount, Item rewardItem, int rewardCount, int maxUses, float priceMultiplier) {
        return new MerchantOffer(
            new ItemCost(inputItem, inputCount),
            rewardItem.getDefaultInstance().copyWithCount(rewardCount),
            maxUses,
            0,
            priceMultiplier
        );
    }

    /**
     * Two-input form: the second ItemCost is wrapped in Optional, as MerchantOffer expects for its
     * second cost slot.
     */
    private MerchantOffer buyFromPlayer(Item inputA, int countA, Item inputB, int countB, Item rewardItem, int rewardCount, int maxUses, float priceMultiplier) {
        return new MerchantOffer(
            new ItemCost(inputA, countA),
            Optional.of(new ItemCost(inputB, countB)),
            rewardItem.getDefaultInstance().copyWithCount(rewardCount),
            maxUses,
            0,
            priceMultiplier
        );
    }

    /**
     * Adds nothing when the id is not registered, which is why the pool holds between 21 and 25
     * offers.
     */
    private void addSellIfPresent(List<MerchantOffer> list, String itemId, Item costItem, int costCount, int resultCount, int maxUses, float priceMultiplier) {
        Item result = this.getOptionalItem(itemId);
        if (result != null) {
            list.add(sell(costItem, costCount, result, resultCount, maxUses, priceMultiplier));
        }
    }

    /**
     * containsKey is checked first, so an unregistered id yields null instead of whatever get()
     * returns for a missing key. The id must be a valid resource location, or parse() throws.
     */
    private Item getOptionalItem(String id) {
        ResourceLocation location = ResourceLocation.parse(id);
        if (!BuiltInRegistries.ITEM.containsKey(location)) {
            return null;
        }

        return BuiltInRegistries.ITEM.get(location);
    }

    @Override
    protected void rewardTradeXp(MerchantOffer offer) {
        // Trades award no experience.
    }

    /**
     * Returning null means no offspring is created.
     */
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return null;
    }

    /**
     * Runs after super.aiStep(), so any invisibility applied by the inherited trader behaviour
     * during the step is removed before the step ends.
     */
    @Override
    public void aiStep() {
        super.aiStep();
        this.removeEffect(MobEffects.INVISIBILITY);
    }
}
