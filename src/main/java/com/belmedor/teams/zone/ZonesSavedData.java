/*
 * Team scores and all zones keyed by id, converted to and from a tag holding a "zones" list and a
 * "scores" compound. Each new instance starts with tagil, usa and isis at 0, and load begins from
 * such an instance before overwriting or adding the scores in the tag. ZoneManager changes zones
 * in place and adds points through addScore.
 */
package com.belmedor.teams.zone;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Zones and team scores, stored in the overworld's data storage under "belmedor_zones".
 */
public class ZonesSavedData extends SavedData {
    private static final String ID = "belmedor_zones";

    /**
     * Insertion order is kept, so saving, ticking and syncing visit zones in the order they were
     * added or loaded.
     */
    public final Map<String, Zone> zones = new LinkedHashMap<>();
    public final Map<String, Integer> teamScores = new HashMap<>();

    public ZonesSavedData() {
        // On a fresh map putIfAbsent always inserts, so the three teams start at 0 and appear in
        // every sync before any scoring.
        teamScores.putIfAbsent("tagil", 0);
        teamScores.putIfAbsent("usa", 0);
        teamScores.putIfAbsent("isis", 0);
    }

    public static ZonesSavedData get(MinecraftServer server) {
        ServerLevel level = server.m_129880_(Level.f_46428_);
        if (level == null) throw new IllegalStateException("Overworld not found");
        return level.m_8895_().m_164861_(ZonesSavedData::load, ZonesSavedData::new, ID);
    }

    public static ZonesSavedData load(CompoundTag tag) {
        ZonesSavedData data = new ZonesSavedData();
        ListTag list = tag.m_128437_("zones", 10); // 10 = CompoundTag
        for (int i = 0; i < list.size(); i++) {
            Zone z = Zone.load(list.m_128728_(i));
            // A zone whose id repeats replaces the earlier one, so the last entry in the list
            // wins.
            data.zones.put(z.id, z);
        }
        CompoundTag scores = tag.m_128469_("scores");
        for (String k : scores.m_128431_()) {
            // Loaded scores replace the zero defaults, and a team missing from the tag keeps 0.
            data.teamScores.put(k, scores.m_128451_(k));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Zone z : zones.values()) {
            list.add(z.save());
        }
        tag.m_128365_("zones", list);

        CompoundTag scores = new CompoundTag();
        for (Map.Entry<String, Integer> e : teamScores.entrySet()) {
            scores.m_128405_(e.getKey(), e.getValue());
        }
        tag.m_128365_("scores", scores);
        return tag;
    }

    public void addScore(String team, int points) {
        // A team not yet in the map starts from 0, so usa at 40 receiving a zone's 10 points
        // becomes 50.
        teamScores.put(team, teamScores.getOrDefault(team, 0) + points);
        m_77762_();
    }
}
