// Stand-in for the game's Camera: at the eyes of the player the client plays.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private static final double EYE_HEIGHT = 1.62;
    public float yaw;
    public float pitch;

    public Vec3 m_90583_() {
        var player = Minecraft.m_91087_().f_91074_.player;
        return new Vec3(player.x, player.y + EYE_HEIGHT, player.z);
    }

    public float m_90590_() {
        return yaw;
    }

    public float m_90589_() {
        return pitch;
    }
}
