/*
 * Registers the /zone command tree on each RegisterCommandsEvent and runs its three subcommands
 * against the server's ZonesSavedData. create stores a new Zone at the sender's position with a
 * radius and a per-minute point value, remove deletes one by id, and summary reports three team
 * scores. create and remove sit behind the m_6761_(2) check on the source while summary has none,
 * and each mutating path calls m_77762_ only after the zones map actually changes.
 */
package com.belmedor.teams.commands;

import com.belmedor.teams.zone.Zone;
import com.belmedor.teams.zone.ZonesSavedData;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ZoneCommand {

    @SubscribeEvent
    public static void onRegister(RegisterCommandsEvent event) {
        event.getDispatcher().register(build());
    }

    private static LiteralArgumentBuilder<CommandSourceStack> build() {
        // The points argument is optional because radius has its own executes: "/zone create base
        // 20" reaches create(ctx, false) and "/zone create base 20 5" reaches create(ctx, true).
        // The argument types reject a radius outside 3..128 or points outside 1..100 before any
        // handler runs.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("zone");

        // /zone create <id> <radius> [points]
        root.then(Commands.m_82127_("create").requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("id", StringArgumentType.string())
                        .then(Commands.m_82129_("radius", IntegerArgumentType.integer(3, 128))
                                .then(Commands.m_82129_("points", IntegerArgumentType.integer(1, 100))
                                        .executes(ctx -> create(ctx, true))
                                )
                                .executes(ctx -> create(ctx, false))
                        )
                )
        );

        // /zone remove <id>
        root.then(Commands.m_82127_("remove").requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("id", StringArgumentType.string())
                        .executes(ZoneCommand::remove)
                )
        );

        // /zone summary
        root.then(Commands.m_82127_("summary")
                .executes(ZoneCommand::summary)
        );

        return root;
    }

    private static int create(CommandContext<CommandSourceStack> ctx, boolean hasPoints) {
        CommandSourceStack src = ctx.getSource();
        ServerLevel level = src.m_81372_();
        ZonesSavedData data = ZonesSavedData.get(level.m_7654_());

        String id = StringArgumentType.getString(ctx, "id");
        int radius = IntegerArgumentType.getInteger(ctx, "radius");
        // Without the optional argument a zone is worth 1, the value the success message reports
        // as "/min".
        int ppm = hasPoints ? IntegerArgumentType.getInteger(ctx, "points") : 1;

        // Ids are unique keys in zones; a duplicate is refused with result 0 and the existing zone
        // stays as it was.
        if (data.zones.containsKey(id)) {
            src.m_81352_(Component.m_237113_("Zone with id already exists: " + id));
            return 0;
        }

        Vec3 vec = src.m_81371_(); // позиция отправителя команды
        // The sender's exact position becomes a block position, so the stored zone centre is a
        // whole-block coordinate.
        BlockPos pos = BlockPos.m_274561_(vec.f_82479_, vec.f_82480_, vec.f_82481_);

        Zone z = new Zone(id, pos, radius, ppm);
        data.zones.put(id, z);
        data.m_77762_();

        src.m_288197_(() -> Component.m_237113_(
                "Zone " + id + " created at " + pos + ", r=" + radius + ", " + ppm + "/min"
        ), true);

        return 1;
    }

    private static int remove(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        ZonesSavedData data = ZonesSavedData.get(src.m_81377_());
        String id = StringArgumentType.getString(ctx, "id");

        // Map removal returns the previous value, so null means the id was absent and nothing is
        // marked or changed.
        Zone removed = data.zones.remove(id);
        if (removed != null) {
            data.m_77762_();
            src.m_288197_(() -> Component.m_237113_("Zone " + id + " removed"), true);
            return 1;
        } else {
            src.m_81352_(Component.m_237113_("Zone not found: " + id));
            return 0;
        }
    }

    private static int summary(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        ZonesSavedData data = ZonesSavedData.get(src.m_81377_());
        // Only the fixed keys tagil, usa and isis are read; a team without an entry shows 0, and
        // any other key in teamScores is never reported.
        MutableComponent msg = Component.m_237113_("Tagil: " + data.teamScores.getOrDefault("tagil", 0) +
                "  |  USA: " + data.teamScores.getOrDefault("usa", 0) +
                "  |  ISIS: " + data.teamScores.getOrDefault("isis", 0));
        src.m_288197_(() -> msg, false);
        return 1;
    }
}
