/*
 * Checks the mod's mobs in a host level: the cannon's spawn egg, aim, shot, fireball rules and
 * death, the firing rhythm of many cannons at once, the frozen zombie's daylight immunity and
 * snowball attack, and the hermit's trade pool and trade reaction. Mobs are created at y 64 by
 * spawn, and time moves only through tick, so every timing asserted is counted in level ticks from
 * spawn.
 */
package com.brivalio.hollowmarch.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.brivalio.hollowmarch.TestHost;
import com.brivalio.hollowmarch.common.entity.projectile.FrozenSnowball;
import com.brivalio.hollowmarch.core.registry.*;
import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class MobsTest {
    final net.minecraft.server.level.ServerLevel level = TestHost.level();

    @Test
    void cannon() {
        var player = TestHost.player(level, -5.5, 1, 0.5);
        var egg = new ItemStack(HMItems.CANNON_SPAWN_EGG.get());
        var lines = new ArrayList<Component>();
        egg.getItem().appendHoverText(egg, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals(Component.translatable("item.hollowmarch.cannon_spawn_egg.tooltip1").withStyle(ChatFormatting.GRAY), lines.get(0));
        player.setItemInHand(InteractionHand.MAIN_HAND, egg);
        player.gameMode.useItemOn(player, level, egg, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, new BlockPos(0, 0, 0), false));
        // The egg is used on block 0,0,0 after the player was added, so the cannon is the second
        // entity in the level.
        var cannon = (Cannon) level.getAllEntities().get(1);
        var anim = cannon.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("main_controller");
        cannon.setTarget(player);
        tick(21);
        // After 21 ticks the cannon has triggered its fire animation and turned to yaw 90, facing
        // the player to its west.
        assertEquals("fire 90.0", anim.getTriggeredAnimation() + " " + cannon.getYRot());
        // The shot takes the player to 11 health and pushes it toward negative x, away from the
        // cannon.
        assertTrue(player.getHealth() == 11 && player.getDeltaMovement().x < 0);
        var ball = new SmallFireball(level, 0, 0, 0, Vec3.ZERO);
        player.setPos(0.5, 9, 0.5);
        // The same fireball hits the player once with the cannon as owner and once with the player
        // as owner. Across both hits health drops by 2 and vertical speed ends at exactly 0.35.
        for (var owner : List.of(cannon, player)) {
            ball.setOwner(owner);
            player.hurt(level.damageSources().fireball(ball, owner), 1);
        }
        assertTrue(player.getHealth() == 9 && player.getDeltaMovement().y == 0.35);
        tick(29); // killed with 1 cooldown tick left: no sequence may start on the removal tick
        cannon.hurt(level.damageSources().mobAttack(player), 100);
        // The death animation plays at once, but the cannon is removed only on the 20th tick after
        // the lethal hit.
        tick(19);
        assertEquals("death false", anim.getTriggeredAnimation() + " " + cannon.isRemoved());
        tick(1);
        assertEquals("death true", anim.getTriggeredAnimation() + " " + cannon.isRemoved());
    }

    /** Shot ticks: 7 (burst 7 11 15), next start 50 (burst 65) on. */
    @Test
    void burstAndCooldown() {
        // Makes 100 pairs of cannons 20 blocks apart along z, with pairs 99 blocks apart along x,
        // and the first of each pair aims at the second.
        for (int i = 0; i < 100; i++) spawn(HMEntities.CANNON.get(), i * 99, 0).setTarget(spawn(HMEntities.CANNON.get(), i * 99, 20));
        var shots = new HashMap<Entity, String>();
        for (int t = 1; t < 76; t++) {
            tick(1);
            // A fireball with tickCount 0 was created this tick, so its owner's string gains this
            // tick's number.
            for (var e : level.getAllEntities()) if (e instanceof SmallFireball f && f.tickCount == 0) shots.merge(f.getOwner(), " " + t, String::concat);
        }
        // The TreeSet keeps only the distinct shot patterns, sorted as strings, so exactly three
        // patterns must appear across all 100 shooters.
        assertEquals("[ 7 11 15 72,  7 57,  7 57 61 65]", new TreeSet<>(shots.values()) + "");
    }

    @Test
    void frozenZombie() {
        // plain is a vanilla zombie kept as a control: in the daytime host level it catches fire
        // while the frozen zombie does not.
        Mob zombie = spawn(HMEntities.FROZEN_ZOMBIE.get(), 0, 0), plain = spawn(EntityType.ZOMBIE, 9, 9);
        var player = TestHost.player(level, 0, 64, 5);
        zombie.setTarget(player);
        tick(1);
        assertTrue(plain.isOnFire() && !zombie.isOnFire() && count(FrozenSnowball.class) == 1);
        tick(60);
        // After 60 more ticks the snowball is gone, the player is at 17 health and is pushed
        // toward positive z, away from the zombie.
        assertTrue(count(FrozenSnowball.class) == 0 && player.getHealth() == 17 && player.getDeltaMovement().z > 0);
        tick(1);
        // The next snowball is thrown on the following tick.
        assertEquals(1, count(FrozenSnowball.class));
    }

    @Test
    void hermit() {
        var hermit = spawn(HMEntities.HERMIT.get(), 0, 0);
        var pool = new HashSet<String>();
        // Sixty hermits are created, each with 13 distinct offers. The first 30 cover 21 offers,
        // and after an item is registered under the jar id the pool grows to 22, so that item
        // brings exactly one more trade.
        for (int i = 0; i < 60; i++) {
            if (i == 30) {
                assertEquals(21, pool.size());
                BuiltInRegistries.ITEM.register(ResourceKey.create(Registries.ITEM, ResourceLocation.parse("supplementaries:jar")), new Item(new Item.Properties()));
            }
            var offers = spawn(HMEntities.HERMIT.get(), 0, 0).getOffers().stream().map(o -> o.getItemCostA() + "" + o.getResult()).toList();
            assertEquals(13, Set.copyOf(offers).size());
            pool.addAll(offers);
        }
        assertEquals(22, pool.size());
        // After a trade with invisibility applied, one tick later no experience orb exists and the
        // invisibility is gone.
        hermit.notifyTrade(hermit.getOffers().get(0));
        hermit.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 200, 0));
        tick(1);
        assertTrue(count(ExperienceOrb.class) == 0 && !hermit.hasEffect(MobEffects.INVISIBILITY));
    }

    private void tick(int n) {
        TestHost.tick(level, n);
    }

    private long count(Class<?> c) {
        return level.getAllEntities().stream().filter(c::isInstance).count();
    }

    /**
     * Creates the entity, places it at y 64 with yaw and pitch 0, and adds it to the level.
     */
    private <T extends Entity> T spawn(EntityType<T> type, int x, int z) {
        var entity = type.create(level);
        entity.moveTo(x, 64, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }
}
