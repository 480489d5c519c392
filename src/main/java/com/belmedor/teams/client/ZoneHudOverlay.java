/*
 * Draws a score panel near the bottom of the screen with one column per team, shown only while the
 * player is within 100 blocks horizontally of some synced zone centre. Zones and scores come from
 * ClientZoneData and the player's team from ClientSelfData. When that team is capturing a zone
 * whose radius contains the player, a bordered progress caption in the team's colour is drawn
 * above the panel.
 */
package com.belmedor.teams.client;

import com.belmedor.teams.Teams;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * HUD, видимый только когда игрок рядом с зоной (~100 блоков).
 * Рисуется у нижней части экрана: TAGIL | USA | ISIS, счёт каждой команды.
 * Если игрок в зоне и капчит её — над полосой ещё и "CAPTURING X NN%".
 */
public enum ZoneHudOverlay implements IGuiOverlay {
    INSTANCE;

    private static final double HUD_RANGE = 100.0; //радиус срабатывания для показа

    @Override
    public void render(ForgeGui gui, GuiGraphics gfx, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        // Bails out when the first check is true or the player object is null, so the coordinate
        // calls below always have a player.
        if (mc.f_91066_.f_92062_ || mc.f_91074_ == null) return;

        // Показываем HUD только если рядом зона
        if (!isNearAnyZone(mc.f_91074_.m_20185_(), mc.f_91074_.m_20189_())) return;

        int panelW = 220;
        int panelH = 28;
        // Centred horizontally, so with width 480 the panel spans x 130 to 350.
        int x = (width - panelW) / 2;
        int y = height - 64; // чуть выше hotbar

        // фон
        int bg = 0x88000000;
        gfx.m_280509_(x, y, x + panelW, y + panelH, bg);

        // Integer division gives 220/3 = 73, so the three columns cover 219 pixels and leave a
        // 1-pixel strip on the right.
        int colW = panelW / 3;

        drawTeamBox(gfx, x + 0 * colW, y, colW, panelH, "TAGIL", Teams.COLOR_TAGIL,
                ClientZoneData.SCORES.getOrDefault(Teams.TAGIL, 0));
        drawTeamBox(gfx, x + 1 * colW, y, colW, panelH, "USA", Teams.COLOR_USA,
                ClientZoneData.SCORES.getOrDefault(Teams.USA, 0));
        drawTeamBox(gfx, x + 2 * colW, y, colW, panelH, "ISIS", Teams.COLOR_ISIS,
                ClientZoneData.SCORES.getOrDefault(Teams.ISIS, 0));

        // "CAPTURING X NN%" если я сам в зоне и капчу её
        ClientZoneData.ClientZone mine = findMyCapture(mc.f_91074_.m_20185_(), mc.f_91074_.m_20189_());
        if (mine != null) {
            String text = "CAPTURING " + mine.id + " " + Math.round(mine.progress) + "%";
            int tw = mc.f_91062_.m_92895_(text);
            int pad = 4;
            // The caption box is the text width plus 4 pixels of padding per side, centred on the
            // panel and placed 14 pixels above it, 12 pixels high.
            int bx = x + (panelW - (tw + pad * 2)) / 2;
            int by = y - 14;
            gfx.m_280509_(bx, by, bx + tw + pad * 2, by + 12, 0xB0000000);
            // Four 1-pixel strips outline the caption box.
            gfx.m_280509_(bx, by, bx + tw + pad * 2, by + 1, 0x44FFFFFF);
            gfx.m_280509_(bx, by + 11, bx + tw + pad * 2, by + 12, 0x44FFFFFF);
            gfx.m_280509_(bx, by, bx + 1, by + 12, 0x44FFFFFF);
            gfx.m_280509_(bx + tw + pad * 2 - 1, by, bx + tw + pad * 2, by + 12, 0x44FFFFFF);
            gfx.m_280056_(mc.f_91062_, text, bx + pad, by + 2, Teams.colorOf(ClientSelfData.getTeam()), false);
        }
    }

    private boolean isNearAnyZone(double px, double pz) {
        // Comparing squared horizontal distances avoids a square root, so 100 blocks becomes
        // 10000. Height is ignored, and with no zones the HUD stays hidden.
        double range2 = HUD_RANGE * HUD_RANGE;
        for (ClientZoneData.ClientZone z : ClientZoneData.ZONES.values()) {
            double dx = z.pos.m_123341_() + 0.5 - px;
            double dz = z.pos.m_123343_() + 0.5 - pz;
            if (dx * dx + dz * dz <= range2) return true;
        }
        return false;
    }

    private ClientZoneData.ClientZone findMyCapture(double px, double pz) {
        String my = ClientSelfData.getTeam();
        // A player without a team gets no caption.
        if (my.isEmpty()) return null;
        ClientZoneData.ClientZone best = null;
        double bestD2 = Double.MAX_VALUE;
        for (ClientZoneData.ClientZone z : ClientZoneData.ZONES.values()) {
            if (!my.equals(z.capturing)) continue;
            double dx = z.pos.m_123341_() + 0.5 - px;
            double dz = z.pos.m_123343_() + 0.5 - pz;
            double d2 = dx * dx + dz * dz;
            // Only zones whose radius contains the player count, and among them the nearest wins.
            // The strict < keeps the earlier zone on a tie. For example, radius 10 allows d2 up to
            // 100.
            if (d2 <= (double) z.radius * z.radius && d2 < bestD2) {
                bestD2 = d2;
                best = z;
            }
        }
        return best;
    }

    private void drawTeamBox(GuiGraphics gfx, int x, int y, int w, int h, String name, int color, int score) {
        // рамка
        int border = 0x44FFFFFF;
        gfx.m_280509_(x, y, x + w, y + 1, border);
        gfx.m_280509_(x, y + h - 1, x + w, y + h, border);
        gfx.m_280509_(x, y, x + 1, y + h, border);
        gfx.m_280509_(x + w - 1, y, x + w, y + h, border);
        // имя команды сверху, счёт снизу
        int mid = y + 6;
        gfx.m_280137_(Minecraft.m_91087_().f_91062_, name, x + w / 2, mid - 6, color);
        gfx.m_280137_(Minecraft.m_91087_().f_91062_, String.valueOf(score), x + w / 2, mid + 6, Teams.COLOR_TEXT);
    }
}
