/*
 * Checks four items in a host level: raw and cooked shark steaks eaten by the player, the cinder
 * coal's burn time and tooltip, the crimson shield against different attackers, and the briar
 * bow's chance to heal the shooter. Items are used through use, which right-clicks a fresh stack
 * and then advances the level.
 */
package com.brivalio.hollowmarch.common.item;

import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brivalio.hollowmarch.TestHost;
import com.brivalio.hollowmarch.core.registry.HMItems;
import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.RecipeType;
import org.junit.jupiter.api.Test;

class SteakCoalShieldBowTest {
    ServerLevel level = TestHost.level();
    ServerPlayer player = TestHost.player(level, 0.5, 64, 0.5);
    LivingEntity zombie = EntityType.ZOMBIE.create(level);

    /**
     * Each call starts a new stack of one, so a use that consumes it leaves the hand empty.
     */
    void use(Item item, int ticks) {
        TestHost.use(player, new ItemStack(item));
        TestHost.tick(level, ticks);
    }

    @Test
    void steaksAreEatenWithEffects() {
        var seen = new HashSet<>();
        // Thirty raw steaks are eaten from food level 5 over 32 ticks each. The effects seen
        // across them must be exactly hunger, poison and strength: each appears at least once and
        // no other does.
        for (int i = 0; i < 30; i++) {
            player.getFoodData().setFoodLevel(5);
            use(HMItems.SHARK_STEAK.get(), 32);
            player.getActiveEffects().forEach(e -> seen.add(e.getEffect()));
        }
        assertEquals(Set.of(HUNGER, POISON, DAMAGE_BOOST), seen);
        player.getFoodData().setFoodLevel(5);
        use(HMItems.COOKED_SHARK_STEAK.get(), 32);
        assertTrue(player.getMainHandItem().isEmpty());
        // Cooked steak takes food from 5 to 13, restoring 8, and grants resistance for 240 ticks.
        assertEquals(13, player.getFoodData().getFoodLevel());
        assertEquals(240, player.getEffect(DAMAGE_RESISTANCE).getDuration());
    }

    @Test
    void cinderCoalBurns2400() {
        ItemStack coal = new ItemStack(HMItems.CINDER_COAL.get());
        assertEquals(2400, coal.getItem().getBurnTime(coal, RecipeType.SMELTING));
        var lines = new ArrayList<Component>();
        coal.getItem().appendHoverText(coal, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        String key = "item.hollowmarch.cinder_coal.tooltip";
        assertEquals(List.of(Component.translatable(key + 2).withStyle(ChatFormatting.GRAY),
                Component.translatable(key + 3).withStyle(ChatFormatting.DARK_GRAY)), lines);
    }

    @Test
    void crimsonShieldBurnsMeleeAttackers() {
        // The shield is raised for 5 ticks before the hits land.
        use(HMItems.CRIMSON_SHIELD.get(), 5);
        LivingEntity blaze = EntityType.BLAZE.create(level);
        var sources = level.damageSources();
        // A blaze's melee hit and an arrow shot by the zombie set nothing on fire.
        player.hurt(sources.mobAttack(blaze), 2);
        player.hurt(sources.arrow(new Arrow(level, zombie), zombie), 2);
        assertEquals(0, zombie.getRemainingFireTicks() + blaze.getRemainingFireTicks());
        player.hurt(sources.mobAttack(zombie), 2);
        // Only the zombie's melee hit burns it, for 60 ticks.
        assertEquals(60, zombie.getRemainingFireTicks());
    }

    @Test
    void briarArrowsHealOnAQuarter() {
        zombie.setPos(0.5, 64, 5.5);
        level.addFreshEntity(zombie);
        player.getInventory().add(new ItemStack(Items.ARROW, 160));
        // Over 80 shots about a quarter heal, 20 within ±8, and a vanilla bow never heals.
        assertEquals(20, heals(HMItems.BRIAR_BOW.get()), 8);
        assertEquals(0, heals(Items.BOW));
    }

    int heals(Item bow) {
        int n = 0;
        // Each shot resets both healths, draws for 20 ticks, releases and waits 3 ticks. The
        // zombie 5 blocks ahead must be hit every time, so a shot without a heal is never a miss.
        for (int i = 0; i < 80; i++) {
            player.setHealth(10);
            zombie.setHealth(20);
            use(bow, 20);
            player.releaseUsingItem();
            TestHost.tick(level, 3);
            assertTrue(zombie.getHealth() < 20);
            if (player.getHealth() > 10) n++;
        }
        return n;
    }
}
