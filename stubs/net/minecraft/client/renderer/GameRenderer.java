// Stand-in for the game's GameRenderer: its camera; shaders have nothing to do.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera camera = new Camera();

    public Camera m_109153_() {
        return camera;
    }

    public static Object m_172811_() {
        return null;
    }
}
