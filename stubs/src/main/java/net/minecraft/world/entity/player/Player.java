// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    @Override
    public void tick() {
        super.tick();
        // Only the post-tick event is posted; NeoForge also posts PlayerTickEvent.Pre before the
        // tick.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public FoodData getFoodData() { return foodData; }

    public boolean isCreative() { return abilities.instabuild; }

    public boolean hasInfiniteMaterials() { return abilities.instabuild; }

    @Override
    protected boolean isInvulnerableTo(DamageSource source) { return abilities.invulnerable; }

    public boolean canEat(boolean canAlwaysEat) { return abilities.invulnerable || canAlwaysEat || foodData.needsFood(); }

    public void displayClientMessage(Component message, boolean actionBar) {
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrower) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    @Override
    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        foodData.eat(properties);
        return super.eat(level, food, properties);
    }

    public ItemStack getProjectile(ItemStack weapon) {
        // Only plain arrows in inventory count and the weapon is ignored; Minecraft also checks
        // held items and other accepted ammo.
        for (ItemStack stack : inventory.items) {
            if (stack.is(Items.ARROW)) return stack;
        }
        return hasInfiniteMaterials() ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }

    public void startFallFlying() { setFallFlying(true); }
}
