// Stand-in for the game's Heightmap: the kinds of ground height.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING }
}
