/*
 * Tests for capture zones, run through a Host that ticks the server, moves players and renders
 * client frames. Operators create and remove zones by command. Each capture step moves a zone's
 * progress by 5 toward a team standing alone in its circle, and a scoring step adds the owner's
 * points per minute. The tests also check that scores, owners and team choices survive a restart
 * of the Host on the same world folder, and what the client receives and draws.
 */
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
    /**
     * A fresh folder per test; the persistence test starts its second Host on this same folder.
     */
    @TempDir
    Path world;

    /**
     * Progress is compared as an exact float, which holds because each step moves it by a whole 5.
     */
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
        // A new world starts every team at 0, listed as Tagil, USA, ISIS.
        assertEquals("Tagil: 0  |  USA: 0  |  ISIS: 0", last(bob));
    }

    @Test
    void zonesAreMadeAndRemovedByOperatorsWithinBounds() {
        Host host = new Host(world);
        ServerPlayer alice = host.join("alice", true);
        ServerPlayer bob = host.join("bob", false);
        Map<String, Zone> zones = ZonesSavedData.get(host.server).zones;
        host.move("alice", 10.7, 64, -3.2);
        assertEquals(1, host.command("alice", "/zone create mid 5"));
        // The centre is the block under the player: x 10.7 floors to 10 and z -3.2 floors to -4.
        assertEquals("Zone mid created at BlockPos{x=10, y=64, z=-4}, r=5, 1/min", last(alice));
        // Leaving out the points argument gives 1 point per minute.
        assertEquals(1, zones.get("mid").pointsPerMinute);
        // An existing id is refused even with a different radius and points.
        assertEquals(0, host.command("alice", "/zone create mid 6 2"));
        assertEquals("Zone with id already exists: mid", last(alice));
        // Radii 2 and 129 are both refused as out of range, while 5 and 7 are accepted elsewhere.
        assertEquals(0, host.command("alice", "/zone create low 2"));
        assertEquals(0, host.command("alice", "/zone create high 129"));
        // Bob is no operator, so both create and remove fail for him.
        assertEquals(0, host.command("bob", "/zone create b 5"));
        assertEquals(0, host.command("bob", "/zone remove mid"));
        assertEquals(Set.of("mid"), zones.keySet());

        assertEquals(1, host.command("alice", "/zone remove mid"));
        assertTrue(zones.isEmpty());
        // Removing an id that is already gone gives 0 and says so.
        assertEquals(0, host.command("alice", "/zone remove mid"));
        assertEquals("Zone not found: mid", last(alice));
    }

    @Test
    void captureMovesEachSecondByTheTeamsInTheCircle() {
        Host host = new Host(world);
        host.join("alice", true);
        host.join("bob", false);
        host.join("carol", false);
        host.choose("alice", "usa");
        host.choose("bob", "tagil");
        host.command("alice", "/zone create mid 5");
        Zone z = ZonesSavedData.get(host.server).zones.get("mid");
        // carol, with no team, stays at the centre; bob stands in the box, outside the circle
        host.move("alice", 50, 64, 0);
        // Bob at (5, 5) is about 7.07 blocks from the centre, beyond radius 5.
        host.move("bob", 5, 64, 5);
        // 100 ticks with no team in the circle leave the zone untouched.
        host.tick(100);
        assertZone(z, null, null, 0);

        host.move("alice", 0, 64, 0);
        // 200 ticks are 10 steps of 5 each for usa alone: 50.
        host.tick(200);
        assertZone(z, null, "usa", 50);
        host.move("bob", 0, 64, 0);
        // With both teams in the circle progress holds.
        host.tick(100);
        assertZone(z, null, "usa", 50);
        host.move("alice", 50, 64, 0);
        host.move("bob", 50, 64, 0);
        // An empty circle takes 5 off per step: 9 steps bring 50 down to 5, and the next step
        // reaches 0 and clears the capturing team.
        host.tick(180);
        assertZone(z, null, "usa", 5);
        host.tick(20);
        assertZone(z, null, null, 0);

        host.move("alice", 0, 64, 0);
        host.tick(380);
        // 19 steps give 95; the 20th reaches 100, makes usa the owner and resets progress.
        assertZone(z, null, "usa", 95);
        host.tick(20);
        assertZone(z, "usa", null, 0);

        host.move("alice", 50, 64, 0);
        host.move("bob", 0, 64, 0);
        host.tick(100);
        // Tagil alone in usa's zone gains 5 steps: 25.
        assertZone(z, "usa", "tagil", 25);
        host.move("alice", 0, 64, 0);
        host.move("bob", 50, 64, 0);
        // The owner alone takes tagil's progress back down, 25 to 0 in 5 steps.
        host.tick(100);
        assertZone(z, "usa", null, 0);
        host.move("alice", 50, 64, 0);
        host.move("bob", 0, 64, 0);
        // 20 steps of tagil alone take the zone from usa.
        host.tick(400);
        assertZone(z, "tagil", null, 0);
    }

    @Test
    void anOwnedZoneScoresEachMinuteAndTheWorldKeepsItAll() {
        Host host = new Host(world);
        ServerPlayer alice = host.join("alice", true);
        host.choose("alice", "usa");
        host.command("alice", "/zone create mid 5 3");
        // 400 ticks, 20 steps, let usa capture the new 3-per-minute zone.
        host.tick(400);
        // Read after the capture because a scoring step may already fall within those 400 ticks.
        int before = ZonesSavedData.get(host.server).teamScores.get("usa");
        // 1200 ticks hold exactly one scoring step, adding 3.
        host.tick(1200);
        host.command("alice", "/zone summary");
        String summary = "Tagil: 0  |  USA: " + (before + 3) + "  |  ISIS: 0";
        assertEquals(summary, last(alice));
        host.stop();

        // A new Host on the same folder must find the same scores, the zone's owner and alice's
        // choice, so select is refused.
        Host again = new Host(world);
        ServerPlayer alice2 = again.join("alice", true);
        again.command("alice", "/zone summary");
        assertEquals(summary, last(alice2));
        assertEquals("usa", ZonesSavedData.get(again.server).zones.get("mid").ownerTeam);
        assertEquals(0, again.command("alice", "/team select"));
    }

    @Test
    void theClientGetsZonesScoresAndItsOwnTeam() {
        Host host = new Host(world);
        host.join("alice", true);
        host.choose("alice", "isis");
        // Wiping the client copies first shows that the next 100 ticks send them again.
        ClientSelfData.setTeam("");
        ClientZoneData.SCORES.clear();
        host.tick(100);
        assertEquals("isis", ClientSelfData.getTeam());
        assertEquals(Map.of("tagil", 0, "usa", 0, "isis", 0), ClientZoneData.SCORES);

        host.move("alice", -3, 70, 2);
        host.command("alice", "/zone create mid 7 4");
        host.tick(40);
        // Clearing after 40 ticks and ticking 20 more shows the zone list is sent again within
        // that second.
        ClientZoneData.ZONES.clear();
        host.tick(20);
        ClientZoneData.ClientZone z = ClientZoneData.ZONES.get("mid");
        assertEquals(List.of(-3, 70, 2), List.of(z.pos.m_123341_(), z.pos.m_123342_(), z.pos.m_123343_()));
        assertEquals(List.of(7, 4), List.of(z.radius, z.ppm));
        // An unowned zone arrives as an empty owner string.
        assertEquals("", z.owner);
        assertEquals("isis", z.capturing);
        // Three capture steps over the 60 ticks since creation give 15.
        assertEquals(15f, z.progress);
    }

    @Test
    void theHudShowsScoresNearAZoneAndYourCapture() {
        Host host = new Host(world);
        host.join("alice", true);
        host.choose("alice", "usa");
        host.command("alice", "/zone create mid 5");
        host.tick(100);
        List<String> frame = host.frame();
        // From "TAGIL" on, the HUD shows the three scores, then alice's own capture of mid at 25%
        // after 5 steps.
        assertEquals(List.of("TAGIL", "0", "USA", "0", "ISIS", "0", "CAPTURING mid 25%"), frame.subList(frame.indexOf("TAGIL"), frame.size()));

        host.move("alice", 101, 64, 0);
        // At 101 blocks from the centre the score panel is no longer drawn.
        assertFalse(host.frame().contains("TAGIL"));
    }

    @Test
    void zoneLabelsShowWithin150BlocksAndOnlyYourTeamsCapture() {
        Host host = new Host(world);
        host.join("alice", true);
        host.join("bob", false);
        host.choose("alice", "usa");
        host.choose("bob", "tagil");
        host.command("alice", "/zone create mid 5 3");
        host.move("alice", 140, 64, 0);
        host.tick(100);
        // At 140 blocks the label shows id, points per minute and a dash for no owner; tagil's
        // capture by bob is not shown to usa's player.
        assertEquals(List.of("mid (3/min)", "Под контролем: ", "—"), host.frame());

        host.move("alice", 0, 64, 0);
        host.move("bob", 140, 64, 0);
        host.tick(100);
        // With alice capturing, her team's progress line appears under the label.
        assertEquals(List.of("mid (3/min)", "CAPTURING 25%", "Под контролем: ", "—"), host.frame().subList(0, 4));
        // 300 more ticks finish the capture, so the label names USA as owner.
        host.tick(300);
        List<String> frame = host.frame();
        assertEquals("USA", frame.get(frame.indexOf("Под контролем: ") + 1));

        host.move("alice", 200, 64, 0);
        // At 200 blocks nothing is drawn at all.
        assertEquals(List.of(), host.frame());
    }
}
