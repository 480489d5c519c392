// Stand-in for the game's ServerPlayer: a named player with a position, who keeps the messages sent to it.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer {
    private final MinecraftServer server;
    private final GameProfile profile;
    private final UUID uuid;
    public final boolean op;
    public double x;
    public double y = Level.SURFACE;
    public double z;
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, String name, boolean op) {
        this.server = server;
        this.profile = new GameProfile(name);
        // An offline player's UUID comes from the name, so it is the same after a restart.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.op = op;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public String m_6302_() {
        return profile.getName();
    }

    public UUID m_20148_() {
        return uuid;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public void m_213846_(Component message) {
        messages.add(message);
    }

    /** A command source at the player's position: level 4 for an operator, else 0. */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, server, server.m_129880_(Level.f_46428_), new Vec3(x, y, z), op ? 4 : 0);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20189_() {
        return z;
    }
}
