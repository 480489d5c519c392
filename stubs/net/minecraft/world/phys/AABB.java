// Stand-in for the game's AABB: an axis-aligned box.
package net.minecraft.world.phys;

public class AABB {
    private final Vec3 min;
    private final Vec3 max;

    private AABB(Vec3 min, Vec3 max) {
        this.min = min;
        this.max = max;
    }

    /** The box of that size around the centre. */
    public static AABB m_165882_(Vec3 centre, double xSize, double ySize, double zSize) {
        return new AABB(new Vec3(centre.f_82479_ - xSize / 2, centre.f_82480_ - ySize / 2, centre.f_82481_ - zSize / 2),
                new Vec3(centre.f_82479_ + xSize / 2, centre.f_82480_ + ySize / 2, centre.f_82481_ + zSize / 2));
    }

    public boolean contains(double x, double y, double z) {
        return x >= min.f_82479_ && x < max.f_82479_ && y >= min.f_82480_ && y < max.f_82480_
                && z >= min.f_82481_ && z < max.f_82481_;
    }
}
