// Stand-in for the game's Font: 6 px a character; text drawn is kept for the host to print.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import org.joml.Matrix4f;

public class Font {
    public enum DisplayMode { NORMAL }

    public final List<String> drawn = new ArrayList<>();

    public int m_92895_(String text) {
        return text.length() * 6;
    }

    public void m_271703_(String text, float x, float y, int colour, boolean shadow, Matrix4f pose,
                          MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        drawn.add(text);
    }
}
