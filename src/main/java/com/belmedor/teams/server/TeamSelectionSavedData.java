/*
 * Keeps each player's chosen team, keyed by UUID, as saved data attached to the overworld, so
 * every caller of get shares one table. The load method rebuilds the map from a "players" compound
 * whose keys are UUID strings, and m_7176_ writes it back in the same shape. The setTeam and
 * clearTeam methods call m_77762_ after each change.
 */
package com.belmedor.teams.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class TeamSelectionSavedData extends SavedData {
    private static final String DATA_NAME = "belmedor_teams";
    private final Map<UUID, String> teams = new HashMap<>();

    public static TeamSelectionSavedData get(MinecraftServer server) {
        // Every lookup goes through the overworld, whatever the caller's dimension, so there is
        // one table per server.
        ServerLevel level = server.m_129880_(Level.f_46428_); // Overworld
        if (level == null) throw new IllegalStateException("Overworld not found");
        // Loads from disk on first use, or creates an empty instance, under the name
        // "belmedor_teams".
        return level.m_8895_().m_164861_(TeamSelectionSavedData::load, TeamSelectionSavedData::new, DATA_NAME);
    }

    public static TeamSelectionSavedData load(CompoundTag tag) {
        TeamSelectionSavedData data = new TeamSelectionSavedData();
        CompoundTag players = tag.m_128469_("players");
        for (String key : players.m_128431_()) {
            // UUID.fromString throws IllegalArgumentException for a malformed key, and only that
            // entry is skipped while the rest still load.
            try {
                UUID uuid = UUID.fromString(key);
                String team = players.m_128461_(key);
                data.teams.put(uuid, team);
            } catch (IllegalArgumentException ignored) {}
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag players = new CompoundTag();
        for (Map.Entry<UUID, String> e : teams.entrySet()) {
            players.m_128359_(e.getKey().toString(), e.getValue());
        }
        tag.m_128365_("players", players);
        return tag;
    }

    /**
     * Returns null for a player who never chose or was reset, and callers treat null as having no
     * team.
     */
    public String getTeam(UUID uuid) { return teams.get(uuid); }

    public void setTeam(UUID uuid, String team) {
        teams.put(uuid, team);
        this.m_77762_();
    }

    public boolean clearTeam(UUID uuid) {
        // Only an actual removal counts as a change, so clearing a player without a team returns
        // false and leaves the data untouched.
        boolean removed = teams.remove(uuid) != null;
        if (removed) this.m_77762_();
        return removed;
    }
}
