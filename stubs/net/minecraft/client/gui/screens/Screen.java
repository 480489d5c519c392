// Stand-in for the game's Screen: a titled screen of widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * A titled screen that draws its widgets in list order; its background draw does nothing here,
 * unlike the game, which dims what lies behind the screen.
 */
public abstract class Screen {
    private final Component title;
    public final List<AbstractWidget> widgets = new ArrayList<>();
    protected int f_96543_;
    protected int f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Sized and initialised when the client opens it. */
    public void open(Font font, int width, int height) {
        f_96547_ = font;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {}

    protected void m_169413_() {
        widgets.clear();
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : widgets) w.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics gfx) {}

    public Component m_96636_() {
        return title;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }
}
