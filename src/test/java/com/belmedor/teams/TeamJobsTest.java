/*
 * Tests for the team commands, run against a Host that joins players, runs their chat commands,
 * clicks on-screen text and renders client frames. Each check reads a player's newest chat
 * message, the saved team choice and the scoreboard team of the same name. The tests cover the
 * picker opening until a team is chosen, operator-only reset, how a choice is checked, and folding
 * players into one shared scoreboard team. A command returns 1 when it succeeds and 0 when it is
 * refused or not parsed.
 */
package com.belmedor.teams;

import static org.junit.jupiter.api.Assertions.*;

import com.belmedor.teams.client.screen.TeamSelectScreen;
import com.belmedor.teams.server.TeamSelectionSavedData;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class TeamJobsTest {
    /**
     * JUnit gives each test method its own empty folder, which Host uses as the world folder, so
     * no test sees another's saved data.
     */
    @TempDir
    Path world;

    /**
     * Reads the newest chat line a player got; a player with no messages makes get(-1) throw
     * IndexOutOfBoundsException.
     */
    static String last(ServerPlayer p) {
        return p.messages.get(p.messages.size() - 1).getString();
    }

    @Test
    void teamSelectOpensTheScreenAndAClickChoosesTheTeam() {
        Host host = new Host(world);
        ServerPlayer alice = host.join("alice", false);
        assertEquals(1, host.command("alice", "/team select"));
        assertEquals("The team menu is open.", last(alice));
        assertInstanceOf(TeamSelectScreen.class, host.client.screen);
        // the screen is drawn last; a missing texture would be reported after it
        List<String> frame = host.frame();
        // The last six strings drawn are the picker's title, hint, three team cards and Cancel, in
        // drawing order.
        assertEquals(List.of("Choose your team", "Click a card to join that team", "USA", "TAGIL", "ISIS", "Cancel"),
                frame.subList(frame.size() - 6, frame.size()));

        // Clicking the card's text both stores the choice and puts alice on a scoreboard team of
        // that name, and the screen closes.
        host.click("USA");
        // The choice is stored lower-case, keyed by the player's UUID.
        assertEquals("usa", TeamSelectionSavedData.get(host.server).getTeam(alice.m_20148_()));
        assertEquals("usa", host.server.m_129896_().m_83500_("alice").name);
        assertEquals("You selected team usa.", last(alice));
        assertNull(host.client.screen);

        // Once a team is chosen, select is refused with 0 and opens no screen.
        assertEquals(0, host.command("alice", "/team select"));
        assertEquals("You have already selected team usa.", last(alice));
        assertNull(host.client.screen);
    }

    @Test
    void teamResetIsForOperatorsAndLetsThePlayerChooseAgain() {
        Host host = new Host(world);
        ServerPlayer alice = host.join("alice", true);
        ServerPlayer bob = host.join("bob", false);
        host.choose("alice", "tagil");
        // For a non-operator the reset node is hidden by its requirement, so the line fails to
        // parse rather than being refused by the command.
        assertEquals(0, host.command("bob", "/team reset alice"));
        assertEquals("Unknown or incomplete command", last(bob));

        // Reset clears the saved choice, so select opens the picker again.
        assertEquals(1, host.command("alice", "/team reset alice"));
        assertNull(TeamSelectionSavedData.get(host.server).getTeam(alice.m_20148_()));
        assertEquals(1, host.command("alice", "/team select"));
        assertInstanceOf(TeamSelectScreen.class, host.client.screen);

        // A player with no choice gives 0 with its own refusal message, distinct from an unknown
        // name below.
        assertEquals(0, host.command("alice", "/team reset bob"));
        assertEquals("У игрока не было выбранной команды.", last(alice));
        assertEquals(0, host.command("alice", "/team reset nobody"));
        assertEquals("No player was found", last(alice));
    }

    @Test
    void aTeamChoiceIsCheckedAndKeptOnce() {
        Host host = new Host(world);
        ServerPlayer bob = host.join("bob", false);
        TeamSelectionSavedData data = TeamSelectionSavedData.get(host.server);
        host.choose("bob", "nato");
        assertEquals("Неверная команда выбора.", last(bob));
        assertNull(data.getTeam(bob.m_20148_()));
        // A 33-character name throws out of choose instead of producing a chat refusal, and still
        // records nothing.
        assertThrows(IllegalArgumentException.class, () -> host.choose("bob", "u".repeat(33)));
        assertNull(data.getTeam(bob.m_20148_()));

        // Matching ignores case: "USA" is accepted and stored as "usa".
        host.choose("bob", "USA");
        assertEquals("usa", data.getTeam(bob.m_20148_()));
        // A second choice is refused and the first stays in both the saved data and the
        // scoreboard.
        host.choose("bob", "isis");
        assertEquals("You have already selected team usa.", last(bob));
        assertEquals("usa", data.getTeam(bob.m_20148_()));
        assertEquals("usa", host.server.m_129896_().m_83500_("bob").name);
    }

    @Test
    void scoreboardSingleTeamTakesPlayersFromTheFactionTeams() {
        Host host = new Host(world);
        ServerPlayer alice = host.join("alice", false);
        host.join("bob", false);
        host.choose("alice", "usa");
        host.choose("bob", "tagil");
        Scoreboard board = host.server.m_129896_();

        // Joining the shared team takes alice off her faction team, which still exists for bob's
        // team until the purge.
        ScoreboardSingleTeam.join(alice);
        PlayerTeam all = board.m_83489_(ScoreboardSingleTeam.TEAM_ID);
        assertSame(all, board.m_83500_("alice"));
        assertEquals("ALL PLAYERS", all.displayName.getString());
        assertFalse(board.m_83489_("usa").m_6809_().contains("alice"));

        // The purge deletes the faction teams usa and tagil, which leaves bob on no team while
        // alice keeps the shared one.
        ScoreboardSingleTeam.purgeKnownFactionTeams(host.server);
        assertNull(board.m_83489_("usa"));
        assertNull(board.m_83489_("tagil"));
        assertNull(board.m_83500_("bob"));
        assertSame(all, board.m_83500_("alice"));

        // Emptying the shared team keeps the team itself; rejoining puts back every online player.
        ScoreboardSingleTeam.clearAll(host.server);
        assertTrue(all.m_6809_().isEmpty());
        ScoreboardSingleTeam.joinAllOnline(host.server);
        assertEquals(Set.of("alice", "bob"), Set.copyOf(all.m_6809_()));
    }
}
