// Stand-in for the game's CommandSourceStack: who runs a command, where, and with what permission.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Vec3 position;
    private final int permission;

    public CommandSourceStack(ServerPlayer player, MinecraftServer server, ServerLevel level, Vec3 position, int permission) {
        this.player = player;
        this.server = server;
        this.level = level;
        this.position = position;
        this.permission = permission;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * Sends the text to the player, plain and uncoloured, and throws when there is no player; the
     * game's sends the failure in red to any source, such as the console.
     */
    public void m_81352_(Component message) {
        player.m_213846_(message);
    }

    /** Tells the source; with toOps the other operators online get it too. */
    public void m_288197_(Supplier<Component> message, boolean toOps) {
        Component text = message.get();
        player.m_213846_(text);
        // The game also checks the sendCommandFeedback rule before telling operators; this does
        // not.
        if (!toOps) return;
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            if (p != player && p.op) p.m_213846_(Component.m_237113_("[" + player.m_6302_() + ": " + text.getString() + "]"));
        }
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public Vec3 m_81371_() {
        return position;
    }
}
