package com.brivalio.hollowmarch.core.registry;

import com.brivalio.hollowmarch.common.worldgen.structure.PalmHavenStructure;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class HMStructureTypes {

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(
                    Registries.STRUCTURE_TYPE,
                    "hollowmarch"
            );

    /**
     * Structure JSON of type "hollowmarch:palm_haven" decodes through PalmHavenStructure.CODEC,
     * whose fields sit flat in the structure's object.
     */
    public static final DeferredHolder<
            StructureType<?>,
            StructureType<PalmHavenStructure>
            > PALM_HAVEN = STRUCTURE_TYPES.register(
            "palm_haven",
            () -> () -> MapCodec.assumeMapUnsafe(PalmHavenStructure.CODEC)
    );

    private HMStructureTypes() {
    }

    /**
     * Must be attached to the mod bus before registry events fire, or the structure type is never
     * registered.
     */
    public static void register(IEventBus bus) {
        STRUCTURE_TYPES.register(bus);
    }
}
