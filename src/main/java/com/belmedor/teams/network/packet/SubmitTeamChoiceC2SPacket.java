/*
 * Client-to-server message carrying a player's team choice, and the server-side handling that
 * checks it and records it once. The id is lower-cased whenever a packet is built, whether locally
 * or in decode, and the string is written and read with the same limit of 32. The handle method
 * checks the choice against three fixed ids and refuses a player who already has a team in
 * TeamSelectionSavedData. Otherwise it stores the choice, runs the matching join command for that
 * player and confirms the selection.
 */
package com.belmedor.teams.network.packet;

import com.belmedor.teams.server.TeamSelectionSavedData;

import java.util.Locale;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SubmitTeamChoiceC2SPacket {
    private final String teamId;

    public SubmitTeamChoiceC2SPacket(String teamId) {
        // Lower-casing here gives a locally built packet and a decoded one the same form, so "USA"
        // sent by a client still matches the allowed set in handle.
        this.teamId = teamId.toLowerCase(Locale.ROOT);
    }

    public static void encode(SubmitTeamChoiceC2SPacket pkt, FriendlyByteBuf buf) {
        buf.m_130072_(pkt.teamId, 32);
    }

    public static SubmitTeamChoiceC2SPacket decode(FriendlyByteBuf buf) {
        return new SubmitTeamChoiceC2SPacket(buf.m_130136_(32));
    }

    public static void handle(SubmitTeamChoiceC2SPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        // With no sending player there is nobody to record a team for, but the packet is still
        // marked handled before returning.
        if (player == null) {
            ctx.get().setPacketHandled(true);
            return;
        }

        // Forge's enqueueWork runs the checks and writes on the server thread rather than on the
        // network thread that delivered the packet.
        ctx.get().enqueueWork(() -> {
            Set<String> allowed = Set.of("usa", "tagil", "isis");
            String choice = pkt.teamId;
            if (!allowed.contains(choice)) {
                player.m_213846_(Component.m_237113_("Неверная команда выбора."));
                return;
            }

            MinecraftServer server = player.m_20194_();
            if (server == null) return;

            TeamSelectionSavedData data = TeamSelectionSavedData.get(server);
            String existing = data.getTeam(player.m_20148_());
            // A recorded team is final here: a later submission, such as "tagil" after "usa", only
            // gets the already_selected message naming the stored team, and the reset command in
            // TeamCommands is the way to clear it.
            if (existing != null) {
                player.m_213846_(Component.m_237110_("belmedor_teams.already_selected", existing));
                return;
            }

            // The choice is recorded before the join command runs, so it is stored even if that
            // command does nothing.
            data.setTeam(player.m_20148_(), choice);
            data.m_77762_();

            // авто-вступление через серверную команду
            String cmd = switch (choice) {
                case "usa" -> "/joinusa";
                case "tagil" -> "/jointagil";
                case "isis" -> "/joinisis";
                // Every value reaching this switch already passed the allowed check, so one of the
                // three commands is always picked and the empty default only completes the switch.
                default -> "";
            };
            if (!cmd.isEmpty()) {
                server.m_129892_().m_230957_(player.m_20203_(), cmd);
            }

            player.m_213846_(Component.m_237110_("belmedor_teams.selected", choice));
        });
        ctx.get().setPacketHandled(true);
    }
}
