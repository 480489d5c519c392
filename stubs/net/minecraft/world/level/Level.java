// Stand-in for the game's Level: a flat world whose surface lies at y 64.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>();
    public static final int SURFACE = 64;

    public int m_6924_(Heightmap.Types type, int x, int z) {
        return SURFACE;
    }
}
