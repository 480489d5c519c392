// Stand-in for the game's ServerLevel: the overworld, its saved data and the players in it.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage storage;

    public ServerLevel(MinecraftServer server, DimensionDataStorage storage) {
        this.server = server;
        this.storage = storage;
    }

    public DimensionDataStorage m_8895_() {
        return storage;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    /** The online players of that class whose position lies in the box. */
    public <T> List<T> m_45976_(Class<T> type, AABB box) {
        return server.m_6846_().m_11314_().stream()
                .filter(p -> type.isInstance(p) && box.contains(p.x, p.y, p.z))
                .map(type::cast)
                .toList();
    }
}
