/*
 * Runs the mod with no game: it boots one loader, Fabric from fabric.mod.json entrypoints or
 * NeoForge from the @Mod class with fresh event buses, then turns each script line into player
 * moves, spawns, sounds, key presses, ticks or HUD frames, printing what each did.
 */
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.Window;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The example start (stubs/): it does the stand-in game's and one loader's part, loads the mod
 * through its real entrypoints, and follows a script of commands, one a line, printing what each did.
 * Run: {@code StandInGame fabric|neoforge [GAME-FOLDER] < script}.
 */
public final class StandInGame {
    public final Minecraft mc = new Minecraft(new Window(1280, 720, 2));
    private final boolean fabric;
    private final PrintStream out;
    private ModMenuApi modMenu;
    private ModContainer container;

    public StandInGame(String loader, Path gameDir, PrintStream out) throws Exception {
        this.fabric = switch (loader) {
            case "fabric" -> true;
            case "neoforge" -> false;
            default -> throw new IllegalArgumentException("loader is fabric or neoforge, not " + loader);
        };
        this.out = out;
        if (fabric) {
            FabricLoader.getInstance().setGameDir(gameDir);
            ClientTickEvents.END_CLIENT_TICK.clear();
            HudRenderCallback.EVENT.clear();
            // Only the first client and first modmenu entrypoints are created, each by its
            // no-argument constructor.
            JsonObject entrypoints = JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject().getAsJsonObject("entrypoints");
            ((ClientModInitializer) create(entrypoints.getAsJsonArray("client").get(0).getAsString())).onInitializeClient();
            modMenu = (ModMenuApi) create(entrypoints.getAsJsonArray("modmenu").get(0).getAsString());
        } else {
            FMLPaths.loadAbsolutePaths(gameDir);
            NeoForge.EVENT_BUS = BusBuilder.builder().build();
            IEventBus modBus = BusBuilder.builder().build();
            container = new ModContainer();
            // The mod id is the first modId = "..." match in neoforge.mods.toml.
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(resource("META-INF/neoforge.mods.toml"));
            modId.find();
            modClass(modId.group(1)).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            modBus.post(new RegisterKeyMappingsEvent(mc.options));
        }
        // The game builds its sound manager and loads the language files after the mods are constructed.
        mc.createSoundManager();
        URL lang = StandInGame.class.getResource("/assets/accessibilityalerts/lang/en_us.json");
        Language.inject(ClientLanguage.loadFrom("en_us", List.of(new Resource(lang))));
        out.println("started the mod on " + loader + "; config in " + gameDir.resolve("config"));
        tick(1); // the title screen
    }

