package com.belmedor.teams;

import static com.belmedor.teams.TeamJobsTest.last;
import static org.junit.jupiter.api.Assertions.*;

import com.belmedor.teams.client.ClientSelfData;
import com.belmedor.teams.client.ClientZoneData;
import com.belmedor.teams.zone.Zone;
import com.belmedor.teams.zone.ZonesSavedData;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/**
 * ZoneManager's tick counter runs on across servers: any 20 ticks hold one capture step, any 1200 one scoring step.
 */
class ZoneJobsTest {
    @TempDir
    Path world;

    private static void assertZone(Zone z, String owner, String capturing, float progress) {
        assertEquals(owner, z.ownerTeam);
        assertEquals(capturing, z.capturingTeam);
        assertEquals(progress, z.progress);
    }

    @Test
    void zoneSummaryAnswersWithTheThreeScores() {
        Host host = new Host(world);
        ServerPlayer bob = host.join("bob", false);
        assertEquals(1, host.command("bob", "/zone summary"));
        assertEquals("Tagil: 0  |  USA: 0  |  ISIS: 0", last(bob));
    }

    @Test
    void theHudShowsScoresNearAZoneAndYourCapture() {
        Host host = new Host(world);
        host.join("alice", true);
        host.choose("alice", "usa");
        host.command("alice", "/zone create mid 5");
        host.tick(100);
        List<String> frame = host.frame();
        assertEquals(List.of("TAGIL", "0", "USA", "0", "ISIS", "0", "CAPTURING mid 25%"), frame.subList(frame.indexOf("TAGIL"), frame.size()));

        host.move("alice", 101, 64, 0);
        assertFalse(host.frame().contains("TAGIL"));
    }
}
