/*
 * Drives zone capture and scoring from the server tick and pushes the results to every online
 * player. A shared counter decides the work at the end of each tick. Every 20 ticks each zone is
 * updated from the overworld players standing in it, and a sync follows. Every 1200 ticks each
 * zone with a known owner adds its points per minute to that team's score, and a sync follows.
 * With no zones it only syncs every 100 ticks, reading teams from TeamSelectionSavedData and zones
 * from ZonesSavedData.
 */
package com.belmedor.teams.zone;

import com.belmedor.teams.Teams;
import com.belmedor.teams.network.NetworkHandler;
import com.belmedor.teams.network.packet.SyncZonesAndScoresS2CPacket;
import com.belmedor.teams.server.TeamSelectionSavedData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ZoneManager {

    private static final int TICKS_PER_SECOND = 20;
    /**
     * Progress runs from 0 to 100, so at 5 per one-second update an uncontested capture takes 20
     * updates, or 20 seconds.
     */
    private static final int CAP_RATE_PER_SEC = 5; // progress per second

    /**
     * Counts handled ticks and is incremented once per tick on both return paths, and it starts at
     * 0, so the first tick already runs every periodic step.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        // Only the END phase is handled, so the counter advances once per tick rather than twice.
        if (e.phase != TickEvent.Phase.END) return;
        MinecraftServer server = e.getServer();
        if (server == null) return;

        ZonesSavedData data = ZonesSavedData.get(server);
        if (data.zones.isEmpty()) {
            // синхронизируем изредка, даже если зон нет
            if (tickCounter % 100 == 0) {
                broadcast(server, data);
            }
            tickCounter++;
            return;
        }

        if (tickCounter % TICKS_PER_SECOND == 0) {
            // каждые 1 сек — захват и рассылка
            ServerLevel level = server.m_129880_(Level.f_46428_);
            if (level != null) {
                tickCapture(level, data);
            }
            broadcast(server, data);
        }

        // A multiple of 1200 is also a multiple of 20, so on that tick two syncs go out, one after
        // capture and one after scoring.
        if (tickCounter % (TICKS_PER_SECOND * 60) == 0) {
            // каждые 60 сек — начисляем очки владельцу
            for (Zone z : data.zones.values()) {
                // An owner that Teams.isKnownTeam rejects earns no points.
                if (z.ownerTeam != null && Teams.isKnownTeam(z.ownerTeam)) {
                    data.addScore(z.ownerTeam, z.pointsPerMinute);
                }
            }
            broadcast(server, data);
        }

        tickCounter++;
    }

    private static void tickCapture(ServerLevel level, ZonesSavedData data) {
        TeamSelectionSavedData teamData = TeamSelectionSavedData.get(level.m_7654_());
        for (Zone z : data.zones.values()) {
            // The box is built around the center with a size of 2r+1 on each axis, for example 11
            // for radius 5, and it only narrows the player search, since the circle test below
            // makes the final decision.
            AABB box = AABB.m_165882_(z.center.m_252807_(), z.radius * 2.0 + 1.0, z.radius * 2.0 + 1.0, z.radius * 2.0 + 1.0);
            List<ServerPlayer> players = level.m_45976_(ServerPlayer.class, box);
            Map<String, Integer> present = new HashMap<>();

            for (ServerPlayer p : players) {
                String t = teamData.getTeam(p.m_20148_());
                if (!Teams.isKnownTeam(t)) continue; // без команды — не учитываем
                // радиус круга — используем дистанцию от центра для точности
                double dx = p.m_20185_() - (z.center.m_123341_() + 0.5);
                double dz = p.m_20189_() - (z.center.m_123343_() + 0.5);
                // Membership is a horizontal circle on X and Z measured from the middle of the
                // block, and height only matters through the box: with radius 5, offsets of 3 and
                // 4 give 25 <= 25, so the player counts.
                if (dx*dx + dz*dz <= z.radius * z.radius) {
                    present.merge(t, 1, Integer::sum);
                }
            }

            // With no team members inside, a pending capture loses 5 per update and is dropped at
            // 0, while the owner stays unchanged.
            if (present.isEmpty()) {
                // пусто — оспариваемое уменьшается
                if (z.capturingTeam != null) {
                    z.progress = Math.max(0f, z.progress - CAP_RATE_PER_SEC);
                    if (z.progress == 0f) z.capturingTeam = null;
                }
                continue;
            }
            // Two or more teams inside freeze both progress and ownership as they are.
            if (present.size() > 1) {
                // конфликт — не двигаем
                continue;
            }

            // одна команда
            String onlyTeam = present.keySet().iterator().next();

            if (z.ownerTeam == null) {
                // A different team taking over restarts progress at 0, so two teams cannot add to
                // the same capture.
                if (z.capturingTeam == null || !z.capturingTeam.equals(onlyTeam)) {
                    z.capturingTeam = onlyTeam;
                    z.progress = 0f;
                }
                z.progress = Math.min(100f, z.progress + CAP_RATE_PER_SEC);
                // At 100 ownership changes and the capture is cleared, and only this step calls
                // m_77762_ on the zone data, not the ordinary progress steps.
                if (z.progress >= 100f) {
                    z.ownerTeam = onlyTeam;
                    z.capturingTeam = null;
                    z.progress = 0f;
                    data.m_77762_();
                }
                continue;
            }

            // уже кем-то захвачена
            if (z.ownerTeam.equals(onlyTeam)) {
                // защищается — надо откатить оспаривание обратно к владельцу
                if (z.capturingTeam != null && !z.capturingTeam.equals(z.ownerTeam)) {
                    z.progress = Math.max(0f, z.progress - CAP_RATE_PER_SEC);
                    if (z.progress == 0f) z.capturingTeam = null;
                }
            } else {
                // вражеское оспаривание
                if (z.capturingTeam == null || !z.capturingTeam.equals(onlyTeam)) {
                    z.capturingTeam = onlyTeam;
                    z.progress = 0f;
                }
                z.progress = Math.min(100f, z.progress + CAP_RATE_PER_SEC);
                if (z.progress >= 100f) {
                    z.ownerTeam = onlyTeam;
                    z.capturingTeam = null;
                    z.progress = 0f;
                    data.m_77762_();
                }
            }
        }
    }

    private static void broadcast(MinecraftServer server, ZonesSavedData data) {
        TeamSelectionSavedData teamData = TeamSelectionSavedData.get(server);
        // Each player gets a separate packet because the self team differs, so the zone and score
        // copy is rebuilt for every player.
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            String selfTeam = teamData.getTeam(p.m_20148_());
            SyncZonesAndScoresS2CPacket pkt =
                    SyncZonesAndScoresS2CPacket.from(data, selfTeam == null ? "" : selfTeam);
            NetworkHandler.sendToPlayer(p, pkt);
        }
    }
}
