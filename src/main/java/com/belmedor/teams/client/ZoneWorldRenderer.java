/*
 * Draws a camera-facing label above each synced zone within 150 blocks of the camera. Each label
 * has a bordered panel, the zone id and points rate in the owner's colour, an owner line and a
 * progress bar, plus a capture caption when the player's team is the capturer. A label sits 20
 * blocks above the surface at the zone's column, is placed relative to the camera and grows with
 * distance. Rectangles are built as single quads in fillRect, while text is buffered and flushed
 * at the end of each label.
 */
package com.belmedor.teams.client;

import com.belmedor.teams.Teams;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * 3D-метки зон в мире.
 *
 * Идеи:
 *  - Позиция: реальная поверхность (MOTION_BLOCKING) + 20 блоков, чтобы текст
 *    не утопал в холме / ландшафте.
 *  - Рендер: после частиц; метки всегда повернуты к камере (billboard).
 *  - Трансформации: translate(world) → rotateY(-camYaw) → rotateX(camPitch) → scale(-s,-s,+s).
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class ZoneWorldRenderer {

    /**
     * Culling uses the full 3D distance to the label point, compared squared (22500).
     */
    private static final double MAX_DIST = 150.0; // дальше — не рисуем

    // размер бокса надписи (в пикселях до скейла)
    private static final int PANEL_W = 90;
    /**
     * The panel spans -45..45 by -14..14 in label units, centred on the anchor.
     */
    private static final int PANEL_H = 28;

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent e) {
        // Рисуем после частиц
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.m_91087_();
        // Labels need both a player and a level, and the heightmap lookup below reads the level.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        PoseStack pose = e.getPoseStack();
        Camera cam = mc.f_91063_.m_109153_();
        Vec3 camPos = cam.m_90583_();

        for (ClientZoneData.ClientZone z : ClientZoneData.ZONES.values()) {
            BlockPos pos = z.pos;

            // Поверхность в точке зоны.
            int groundY = mc.f_91073_.m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());

            // The anchor height follows the terrain, so the label moves when the surface at that
            // column changes.
            double y = groundY + 20.0;

            // Offsets are relative to the camera, and the translate below uses them directly.
            double dx = (pos.m_123341_() + 0.5) - camPos.f_82479_;
            double dy = y - camPos.f_82480_;
            double dz = (pos.m_123343_() + 0.5) - camPos.f_82481_;
            double distSq = dx * dx + dy * dy + dz * dz;
            if (distSq > MAX_DIST * MAX_DIST) continue;

            // Масштаб растёт с дистанцией, чтобы текст читался издалека.
            double dist = Math.sqrt(distSq);
            float t = (float) Math.min(1.0, dist / MAX_DIST);
            // For example, at 75 blocks t = 0.5 and scale = 0.012 + 0.009 = 0.021. t is capped at
            // 1, but culling already keeps dist at or below 150.
            float scale = 0.012F + 0.018F * t; // вблизи ~0.012, вдали ~0.030

            // Paired with the pose call at the end of the loop body, so one label's translate,
            // rotations and scale do not carry into the next.
            pose.m_85836_();
            pose.m_85837_(dx, dy, dz);

            // Billboard: две rotate'ы — без второй текст смотрит от камеры по вертикали.
            pose.m_252781_(Axis.f_252436_.m_252977_(-cam.m_90590_()));
            pose.m_252781_(Axis.f_252529_.m_252977_(cam.m_90589_()));

            // Отражаем по X и Y, чтобы надпись не была перевёрнутой и зеркальной.
            pose.m_85841_(-scale, -scale, +scale);

            // Фон
            fillRect(pose,
                    -PANEL_W / 2, -PANEL_H / 2, PANEL_W, PANEL_H,
                    0xB0000000);
            // The border is drawn over the background as four 1-unit strips inside the panel
            // edges.
            drawRect(pose,
                    -PANEL_W / 2, -PANEL_H / 2, PANEL_W, PANEL_H,
                    0x55FFFFFF);

            Font font = mc.f_91062_;

            // Заголовок "ID (PPM/min)", выше — "CAPTURING NN%", если зону захватывает моя команда
            String title = z.id + " (" + z.ppm + "/min)";
            // Unowned zones get a light grey title rather than COLOR_NEUTRAL.
            int ownerColor = (z.owner != null && !z.owner.isEmpty()) ? Teams.colorOf(z.owner) : 0xFFDDDDDD;
            // Passing minus half the text width centres the string on the anchor.
            font.m_271703_(title, -font.m_92895_(title) / 2f, -10, ownerColor, false,
                    pose.m_85850_().m_252922_(), mc.m_91269_().m_110104_(),
                    Font.DisplayMode.NORMAL, 0, 0xF000F0);

            // True only when the player's team equals the zone's capturing team. The caption at y
            // -22 sits above the panel top at -14.
            boolean iCapture = ClientSelfData.getTeam() != null && !ClientSelfData.getTeam().isEmpty()
                    && ClientSelfData.getTeam().equals(z.capturing);
            if (iCapture) {
                String capText = "CAPTURING " + Math.round(z.progress) + "%";
                font.m_271703_(capText, -font.m_92895_(capText) / 2f, -22, Teams.colorOf(ClientSelfData.getTeam()), false,
                        pose.m_85850_().m_252922_(), mc.m_91269_().m_110104_(),
                        Font.DisplayMode.NORMAL, 0, 0xF000F0);
            }

            // "Под контролем: NAME" по центру
            String label = "Под контролем: ";
            String teamName = Teams.displayNameOf(z.owner);
            int labelW = font.m_92895_(label);
            int teamW = font.m_92895_(teamName);
            // The label and the team name are centred as one run: with widths 80 and 30, startX is
            // -55 and the name starts at 25.
            float startX = -(labelW + teamW) / 2f;
            font.m_271703_(label, startX, 2, Teams.COLOR_TEXT, false,
                    pose.m_85850_().m_252922_(), mc.m_91269_().m_110104_(),
                    Font.DisplayMode.NORMAL, 0, 0xF000F0);
            // The owner name is neutral grey when no team holds the zone, in which case
            // Teams.displayNameOf also returns a dash.
            int teamCol = (z.owner != null && !z.owner.isEmpty()) ? Teams.colorOf(z.owner) : Teams.COLOR_NEUTRAL;
            font.m_271703_(teamName, startX + labelW, 2, teamCol, false,
                    pose.m_85850_().m_252922_(), mc.m_91269_().m_110104_(),
                    Font.DisplayMode.NORMAL, 0, 0xF000F0);

            // полоска прогресса
            int barW = PANEL_W - 12;
            // barW is 78, so progress 50 fills round(39.0) = 39 units and progress 0 skips the
            // fill.
            int filled = Math.round(barW * (z.progress / 100.0f));
            int barX = -barW / 2;
            int barY = 12;
            fillRect(pose, barX, barY, barW, 4, 0x55222222);
            if (filled > 0) {
                // The capturer's colour keeps its RGB but its alpha is forced to 0x55, so
                // COLOR_USA 0xFF3DA5FF becomes 0x553DA5FF. With no capturer the fill is grey.
                int col = (z.capturing != null && !z.capturing.isEmpty())
                        ? (0x55000000 | (Teams.colorOf(z.capturing) & 0x00FFFFFF))
                        : 0x55999999;
                fillRect(pose, barX, barY, filled, 4, col);
            }

            // Отрисовываем накопленный текст этой метки.
            mc.m_91269_().m_110104_().m_109911_();

            pose.m_85849_();
        }
    }

    private static void fillRect(PoseStack pose, int x, int y, int w, int h, int argb) {
        // Unpacks ARGB into floats from 0 to 1, so 0xB0000000 gives a = 176/255 ≈ 0.69 and r = g =
        // b = 0.
        float a = ((argb >> 24) & 0xFF) / 255.0f;
        float r = ((argb >> 16) & 0xFF) / 255.0f;
        float g = ((argb >> 8)  & 0xFF) / 255.0f;
        float b = ( argb        & 0xFF) / 255.0f;
        // Blending is enabled only around this quad so alpha takes effect, then disabled again.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        BufferBuilder buf = Tesselator.m_85913_().m_85915_();
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // Vertices are transformed by the current pose matrix, so the quad inherits the label's
        // translate, rotation and scale.
        Matrix4f m = pose.m_85850_().m_252922_();
        buf.m_252986_(m, x,     y,     0.0F).m_85950_(r, g, b, a).m_5752_();
        buf.m_252986_(m, x,     y + h, 0.0F).m_85950_(r, g, b, a).m_5752_();
        buf.m_252986_(m, x + w, y + h, 0.0F).m_85950_(r, g, b, a).m_5752_();
        buf.m_252986_(m, x + w, y,     0.0F).m_85950_(r, g, b, a).m_5752_();
        BufferUploader.m_231202_(buf.m_231175_());
        RenderSystem.disableBlend();
    }

    /**
     * Builds an outline from four fillRect strips 1 unit thick drawn inside the box, so w = 90
     * puts the right strip at x + 89.
     */
    private static void drawRect(PoseStack pose, int x, int y, int w, int h, int argb) {
        fillRect(pose, x, y, w, 1, argb);         // верх
        fillRect(pose, x, y + h - 1, w, 1, argb); // низ
        fillRect(pose, x, y, 1, h, argb);         // лево
        fillRect(pose, x + w - 1, y, 1, h, argb); // право
    }
}
