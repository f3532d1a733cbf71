// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Answers speed and drops from a stored tag, where 1.21.1 puts a tool component built from the
 * tier on the item, so stacks here have no tool component.
 */
public class DiggerItem extends TieredItem {
    private final TagKey<Block> mineable;

    public DiggerItem(Tier tier, TagKey<Block> mineable, Properties properties) {
        super(tier, properties);
        this.mineable = mineable;
    }

    public static ItemAttributeModifiers createAttributes(Tier tier, float attackDamage, float attackSpeed) {
        return new ItemAttributeModifiers(Map.of(
                Attributes.ATTACK_DAMAGE, (double) (attackDamage + tier.getAttackDamageBonus()),
                Attributes.ATTACK_SPEED, (double) attackSpeed));
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return state.is(mineable) ? getTier().getSpeed() : 1.0F;
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        if (!level.isClientSide && state.getDestroySpeed(level, pos) != 0.0F) stack.hurtAndBreak(1, miner, EquipmentSlot.MAINHAND);
        return true;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return state.is(mineable) && !state.is(getTier().getIncorrectBlocksForDrops());
    }
}
