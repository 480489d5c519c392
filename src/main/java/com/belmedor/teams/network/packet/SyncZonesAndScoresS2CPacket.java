package com.belmedor.teams.network.packet;

import com.belmedor.teams.client.ClientSelfData;
import com.belmedor.teams.client.ClientZoneData;
import com.belmedor.teams.zone.Zone;
import com.belmedor.teams.zone.ZonesSavedData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncZonesAndScoresS2CPacket {

    /**
     * Per-zone copy sent over the wire, in which an empty owner or capturing string stands for no
     * team.
     */
    public static class ZoneState {
        public final String id;
        public final BlockPos pos;
        public final int radius;
        public final int ppm;
        public final String owner;
        public final String capturing;
        public final float progress;

        public ZoneState(String id, BlockPos pos, int radius, int ppm, String owner, String capturing, float progress) {
            this.id = id;
            this.pos = pos;
            this.radius = radius;
            this.ppm = ppm;
            this.owner = owner;
            this.capturing = capturing;
            this.progress = progress;
        }
    }

    public final List<ZoneState> zones;
    public final Map<String, Integer> scores;
    public final String selfTeam;

    public SyncZonesAndScoresS2CPacket(List<ZoneState> zones, Map<String, Integer> scores, String selfTeam) {
        this.zones = zones;
        this.scores = scores;
        // A null team becomes an empty string, so encode always has a string to write for it.
        this.selfTeam = selfTeam == null ? "" : selfTeam;
    }

    public static SyncZonesAndScoresS2CPacket from(ZonesSavedData data, String selfTeam) {
        List<ZoneState> list = new ArrayList<>();
        for (Zone z : data.zones.values()) {
            list.add(new ZoneState(z.id, z.center, z.radius, z.pointsPerMinute,
                    z.ownerTeam == null ? "" : z.ownerTeam,
                    z.capturingTeam == null ? "" : z.capturingTeam,
                    z.progress));
        }
        // Copying the scores map means later addScore calls on the saved data do not change a
        // packet that is already built.
        return new SyncZonesAndScoresS2CPacket(list, new HashMap<>(data.teamScores), selfTeam);
    }

    public static void encode(SyncZonesAndScoresS2CPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.selfTeam);
        buf.m_130130_(msg.zones.size());
        for (ZoneState s : msg.zones) {
            buf.m_130070_(s.id);
            buf.m_130064_(s.pos);
            buf.m_130130_(s.radius);
            buf.m_130130_(s.ppm);
            buf.m_130070_(s.owner);
            buf.m_130070_(s.capturing);
            buf.writeFloat(s.progress);
        }
        // Scores come after all zones, which is the position decode reads them from.
        buf.m_130130_(msg.scores.size());
        for (var e : msg.scores.entrySet()) {
            buf.m_130070_(e.getKey());
            buf.m_130130_(e.getValue());
        }
    }

    public static SyncZonesAndScoresS2CPacket decode(FriendlyByteBuf buf) {
        String selfTeam = buf.m_130277_();
        // The count read first sizes the list and bounds the loop, so a count of zero yields an
        // empty zone list.
        int n = buf.m_130242_();
        List<ZoneState> zones = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            String id = buf.m_130277_();
            BlockPos pos = buf.m_130135_();
            int radius = buf.m_130242_();
            int ppm = buf.m_130242_();
            String owner = buf.m_130277_();
            String cap = buf.m_130277_();
            float prog = buf.readFloat();
            zones.add(new ZoneState(id, pos, radius, ppm, owner, cap, prog));
        }
        int m = buf.m_130242_();
        Map<String, Integer> scores = new HashMap<>();
        for (int i = 0; i < m; i++) {
            // Java evaluates arguments left to right, so the key is read before the value,
            // matching the key-then-value order written by encode.
            scores.put(buf.m_130277_(), buf.m_130242_());
        }
        return new SyncZonesAndScoresS2CPacket(zones, scores, selfTeam);
    }

    public static void handle(SyncZonesAndScoresS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Client state is updated inside enqueueWork, on the client's main thread rather than the
        // network thread.
        ctx.get().enqueueWork(() -> {
            ClientSelfData.setTeam(msg.selfTeam);
            ClientZoneData.apply(msg);
        });
        ctx.get().setPacketHandled(true);
    }
}
