/*
 * Holds a client-side snapshot of zones and team scores that is replaced wholesale from each
 * SyncZonesAndScoresS2CPacket and read by the HUD overlay and the world renderer.
 */
package com.belmedor.teams.client;

import com.belmedor.teams.network.packet.SyncZonesAndScoresS2CPacket;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class ClientZoneData {

    public static class ClientZone {
        public final String id;
        public final BlockPos pos;
        public final int radius;
        public final int ppm;

        // изменяемые runtime-поля
        public String owner;
        public String capturing;
        public float progress;

        public ClientZone(SyncZonesAndScoresS2CPacket.ZoneState src) {
            this.id = src.id;
            this.pos = src.pos;
            this.radius = src.radius;
            this.ppm = src.ppm;

            this.owner = src.owner;
            this.capturing = src.capturing;
            this.progress = src.progress;
        }
    }

    /**
     * Insertion-ordered, so zones iterate in packet order; a repeated id keeps its first position
     * but takes the later state.
     */
    public static final Map<String, ClientZone> ZONES = new LinkedHashMap<>();
    public static final Map<String, Integer> SCORES = new HashMap<>();

    /** Применить свежий пакет с сервера */
    public static synchronized void apply(SyncZonesAndScoresS2CPacket pkt) {
        // Clearing first means a zone missing from the packet disappears instead of lingering.
        // Scores are replaced the same way, and a team absent from them reads as 0 in the HUD.
        ZONES.clear();
        for (SyncZonesAndScoresS2CPacket.ZoneState s : pkt.zones) {
            ZONES.put(s.id, new ClientZone(s));
        }
        SCORES.clear();
        SCORES.putAll(pkt.scores);
    }
}
