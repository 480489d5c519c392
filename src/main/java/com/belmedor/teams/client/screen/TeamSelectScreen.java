/*
 * A modal team picker: the layout pass sizes a centered panel from the screen dimensions, computes
 * a row of three equal cards inside it, and adds the cards plus a cancel button as widgets.
 * Rendering paints the dimmed backdrop, panel, border, title and subtitle, then hands off to the
 * base class last. Clicking a card sends that card's team id to the server in a
 * SubmitTeamChoiceC2SPacket, then makes the same m_7379_ call the cancel button uses. The panel
 * and card geometry fields are written by m_7856_ and read when drawing, so m_7856_ has to run
 * first.
 */
package com.belmedor.teams.client.screen;

import com.belmedor.teams.network.NetworkHandler;
import com.belmedor.teams.network.packet.SubmitTeamChoiceC2SPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class TeamSelectScreen extends Screen {

    /**
     * One texture per team in the belmedor_teams namespace, each handed to the matching TeamCard
     * along with its team id.
     */
    private static final ResourceLocation USA   = new ResourceLocation("belmedor_teams", "textures/gui/usa.png");
    private static final ResourceLocation TAGIL = new ResourceLocation("belmedor_teams", "textures/gui/tagil.png");
    private static final ResourceLocation ISIS  = new ResourceLocation("belmedor_teams", "textures/gui/isis.png");

    // Адаптивные параметры панели/карточек
    private int panelX, panelY, panelW, panelH;
    private int gap, iconSize;

    /**
     * Holds the cards built in the latest layout pass; it is cleared at the start of each pass so
     * that cards from an earlier pass are not registered again.
     */
    private final List<TeamCard> cards = new ArrayList<>();

    public TeamSelectScreen() {
        super(Component.m_237115_("belmedor_teams.gui.title"));
    }

    @Override
    protected void m_7856_() {
        m_169413_();
        cards.clear();

        // Паддинги
        int margin = Mth.m_14045_((int)(Math.min(this.f_96543_, this.f_96544_) * 0.05f), 12, 28);

        // Размер панели (адаптивно, с мин/макс)
        panelW = Mth.m_14045_((int)(this.f_96543_ * 0.82f), 360, this.f_96543_ - margin * 2);
        panelH = Mth.m_14045_((int)(this.f_96544_ * 0.60f), 200, this.f_96544_ - margin * 2);
        // The leftover width and height are split equally to center the panel; e.g. a 480-wide
        // screen gives a raw width of 393 (480 × 0.82) before m_14045_, and a 393-wide panel then
        // sits at x = 43.
        panelX = (this.f_96543_ - panelW) / 2;
        panelY = (this.f_96544_ - panelH) / 2;

        // Сетка карточек
        int headerH = 36;     // место под заголовок
        int footerH = 12;     // запас до низа панели
        gap = Mth.m_14045_(panelW / 40, 10, 28); // адаптивный зазор
        // Room for three icons and four gaps (both outer edges plus the two between): panelW 400
        // gives gap 400 / 40 = 10, then (400 - 40) / 3 = 120 before m_14045_ with 64 and 176.
        iconSize = Mth.m_14045_((panelW - gap * 4) / 3, 64, 176); // 3 шт

        int cardTotalH = iconSize + 26; // картинка + подпись
        // If an icon plus its 26-pixel caption allowance exceeds the height left after the 36
        // header and 12 footer pixels, the icon size is taken from the height instead; e.g. panelH
        // 200 leaves 152, so an iconSize of 176 (202 total) becomes 152 - 26 = 126 before
        // m_14045_.
        if (cardTotalH > panelH - headerH - footerH) {
            iconSize = Mth.m_14045_(panelH - headerH - footerH - 26, 56, 160);
        }

        // Centers the row vertically below the header: with panelH 200 and iconSize 126 the slack
        // is 152 - 152 = 0, so the row starts right under the header.
        int rowY = panelY + headerH + (panelH - headerH - footerH - (iconSize + 26)) / 2;
        // Horizontal centering counts only the three icons and the two inner gaps: panelW 400,
        // iconSize 120 and gap 10 leave 400 - 380 = 20, so startX = panelX + 10.
        int startX = panelX + (panelW - (iconSize * 3 + gap * 2)) / 2;

        // Карточки
        var usa   = new TeamCard(startX,               rowY, iconSize, Component.m_237115_("belmedor_teams.team.usa"), "usa", USA);
        // Each card steps right by iconSize + gap; the id string given to each card is exactly
        // what choose later sends.
        var tagil = new TeamCard(startX + iconSize+gap, rowY, iconSize, Component.m_237115_("belmedor_teams.team.tagil"), "tagil", TAGIL);
        var isis  = new TeamCard(startX + (iconSize+gap)*2, rowY, iconSize, Component.m_237115_("belmedor_teams.team.isis"), "isis", ISIS);

        // Подсказки
        usa.m_257544_(Tooltip.m_257550_(Component.m_237113_("/joinusa")));
        tagil.m_257544_(Tooltip.m_257550_(Component.m_237113_("/jointagil")));
        isis.m_257544_(Tooltip.m_257550_(Component.m_237113_("/joinisis")));

        cards.add(usa); cards.add(tagil); cards.add(isis);
        // Each card goes through m_142416_, the same call the cancel button gets; the cards list
        // exists only to feed this loop.
        for (var c : cards) m_142416_(c);

        // Кнопка "Отмена"
        Button cancel = Button.m_253074_(CommonComponents.f_130656_, b -> m_7379_())
                .m_252987_(panelX + panelW - 88 - gap, panelY + panelH - 24 - gap, 88, 20)
                .m_253136_();
        // The button built above is anchored to the panel's bottom-right corner, inset by gap;
        // e.g. panelX 40, panelW 400 and gap 10 give x = 40 + 400 - 88 - 10 = 342.
        m_142416_(cancel);
    }

    private void choose(String id) {
        // The chosen id travels over NetworkHandler's channel before the m_7379_ call, so the
        // packet is sent whether or not anything else happens on the screen afterwards.
        NetworkHandler.CHANNEL.sendToServer(new SubmitTeamChoiceC2SPacket(id));
        m_7379_();
    }

    /**
     * Draw order runs back to front: backdrop, a translucent black gradient, a shadow offset by 4
     * pixels, the translucent panel, then its one-pixel border.
     */
    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Затемнение фона
        this.m_280273_(gfx);
        // Градиент поверх фона
        gfx.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xB0000000, 0x80000000);

        // Тень панели
        gfx.m_280509_(panelX + 4, panelY + 4, panelX + panelW + 4, panelY + panelH + 4, 0x66000000);
        // Сама панель
        gfx.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xAA101010);
        // Рамка
        drawBorder(gfx, panelX, panelY, panelW, panelH, 0x55FFFFFF);

        // Заголовок
        Component title = this.m_96636_();
        // Title and subtitle are centered on the panel's middle x, 10 and 22 pixels below its top,
        // inside the 36-pixel header that the layout reserved.
        int titleY = panelY + 10;
        gfx.m_280653_(this.f_96547_, title, panelX + panelW / 2, titleY, 0xFFFFFF);

        // Подзаголовок
        Component sub = Component.m_237115_("belmedor_teams.gui.subtitle");
        gfx.m_280653_(this.f_96547_, sub, panelX + panelW / 2, titleY + 12, 0xFFD0D0D0);

        // Called last so that whatever the base class paints lands over the panel fill and text
        // above rather than beneath them.
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }

    /**
     * Fills four 1-pixel strips (top, bottom, left, right), each inside the x..x+w by y..y+h
     * rectangle so the outline never enlarges the box; the corner pixels are filled twice.
     */
    private void drawBorder(GuiGraphics gfx, int x, int y, int w, int h, int color) {
        // тонкая рамка
        gfx.m_280509_(x, y, x + w, y + 1, color);
        gfx.m_280509_(x, y + h - 1, x + w, y + h, color);
        gfx.m_280509_(x, y, x + 1, y + h, color);
        gfx.m_280509_(x + w - 1, y, x + w, y + h, color);
    }

    // Внутренний класс для карточки
    private class TeamCard extends AbstractWidget {
        /**
         * One of usa, tagil or isis as set in m_7856_; this string is the whole payload of the
         * click.
         */
        private final String teamId;
        private final ResourceLocation texture;
        private final int iconSize;
        /**
         * Inset of the icon on every side; an iconSize of 120 leaves a 108-pixel square.
         */
        private final int pad = 6;

        public TeamCard(int x, int y, int size, Component label, String teamId, ResourceLocation texture) {
            // Passes size + 24 as the height to AbstractWidget, so the widget covers the square
            // plate plus a caption strip below it.
            super(x, y, size, size + 24, label);
            this.iconSize = size;
            this.teamId = teamId;
            this.texture = texture;
        }

        @Override
        protected void m_87963_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
            boolean hover = this.f_93622_;
            int bg = hover ? 0xAA1E1E1E : 0xAA151515;
            int shadow = 0x44000000;

            // Тень
            gfx.m_280509_(this.m_252754_() + 3, this.m_252907_() + 3, this.m_252754_() + this.f_93618_ + 3, this.m_252907_() + this.f_93619_ + 3, shadow);

            // Плашка
            gfx.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_ - 22, bg);

            // Рамка
            if (hover) {
                // Uses the same f_93619_ - 22 height as the plate fill, so only the plate is
                // outlined and the caption strip stays unframed; the hover colour is brighter than
                // the idle one.
                drawBorder(gfx, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_ - 22, 0x66FFFFFF);
            } else {
                drawBorder(gfx, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_ - 22, 0x33222222);
            }

            // Иконка 1:1, с небольшим внутренним отступом
            int inner = iconSize - pad * 2;
            int ix = this.m_252754_() + pad;
            int iy = this.m_252907_() + pad;

            // The texture goes at the padded corner with inner passed for every size argument,
            // keeping the icon square.
            gfx.m_280163_(texture, ix, iy, 0.0F, 0.0F, inner, inner, inner, inner);

            // Подпись
            int textY = this.m_252907_() + this.f_93619_ - 18;
            // The caption sits 18 pixels above the widget bottom, within the 22 pixels below the
            // plate, and uses the enclosing screen's f_96547_ since TeamCard is an inner class.
            Component label = this.m_6035_();
            gfx.m_280653_(TeamSelectScreen.this.f_96547_, label, this.m_252754_() + this.f_93618_ / 2, textY, hover ? 0xFFFFFFFF : 0xFFEEEEEE);
        }

        @Override
        public void m_5716_(double mouseX, double mouseY) {
            // Submits this card's team regardless of the mouse coordinates passed in.
            choose(teamId);
        }

        @Override
        protected void m_168797_(NarrationElementOutput narrationElementOutput) {
            // Narration is delegated entirely to m_168802_.
            this.m_168802_(narrationElementOutput);
        }
    }
}
