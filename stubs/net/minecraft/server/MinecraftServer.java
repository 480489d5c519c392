// Stand-in for the game's server: one overworld saved under a world folder, a scoreboard, players and commands.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;

public class MinecraftServer {
    private final Scoreboard scoreboard = new Scoreboard();
    private final PlayerList players = new PlayerList();
    private final Commands commands = new Commands();
    private final ServerLevel overworld;

    public MinecraftServer(Path world) {
        overworld = new ServerLevel(this, new DimensionDataStorage(world.resolve("data")));
    }

    public Scoreboard m_129896_() {
        return scoreboard;
    }

    public PlayerList m_6846_() {
        return players;
    }

    /** Only the overworld exists. */
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        // The Nether and the End give null here; the game has them loaded by default.
        return key == Level.f_46428_ ? overworld : null;
    }

    public Commands m_129892_() {
        return commands;
    }
}
