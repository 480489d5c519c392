// Stand-in for the game's CommonComponents: its shared texts.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component f_130656_ = Component.m_237113_("Cancel");

    private CommonComponents() {}
}
