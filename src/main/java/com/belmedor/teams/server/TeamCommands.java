/*
 * Registers the /team command tree when Forge fires RegisterCommandsEvent. The team select command
 * refuses a player who already has a recorded team and otherwise sends them
 * OpenTeamSelectS2CPacket to open the selection menu. The team reset command needs permission
 * level 2 and removes one target player's recorded team so they can choose again. It reports
 * either the reset or that no team was stored.
 */
package com.belmedor.teams.server;

import com.belmedor.teams.network.NetworkHandler;
import com.belmedor.teams.network.packet.OpenTeamSelectS2CPacket;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "belmedor_teams")
public class TeamCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(
                Commands.m_82127_("team")
                        .then(Commands.m_82127_("select")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    TeamSelectionSavedData data = TeamSelectionSavedData.get(player.m_20194_());

                                    // The same lookup as in SubmitTeamChoiceC2SPacket, so a player
                                    // with a team never gets the menu.
                                    String existing = data.getTeam(player.m_20148_());
                                    if (existing != null) {
                                        ctx.getSource().m_81352_(Component.m_237110_("belmedor_teams.already_selected", existing));
                                        // A result of 0 tells Brigadier the command had no
                                        // success, and no packet is sent.
                                        return 0;
                                    }

                                    // открываем меню на клиенте
                                    NetworkHandler.sendToPlayer(player, new OpenTeamSelectS2CPacket());
                                    ctx.getSource().m_288197_(() -> Component.m_237115_("belmedor_teams.menu_opened"), false);
                                    // Success here only means the menu packet was sent, because
                                    // the actual choice arrives later in a separate client packet.
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("reset")
                                .requires(src -> src.m_6761_(2)) // уровень прав 2
                                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                        .executes(ctx -> {
                                            ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
                                            TeamSelectionSavedData data = TeamSelectionSavedData.get(target.m_20194_());
                                            // Whether clearTeam removed an entry decides both the
                                            // message and the result, so resetting a player with
                                            // no team gives an error and 0.
                                            boolean ok = data.clearTeam(target.m_20148_());
                                            if (ok) {
                                                ctx.getSource().m_288197_(() -> Component.m_237113_("Сброшен выбор для " + target.m_36316_().getName()), true);
                                            } else {
                                                ctx.getSource().m_81352_(Component.m_237113_("У игрока не было выбранной команды."));
                                            }
                                            return ok ? 1 : 0;
                                        })
                                )
                        )
        );
    }
}
