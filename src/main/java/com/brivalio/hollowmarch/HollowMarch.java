package com.brivalio.hollowmarch;

import com.brivalio.hollowmarch.common.enchantment.MinersHungerHandler;
import com.brivalio.hollowmarch.common.network.ActivateArmorSetPayload;
import com.brivalio.hollowmarch.core.datagen.HMLootGen;
import com.brivalio.hollowmarch.core.datagen.HMRecipeGen;
import com.brivalio.hollowmarch.core.registry.HMBlockEntities;
import com.brivalio.hollowmarch.core.registry.HMBlocks;
import com.brivalio.hollowmarch.core.registry.HMCreativeSections;
import com.brivalio.hollowmarch.core.registry.HMEffects;
import com.brivalio.hollowmarch.core.registry.HMEntities;
import com.brivalio.hollowmarch.core.registry.HMItems;
import com.brivalio.hollowmarch.core.registry.HMStructureTypes;
import com.brivalio.hollowmarch.core.registry.HMVillagers;

import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * The mod's start: the loader constructs it with the mod bus. Every registry is attached here, before
 * the registry events fire.
 */
@Mod("hollowmarch")
public class HollowMarch {

    public HollowMarch(IEventBus modBus) {
        HMBlocks.register(modBus);
        HMItems.register(modBus);
        HMBlockEntities.register(modBus);
        HMEffects.register(modBus);
        HMEntities.register(modBus);
        HMVillagers.register(modBus);
        HMStructureTypes.register(modBus);
        HMCreativeSections.register(modBus);

        modBus.addListener(GatherDataEvent.class, HollowMarch::gatherData);
        modBus.addListener(RegisterPayloadHandlersEvent.class, ActivateArmorSetPayload::register);
        // MinersHungerHandler is a plain handler, not a subscriber, so it is added by hand. LOWEST runs it
        // after the other break listeners (the bastion protector among them); a cancelled break never reaches it.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, BlockEvent.BreakEvent.class, MinersHungerHandler::onBlockBreak);
    }

    private static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        generator.addProvider(event.includeServer(), new HMRecipeGen(generator.getPackOutput(), event.getLookupProvider()));
        generator.addProvider(event.includeServer(), new HMLootGen(generator.getPackOutput(), event.getLookupProvider()));
    }
}
