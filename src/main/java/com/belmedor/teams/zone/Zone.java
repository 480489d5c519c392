/*
 * Mutable state of one capture zone: a fixed id, center block, radius and points per minute, plus
 * the current owner, the team currently capturing and that capture's progress. The save and load
 * methods map these to a compound tag with short keys. The owner and capturing team are written
 * only when set, so a missing key loads back as null.
 */
package com.belmedor.teams.zone;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class Zone {
    public final String id;
    public final BlockPos center;
    public final int radius;
    public final int pointsPerMinute;

    public String ownerTeam;
    public String capturingTeam;
    public float progress; // 0..100

    public Zone(String id, BlockPos center, int radius, int pointsPerMinute) {
        this.id = id;
        this.center = center;
        this.radius = radius;
        // Points per minute are raised to at least 1, so 0 or a negative value becomes 1, and load
        // applies the same clamp to stored values.
        this.pointsPerMinute = Math.max(1, pointsPerMinute);
    }

    public CompoundTag save() {
        CompoundTag t = new CompoundTag();
        t.m_128359_("id", id);
        t.m_128405_("x", center.m_123341_());
        t.m_128405_("y", center.m_123342_());
        t.m_128405_("z", center.m_123343_());
        t.m_128405_("radius", radius);
        t.m_128405_("ppm", pointsPerMinute);
        if (ownerTeam != null) t.m_128359_("owner", ownerTeam);
        if (capturingTeam != null) t.m_128359_("cap", capturingTeam);
        t.m_128350_("prog", progress);
        return t;
    }

    public static Zone load(CompoundTag t) {
        String id = t.m_128461_("id");
        BlockPos pos = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
        int radius = t.m_128451_("radius");
        int ppm = Math.max(1, t.m_128451_("ppm"));
        Zone z = new Zone(id, pos, radius, ppm);
        // The owner and capturing team are read only when the tag has those keys, matching save,
        // which omits null values.
        if (t.m_128441_("owner")) z.ownerTeam = t.m_128461_("owner");
        if (t.m_128441_("cap")) z.capturingTeam = t.m_128461_("cap");
        z.progress = t.m_128457_("prog");
        return z;
    }
}
