/*
 * Client-only glue that registers the zone HUD overlay on the mod event bus and offers a static
 * helper that hands a new TeamSelectScreen to the client instance.
 */
package com.belmedor.teams.client;

import com.belmedor.teams.BelmedorTeamsMod;
import com.belmedor.teams.client.screen.TeamSelectScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = BelmedorTeamsMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientAccess {

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // Registered above all other overlays under the id zone_hud, and ZoneHudOverlay.INSTANCE
        // is the single shared renderer.
        event.registerAboveAll("zone_hud", ZoneHudOverlay.INSTANCE);
    }

    public static void openTeamSelectScreen() {
        Minecraft.m_91087_().m_91152_(new TeamSelectScreen());
    }
}
