// Stand-in for the game's PlayerTeam: a scoreboard team and its members' names.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class PlayerTeam {
    public final String name;
    final Set<String> members = new LinkedHashSet<>();
    /**
     * Null until set; the game's team starts with its name as display name.
     */
    public Component displayName;
    public ChatFormatting color;

    PlayerTeam(String name) {
        this.name = name;
    }

    public Collection<String> m_6809_() {
        return members;
    }

    public void m_83353_(Component name) {
        displayName = name;
    }

    public void m_83351_(ChatFormatting color) {
        this.color = color;
    }
}
