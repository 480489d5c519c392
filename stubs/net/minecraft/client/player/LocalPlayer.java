// Stand-in for the game's LocalPlayer: the client's view of the player it plays.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer {
    public final ServerPlayer player;

    public LocalPlayer(ServerPlayer player) {
        this.player = player;
    }

    public double m_20185_() {
        return player.x;
    }

    public double m_20189_() {
        return player.z;
    }
}
