// Stand-in for the game's Scoreboard: teams by name, and each player in at most one team.
package net.minecraft.world.scores;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamOfPlayer = new HashMap<>();

    public PlayerTeam m_83489_(String name) {
        return teams.get(name);
    }

    public PlayerTeam m_83492_(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("Team " + name + " already exists");
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    public PlayerTeam m_83500_(String player) {
        return teamOfPlayer.get(player);
    }

    /** Joins the team, leaving any other first. */
    public boolean m_6546_(String player, PlayerTeam team) {
        PlayerTeam old = teamOfPlayer.get(player);
        if (old != null) m_6519_(player, old);
        team.members.add(player);
        teamOfPlayer.put(player, team);
        return true;
    }

    public void m_6519_(String player, PlayerTeam team) {
        if (teamOfPlayer.get(player) != team) throw new IllegalStateException(player + " is not in team " + team.name);
        teamOfPlayer.remove(player);
        team.members.remove(player);
    }

    /** Removes the team and its members. */
    public void m_83475_(PlayerTeam team) {
        for (String player : new ArrayList<>(team.members)) m_6519_(player, team);
        teams.remove(team.name);
    }
}
