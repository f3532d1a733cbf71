// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class PacketDistributor {
    public static final Map<CustomPacketPayload.Type<?>, BiConsumer> TO_SERVER = new HashMap<>();

    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) {
        // Calls the handler locally; NeoForge sends it over the network.
        TO_SERVER.get(payload.type()).accept(payload, (IPayloadContext) () -> Minecraft.getInstance().player);
    }
}
