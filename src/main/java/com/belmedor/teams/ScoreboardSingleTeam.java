/*
 * Keeps players on one shared scoreboard team: ensureExists fetches or creates it and reapplies
 * its display name and color, join moves one player into it from any prior team, joinAllOnline
 * runs join for each player the server lists, clearAll empties it, and purgeKnownFactionTeams
 * deletes three fixed teams.
 */
package com.belmedor.teams;

import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

public final class ScoreboardSingleTeam {
  public static final String TEAM_ID = "allplayers";
  public static final String TEAM_DISPLAY = "ALL PLAYERS";
  public static final ChatFormatting TEAM_COLOR = ChatFormatting.GRAY;

  private ScoreboardSingleTeam() {}

  public static void ensureExists(MinecraftServer server) {
    Scoreboard sb = server.m_129896_();
    PlayerTeam team = sb.m_83489_(TEAM_ID);
    if (team == null) team = sb.m_83492_(TEAM_ID);
    // Name and color are set on every call, so an existing team is also reset to these constants.
    team.m_83353_(Component.m_237113_(TEAM_DISPLAY));
    team.m_83351_(TEAM_COLOR);
  }

  public static void join(ServerPlayer player) {
    MinecraftServer server = player.m_20194_();
    if (server == null) return;
    ensureExists(server);

    Scoreboard sb = server.m_129896_();
    PlayerTeam team = sb.m_83489_(TEAM_ID);
    if (team == null) return;

    String name = player.m_6302_();
    PlayerTeam old = sb.m_83500_(name);
    // A player left in another team is dropped from it first; if already in this team, only the
    // add runs.
    if (old != null && old != team) sb.m_6519_(name, old);
    sb.m_6546_(name, team);
  }

  public static void clearAll(MinecraftServer server) {
    Scoreboard sb = server.m_129896_();
    PlayerTeam team = sb.m_83489_(TEAM_ID);
    if (team == null) return;
    // Iterates a copy so removing members cannot disturb the loop over the team's own collection.
    for (String name : new ArrayList<>(team.m_6809_())) {
      sb.m_6519_(name, team);
    }
  }

  public static void joinAllOnline(MinecraftServer server) {
    ensureExists(server);
    for (ServerPlayer p : server.m_6846_().m_11314_()) join(p);
  }

  /** Removes the old faction teams along with their memberships. */
  public static void purgeKnownFactionTeams(MinecraftServer server) {
    Scoreboard sb = server.m_129896_();
    String[] factionIds = {"usa", "tagil", "isis"};
    for (String id : factionIds) {
      PlayerTeam t = sb.m_83489_(id);
      if (t != null) {
        for (String name : new ArrayList<>(t.m_6809_())) {
          sb.m_6519_(name, t);
        }
        sb.m_83475_(t);
      }
    }
  }
}
