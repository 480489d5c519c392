// Stand-in for the game's BufferUploader: nothing to draw.
package com.mojang.blaze3d.vertex;

public final class BufferUploader {
    public static void m_231202_(BufferBuilder buffer) {}

    private BufferUploader() {}
}