    private static String resource(String name) throws IOException {
        try (var in = StandInGame.class.getResourceAsStream("/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getConstructor().newInstance();
    }

    /** The client-side class marked {@code @Mod(modId)} among the built classes, as FML finds it. */
    private static Class<?> modClass(String modId) throws Exception {
        Path root = Path.of(StandInGame.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                Mod mod = Class.forName(name, false, StandInGame.class.getClassLoader()).getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(Dist.CLIENT)) {
                    return Class.forName(name);
                }
            }
        }
        throw new IllegalStateException("no @Mod(\"" + modId + "\") class");
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            if (fabric) {
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
            } else {
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            }
        }
        // Unlike the game, which draws overlay messages on the HUD, this prints the pending one
        // after the ticks and clears it.
        if (mc.player != null && mc.player.overlayMessage != null) {
            out.println("overlay message: " + mc.player.overlayMessage.getString());
            mc.player.overlayMessage = null;
        }
    }

    /** One HUD frame of the window, written to {@code png} when it is not null. */
    public GuiGraphics frame(Path png) throws IOException {
        BufferedImage image = new BufferedImage(mc.getWindow().getWidth(), mc.getWindow().getHeight(), BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image, mc.getWindow().getGuiScale());
        // The world is a flat fill, the colour GameTest calls BACKGROUND.
        graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), 0xFF5A7A4A); // the world behind the HUD
        if (fabric) {
            HudRenderCallback.EVENT.invoker().onHudRender(graphics, running -> 1.0F);
        } else {
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, running -> 1.0F));
        }
        if (png != null) {
            ImageIO.write(image, "png", png.toFile());
        }
        graphics.strings.forEach(s -> out.printf("  text at %d,%d: %s%n", s.x(), s.y(), s.text()));
        return graphics;
    }

    /** Opens the settings as Mod Menu's Configure button or the mod list's Config button does. */
    public OptionsSubScreen openSettings() {
        Screen parent = mc.gui.screen();
        Screen screen = fabric ? modMenu.getModConfigScreenFactory().create(parent)
                : container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, parent);
        mc.gui.setScreen(screen);
        out.println("opened " + screen.getTitle().getString());
        ((OptionsSubScreen) screen).list().options.forEach(this::print);
        return (OptionsSubScreen) screen;
    }

    private void print(OptionInstance<?> option) {
        out.printf("  %s = %s: %s%n", option.getKey().replace("accessibilityalerts.option.", ""), option.get(), option.getMessage().getString());
    }

    /** Carries out one script line; an unknown or malformed line is reported and skipped. */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty() || a[0].startsWith("#")) {
            return;
        }
        try {
            switch (a[0]) {
                case "player" -> player(a);
                case "spawn" -> spawn(a);
                case "sound" -> sound(a);
                case "press" -> {
                    KeyMapping key = mc.options.keyMappings.stream().filter(k -> k.getName().equals("key.accessibilityalerts." + a[1]))
                            .findFirst().orElseThrow(() -> new IllegalArgumentException("the game has no key " + a[1]));
                    key.click();
                    out.println("pressed " + a[1]);
                }
                case "tick" -> {
                    tick(Integer.parseInt(a[1]));
                    out.println("ticked " + a[1]);
                }
                // Sleeps in real time and posts no tick.
                case "wait" -> {
                    Thread.sleep(Long.parseLong(a[1]));
                    out.println("waited " + a[1] + " ms");
                }
                case "screen" -> openSettings();
                case "set" -> set(a[1], a[2]);
                case "close" -> {
                    mc.gui.screen().onClose();
                    out.println("closed the screen");
                }
                case "hud" -> {
                    mc.gui.hud.setHidden(switch (a[1]) {
                        case "hide" -> true;
                        case "show" -> false;
                        default -> throw new IllegalArgumentException("hud hide|show");
                    });
                    out.println("hud " + a[1]);
                }
                // Nulls the level and player and posts no event.
                case "leave" -> {
                    mc.level = null;
                    mc.player = null;
                    out.println("left the world");
                }
                case "frame" -> {
                    out.println("frame " + a[1] + ":");
                    frame(Path.of(a[1]));
                }
                default -> throw new IllegalArgumentException("unknown command");
            }
        } catch (Exception e) {
            out.println("skipped '" + line.trim() + "': " + e);
        }
    }

    private void player(String[] a) {
        if (mc.player == null) {
            mc.level = new ClientLevel();
            mc.player = new Player();
            mc.level.addEntity(mc.player);
            out.println("joined the world");
        }
        mc.player.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
        mc.player.yaw = Float.parseFloat(a[4]);
        out.println("player at " + a[1] + " " + a[2] + " " + a[3] + " facing yaw " + a[4]);
    }

    private void spawn(String[] a) {
        Entity entity = switch (a[1]) {
            case "zombie" -> new Zombie();
            case "creeper" -> new Creeper();
            case "tnt" -> new PrimedTnt();
            case "enderman" -> new Enderman();
            case "wolf" -> new Wolf();
            case "pig" -> new Mob("Pig");
            default -> throw new IllegalArgumentException("unknown kind " + a[1]);
        };
        entity.setPos(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
        for (String state : Arrays.asList(a).subList(5, a.length)) {
            switch (state) {
                case "invisible" -> entity.invisible = true;
                case "angry" -> ((Mob) entity).aggressive = true;
                case "creepy" -> ((Enderman) entity).creepy = true;
                default -> {
                    if (entity instanceof Creeper creeper) {
                        creeper.swell = Float.parseFloat(state);
                    } else {
                        ((PrimedTnt) entity).fuse = Integer.parseInt(state);
                    }
                }
            }
        }
        mc.level.addEntity(entity);
        out.println("spawned " + String.join(" ", Arrays.asList(a).subList(1, a.length)));
    }

    private void sound(String[] a) {
        List<String> flags = Arrays.asList(a).subList(6, a.length);
        String subtitle = a.length > 6 && !a[6].equals("relative") && !a[6].equals("global") ? a[6] : null;
        SoundSource category = Stream.of(SoundSource.values()).filter(s -> s.getName().equals(a[2])).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown category " + a[2]));
        mc.getSoundManager().play(new SoundInstance(ResourceLocation.parse(a[1]), category, Double.parseDouble(a[3]),
                Double.parseDouble(a[4]), Double.parseDouble(a[5]), flags.contains("relative"),
                flags.contains("global") ? SoundInstance.Attenuation.NONE : SoundInstance.Attenuation.LINEAR),
                new WeighedSoundEvents(subtitle == null ? null : Component.translatable(subtitle)));
        out.println("played " + a[1] + (subtitle == null ? " with no subtitle" : " with subtitle " + subtitle));
    }

    @SuppressWarnings("unchecked")
    private void set(String key, String value) {
        OptionInstance<Object> option = (OptionInstance<Object>) ((OptionsSubScreen) mc.gui.screen()).list().options.stream()
                .filter(o -> o.getKey().equals("accessibilityalerts.option." + key)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no option " + key));
        if (option.get() instanceof Boolean) {
            if (!value.equals("true") && !value.equals("false")) {
                throw new IllegalArgumentException("true or false");
            }
            option.set(Boolean.parseBoolean(value));
        } else {
            option.set(Integer.parseInt(value));
        }
        print(option);
    }

    private static final class Zombie extends Mob implements Enemy {
        Zombie() {
            super("Zombie");
        }
    }

    private static final class Wolf extends Mob implements NeutralMob {
        Wolf() {
            super("Wolf");
        }
    }

    public static void main(String[] args) throws Exception {
        String loader = args.length > 0 ? args[0] : "fabric";
        StandInGame game = new StandInGame(loader, Path.of(args.length > 1 ? args[1] : "run/" + loader), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            game.run(line);
        }
    }
}
