/*
 * Registers a point-of-interest type made of every state of the launcher block, plus an engineer
 * villager profession that claims that POI as its job site. The profession's predicates compare
 * against the registered POI. Both deferred registers must be attached to the mod event bus
 * through register before registry events fire, since the holders cannot be resolved until then.
 */
package com.brivalio.hollowmarch.core.registry;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class HMVillagers {

    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(
                    Registries.POINT_OF_INTEREST_TYPE,
                    "hollowmarch"
            );

    public static final DeferredRegister<VillagerProfession> PROFESSIONS =
            DeferredRegister.create(
                    Registries.VILLAGER_PROFESSION,
                    "hollowmarch"
            );

    /**
     * Key for the same hollowmarch:engineer_poi entry that ENGINEER_POI registers, so code can
     * look it up by key instead of by holder.
     */
    public static final ResourceKey<PoiType> ENGINEER_POI_KEY =
            ResourceKey.create(
                    Registries.POINT_OF_INTEREST_TYPE,
                    ResourceLocation.fromNamespaceAndPath(
                            "hollowmarch",
                            "engineer_poi"
                    )
            );

    /**
     * The supplier runs when the registry is filled, so the launcher block must already be
     * registered by then; max tickets 1 lets a single villager claim each launcher.
     */
    public static final DeferredHolder<PoiType, PoiType> ENGINEER_POI =
            POI_TYPES.register(
                    "engineer_poi",
                    () -> new PoiType(
                            ImmutableSet.copyOf(
                                    HMBlocks.LAUNCHER.get().getStateDefinition().getPossibleStates()
                            ),
                            1,
                            1
                    )
            );

    /**
     * Held and acquirable job sites both match only the engineer POI, compared by identity; the
     * profession requests no items, has no secondary POI blocks and reuses the toolsmith work
     * sound.
     */
    public static final DeferredHolder<
            VillagerProfession,
            VillagerProfession
            > ENGINEER = PROFESSIONS.register(
            "engineer",
            () -> new VillagerProfession(
                    "engineer",
                    heldJobSite -> heldJobSite
                            .value() ==
                            ENGINEER_POI.value(),
                    acquirableJobSite -> acquirableJobSite
                            .value() ==
                            ENGINEER_POI.value(),
                    ImmutableSet.of(),
                    ImmutableSet.of(),
                    SoundEvents.VILLAGER_WORK_TOOLSMITH
            )
    );

    private HMVillagers() {
    }

    public static void register(IEventBus bus) {
        POI_TYPES.register(bus);
        PROFESSIONS.register(bus);
    }
}
