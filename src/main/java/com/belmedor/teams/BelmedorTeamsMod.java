/*
 * Mod entry point: constructing the mod registers the network channel through
 * NetworkHandler.register() and does nothing else.
 */
package com.belmedor.teams;

import com.belmedor.teams.network.NetworkHandler;

import net.minecraftforge.fml.common.Mod;

@Mod(BelmedorTeamsMod.MODID)
public class BelmedorTeamsMod {
    public static final String MODID = "belmedor_teams";

    public BelmedorTeamsMod() {

        // Сеть
        NetworkHandler.register();
    }
}
