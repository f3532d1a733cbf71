/*
 * Defines an empty client-to-server message and its handling. The stream codec writes no bytes and
 * always decodes to the same instance, so the message carries nothing beyond its type id.
 * register, attached to the mod bus, declares it as a play-phase, server-bound payload under
 * protocol version "1". Its handler defers the armor set activation onto the server's main thread.
 */
package com.brivalio.hollowmarch.common.network;

import com.brivalio.hollowmarch.common.item.ArmorSetEvents;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Sent on each press of the armor set key; its handler activates the set the sender wears, on the server thread.
 */
public record ActivateArmorSetPayload() implements CustomPacketPayload {

    private static final Type<ActivateArmorSetPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("hollowmarch", "activate_armor_set"));

    private static final StreamCodec<RegistryFriendlyByteBuf, ActivateArmorSetPayload> STREAM_CODEC =
            StreamCodec.unit(new ActivateArmorSetPayload());

    @Override
    public Type<ActivateArmorSetPayload> type() {
        return TYPE;
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // enqueueWork moves tryActivate off the network thread. The cast relies on server-bound
        // play payloads always arriving from a server player.
        event.registrar("1").playToServer(TYPE, STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> ArmorSetEvents.tryActivate((ServerPlayer) context.player())));
    }
}
