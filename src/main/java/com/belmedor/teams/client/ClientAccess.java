package com.belmedor.teams.client;

import com.belmedor.teams.client.screen.TeamSelectScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only class: code that also runs on a dedicated server must not reference it directly.
 */
@OnlyIn(Dist.CLIENT)
public class ClientAccess {

    public static void openTeamSelectScreen() {
        Minecraft.m_91087_().m_91152_(new TeamSelectScreen());
    }
}
