/*
 * Registers the one block entity type the mod uses, tying AncientBastionStartBlockEntity to the
 * Ancient Bastion start block. register attaches the deferred register to the mod bus.
 */
package com.brivalio.hollowmarch.core.registry;

import com.brivalio.hollowmarch.common.blockentity.AncientBastionStartBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class HMBlockEntities {

    /**
     * Entries are only queued here; the type is built when the block entity type registry event
     * fires on the bus passed to register.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(
                    Registries.BLOCK_ENTITY_TYPE,
                    "hollowmarch"
            );

    /**
     * Valid only on the Ancient Bastion start block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AncientBastionStartBlockEntity>> ANCIENT_BASTION_START =
            BLOCK_ENTITIES.register(
                    "ancient_bastion_start",
                    () -> BlockEntityType.Builder.of(
                            AncientBastionStartBlockEntity::new,
                            HMBlocks.ANCIENT_BASTION_START.get()
                    ).build(null)
            );

    private HMBlockEntities() {
    }

    /**
     * The type's supplier reads HMBlocks.ANCIENT_BASTION_START, which is filled by then because
     * the game registers blocks before block entity types.
     */
    public static void register(IEventBus bus) {
        BLOCK_ENTITIES.register(bus);
    }
}
