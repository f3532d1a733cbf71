/*
 * Binds a client-only key and turns its presses into server messages. The mod-bus handler
 * registers the mapping once at startup. The nested class listens for game ticks and, after each
 * client tick, drains every queued press of that mapping, sending one ActivateArmorSetPayload per
 * press. The mapping object is the only state the two classes share.
 */
package com.brivalio.hollowmarch.client;

import com.brivalio.hollowmarch.common.network.ActivateArmorSetPayload;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The key (V by default) that activates the full armor set worn: each press sends one payload to the server.
 */
@EventBusSubscriber(modid = "hollowmarch", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class HMKeyMappings {

    /**
     * The first string is the translation key for the label on the controls screen and the last is
     * the category it is listed under; V is only the default and players can rebind it.
     */
    private static final KeyMapping ACTIVATE_ARMOR_SET =
            new KeyMapping("key.hollowmarch.activate_armor_set", InputConstants.KEY_V, "key.categories.gameplay");

    private HMKeyMappings() {
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(ACTIVATE_ARMOR_SET);
    }

    /**
     * No bus is named, so this class subscribes to the game event bus, where client tick events
     * are posted, rather than the mod bus.
     */
    @EventBusSubscriber(modid = "hollowmarch", value = Dist.CLIENT)
    public static final class GameEvents {

        private GameEvents() {
        }

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // consumeClick returns true once for each press recorded since it was last consumed. A
            // loop rather than an if keeps presses from being lost: two presses queued within one
            // tick send two payloads.
            while (ACTIVATE_ARMOR_SET.consumeClick()) {
                PacketDistributor.sendToServer(new ActivateArmorSetPayload());
            }
        }
    }
}
