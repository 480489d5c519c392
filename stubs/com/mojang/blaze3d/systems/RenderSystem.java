// Stand-in for the game's RenderSystem: render state, with nothing to draw.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    public static void enableBlend() {}

    public static void defaultBlendFunc() {}

    public static void setShader(Supplier<?> shader) {}

    public static void disableBlend() {}

    private RenderSystem() {}
}
