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
    @TempDir
    Path world;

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
        assertEquals(List.of("Choose your team", "Click a card to join that team", "USA", "TAGIL", "ISIS", "Cancel"),
                frame.subList(frame.size() - 6, frame.size()));

        host.click("USA");
        assertEquals("usa", TeamSelectionSavedData.get(host.server).getTeam(alice.m_20148_()));
        assertEquals("usa", host.server.m_129896_().m_83500_("alice").name);
        assertEquals("You selected team usa.", last(alice));
        assertNull(host.client.screen);

        assertEquals(0, host.command("alice", "/team select"));
        assertEquals("You have already selected team usa.", last(alice));
        assertNull(host.client.screen);
    }
}
