package com.belmedor.teams.network.packet;

import com.belmedor.teams.client.ClientAccess;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server tells the client to open the team picker. It carries no fields.
 */
public class OpenTeamSelectS2CPacket {

    public static void encode(OpenTeamSelectS2CPacket pkt, FriendlyByteBuf buf) {
    }

    public static OpenTeamSelectS2CPacket decode(FriendlyByteBuf buf) {
        return new OpenTeamSelectS2CPacket();
    }

    public static void handle(OpenTeamSelectS2CPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // ClientAccess is client-only, so it is reached only behind the Dist check.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientAccess::openTeamSelectScreen));
        ctx.get().setPacketHandled(true);
    }
}
