// Stand-in for the game's EntityArgument: a player named by the word.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {

    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    /** The online player of that name. */
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String wanted = context.getArgument(name, String.class);
        for (ServerPlayer p : context.getSource().m_81377_().m_6846_().m_11314_()) {
            if (p.m_6302_().equals(wanted)) return p;
        }
        throw new CommandSyntaxException("No player was found");
    }

    @Override
    public String parse(String word) {
        // Any word is taken as a player name; selectors such as @p are not understood here, unlike
        // the game.
        return word;
    }
}
