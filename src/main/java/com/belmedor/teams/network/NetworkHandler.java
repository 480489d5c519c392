/*
 * Owns the mod's single SimpleChannel and registers its three packet types: the team-select opener
 * and the zones/scores sync going to the client, and the team choice going to the server. Each
 * type is wired to its encode, decode and handle methods, with handling done through
 * consumerMainThread.
 */
package com.belmedor.teams.network;

import com.belmedor.teams.network.packet.OpenTeamSelectS2CPacket;
import com.belmedor.teams.network.packet.SubmitTeamChoiceC2SPacket;
import com.belmedor.teams.network.packet.SyncZonesAndScoresS2CPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    private static final String PROTOCOL = "1";

    /**
     * Both the client and server predicates accept only the exact string "1", so a peer reporting
     * any other protocol value is rejected for this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("belmedor_teams", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Discriminators come from this counter in call order, giving 0, 1 and 2, so both sides must
     * register in the same order; a second register() call would continue counting from 3.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.messageBuilder(OpenTeamSelectS2CPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenTeamSelectS2CPacket::encode)
                .decoder(OpenTeamSelectS2CPacket::decode)
                .consumerMainThread(OpenTeamSelectS2CPacket::handle)
                .add();

        CHANNEL.messageBuilder(SubmitTeamChoiceC2SPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SubmitTeamChoiceC2SPacket::encode)
                .decoder(SubmitTeamChoiceC2SPacket::decode)
                .consumerMainThread(SubmitTeamChoiceC2SPacket::handle)
                .add();

        CHANNEL.messageBuilder(SyncZonesAndScoresS2CPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncZonesAndScoresS2CPacket::encode)
                .decoder(SyncZonesAndScoresS2CPacket::decode)
                .consumerMainThread(SyncZonesAndScoresS2CPacket::handle)
                .add();
    }

    /**
     * Sends to this one player only, through PacketDistributor.PLAYER; msg has to be one of the
     * types registered above.
     */
    public static void sendToPlayer(ServerPlayer player, Object msg) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
