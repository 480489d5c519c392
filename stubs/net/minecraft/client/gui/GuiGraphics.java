// Stand-in for the game's GuiGraphics: text goes through the Font; a texture missing from the class path is reported.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> missingTextures = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {}

    public void m_280024_(int x1, int y1, int x2, int y2, int colourFrom, int colourTo) {}

    /**
     * Draws nothing and only records a texture missing from the class path; the game draws the
     * image.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int textureW, int textureH) {
        if (GuiGraphics.class.getClassLoader().getResource("assets/" + texture.namespace + "/" + texture.path) == null) {
            missingTextures.add(texture.toString());
        }
    }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        font.drawn.add(text);
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int colour) {
        font.drawn.add(text);
    }

    public void m_280653_(Font font, Component text, int x, int y, int colour) {
        font.drawn.add(text.getString());
    }
}
