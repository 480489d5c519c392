// Stand-in for the game itself: loads the mod as Forge does and runs its server, one client and the packets between them.
package standin;

import com.belmedor.teams.network.NetworkHandler;
import com.belmedor.teams.network.packet.SubmitTeamChoiceC2SPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.network.simple.SimpleChannel;

public class Host {
    private static final Map<Bus, List<Method>> BUSES = new EnumMap<>(Bus.class);
    private static Map<String, IGuiOverlay> overlays;

    public final MinecraftServer server;
    public final Minecraft client = Minecraft.m_91087_();
    private final List<ServerPlayer> players;
    private Screen shown;

    /** Starts a server whose overworld is saved under that folder; the mod is loaded once per JVM. */
    public Host(Path world) {
        loadMod();
        server = new MinecraftServer(world);
        players = server.m_6846_().m_11314_();
        client.f_91074_ = null;
        client.screen = null;
        Commands commands = server.m_129892_();
        // The server's own /joinusa, /jointagil and /joinisis, which the mod runs but does not define.
        for (String team : List.of("usa", "tagil", "isis")) {
            commands.dispatcher.register(Commands.m_82127_("join" + team).executes(ctx -> {
                Scoreboard board = server.m_129896_();
                PlayerTeam t = board.m_83489_(team);
                board.m_6546_(ctx.getSource().m_81375_().m_6302_(), t != null ? t : board.m_83492_(team));
                return 1;
            }));
        }
        // Commands are registered once per Host, here, whereas the game posts
        // RegisterCommandsEvent again whenever it rebuilds its commands on /reload.
        post(Bus.FORGE, new RegisterCommandsEvent(commands.dispatcher));
    }

    /** Reads modId from mods.toml, constructs its @Mod class and registers each subscriber class's handlers. */
    private static synchronized void loadMod() {
        if (overlays != null) return;
        try {
            URL toml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
            Path root = Path.of(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader()));
                }
            }
            for (Bus bus : Bus.values()) BUSES.put(bus, new ArrayList<>());
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // Subscriber classes that do not list the client side are skipped, as Forge does
                // on a client.
                if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
                for (Method h : c.getDeclaredMethods()) {
                    if (h.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(h.getModifiers())) BUSES.get(sub.bus()).add(h);
                }
            }
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(m.group(1))) c.getConstructor().newInstance();
            }
        } catch (IOException | ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
        RegisterGuiOverlaysEvent event = new RegisterGuiOverlaysEvent();
        post(Bus.MOD, event);
        overlays = event.overlays;
    }

    private static void post(Bus bus, Object event) {
        for (Method h : BUSES.get(bus)) {
            // Handlers run in the order of the class walk and of getDeclaredMethods, which Java
            // leaves unspecified, rather than by priority as in Forge.
            if (!h.getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The player logs in at 0 64 0; the first to join is the one this client plays. */
    public ServerPlayer join(String name, boolean op) {
        ServerPlayer p = new ServerPlayer(server, name, op);
        players.add(p);
        if (client.f_91074_ == null) {
            SimpleChannel.client = p;
            client.f_91074_ = new LocalPlayer(p);
            client.f_91073_ = new ClientLevel();
        }
        return p;
    }

    public ServerPlayer player(String name) {
        return players.stream().filter(p -> p.m_6302_().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player " + name + " is online"));
    }

    public void move(String name, double x, double y, double z) {
        ServerPlayer p = player(name);
        p.x = x;
        p.y = y;
        p.z = z;
    }

    public int command(String name, String line) {
        return server.m_129892_().m_230957_(player(name).m_20203_(), line);
    }

    /** Your client clicks the widget with that text on its open screen. */
    public void click(String label) {
        if (client.screen == null) throw new IllegalStateException("No screen is open");
        AbstractWidget w = client.screen.widgets.stream().filter(x -> x.m_6035_().getString().equalsIgnoreCase(label)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Nothing on the screen reads " + label));
        w.m_5716_(w.m_252754_(), w.m_252907_());
    }

    /** The client of that player sends its team choice, as its screen would. */
    public void choose(String name, String team) {
        NetworkHandler.CHANNEL.sendToServer(player(name), new SubmitTeamChoiceC2SPacket(team));
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            // Nothing happens between the two phases, whereas a real server ticks its levels,
            // entities and players there.
            post(Bus.FORGE, new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
            post(Bus.FORGE, new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        }
    }

    /** Your client draws a frame: the world, the HUD, the open screen; gives the text drawn. */
    public List<String> frame() {
        client.f_91062_.drawn.clear();
        GuiGraphics gfx = new GuiGraphics();
        post(Bus.FORGE, new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack()));
        // Each overlay gets partial tick 0, where the game passes the current frame's partial
        // tick.
        for (IGuiOverlay o : overlays.values()) o.render(new ForgeGui(), gfx, 0f, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        // The screen is drawn with the mouse at -1,-1 instead of the real cursor position.
        if (client.screen != null) client.screen.m_88315_(gfx, -1, -1, 0f);
        List<String> text = new ArrayList<>(client.f_91062_.drawn);
        for (String t : gfx.missingTextures) text.add("Missing texture: " + t);
        return text;
    }

    /** Saves the world. */
    public void stop() {
        server.m_129880_(Level.f_46428_).m_8895_().save();
    }

    /** Prints what each player was told and the screen opened or closed since the last call. */
    private void report() {
        for (ServerPlayer p : players) {
            for (Component c : p.messages) System.out.println("[" + p.m_6302_() + "] " + c.getString());
            p.messages.clear();
        }
        if (client.screen != shown) {
            shown = client.screen;
            System.out.println(shown == null ? "(screen closed)" : "(screen opened: " + shown.m_96636_().getString() + ")");
        }
    }

    public static void main(String[] args) throws IOException {
        Host host = new Host(Path.of(System.getProperty("world", "target/world")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] w = line.split(" +");
            try {
                switch (w[0]) {
                    case "join" -> host.join(w[1], w.length > 2 && w[2].equals("op"));
                    case "move" -> host.move(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                    case "click" -> host.click(line.substring(w[0].length()).trim());
                    case "choose" -> host.choose(w[1], w[2]);
                    case "tick" -> host.tick(Integer.parseInt(w[1]));
                    case "frame" -> host.frame().forEach(t -> System.out.println("  | " + t));
                    default -> {
                        if (w.length < 2 || !w[1].startsWith("/")) throw new IllegalArgumentException("Unknown line");
                        host.command(w[0], line.substring(w[0].length()).trim());
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            host.report();
        }
        host.stop();
    }
}
