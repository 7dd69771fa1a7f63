// Stand-in for NeoForge 21.1: only what the mod calls.
package net.neoforged.neoforge.network;

import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Hands each payload straight to the handler registered for its type, with no encoding. */
public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        deliver(PayloadRegistrar.TO_SERVER, payload, Minecraft.getInstance().serverPlayer());
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // A payload for any player but the one the client plays as is dropped silently.
        if (Minecraft.getInstance().player.getScoreboardName().equals(player.getScoreboardName())) {
            deliver(PayloadRegistrar.TO_CLIENT, payload, Minecraft.getInstance().player);
        }
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Map<?, IPayloadHandler<?>> handlers, CustomPacketPayload payload, Player player) {
        IPayloadHandler<CustomPacketPayload> handler = (IPayloadHandler<CustomPacketPayload>) handlers.get(payload.type());
        if (handler == null) throw new IllegalStateException("no handler registered for " + payload.type().id());
        handler.handle(payload, () -> player);
    }
}
