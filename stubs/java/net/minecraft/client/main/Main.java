// Stand-in for Minecraft: a singleplayer game that loads the mod as the chosen loader would, then plays the player's actions from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.common.Mod;

public final class Main {
    private static final String USAGE =
        "actions: sneak | use | goto X Y Z [DIM] | tick [N] | hurt [AMOUNT] | respawn | relog | look | quit";
    private static final MinecraftServer SERVER = new MinecraftServer();
    private static final UUID PLAYER_ID = UUID.randomUUID();
    private static final Registry<Item> ITEMS = Registry.get(Registries.f_256913_);
    public static ServerPlayer player;

    /**
     * Minecraft's own main starts the client from launch options; this one takes only a loader
     * name, defaulting to fabric, and then plays one action per line of standard input until its
     * end or a quit line.
     */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "fabric");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            System.out.println("> " + line);
            if (!line.isBlank()) {
                run(line);
            }
        }
    }

    /** Loads the mod with "fabric" or "forge", prints what it registered and joins the player. */
    public static void start(String loader) throws Exception {
        for (String name : List.of("overworld", "the_nether", "the_end")) {
            SERVER.levels.put(dimension(name), new ServerLevel(SERVER, dimension(name)));
        }
        // Fabric and Forge each find mods through their own metadata; here both loaders find the
        // mod as the folder holding fabric.mod.json on the class path.
        Path mod = Path.of(Main.class.getClassLoader().getResource("fabric.mod.json").toURI()).getParent();
        try (Stream<Path> langs = Files.list(mod.resolve("assets"))) {
            for (Path lang : langs.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()
                    .forEach(e -> Component.LANG.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        if (loader.equals("forge")) {
            // Forge constructs each class that carries @Mod.
            try (Stream<Path> files = Files.walk(mod)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod;")) {
                        String name = mod.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
                        if (Class.forName(name).isAnnotationPresent(Mod.class)) {
                            construct(name);
                        }
                    }
                }
            }
        } else {
            JsonObject entrypoints = JsonParser.parseString(Files.readString(mod.resolve("fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
            for (JsonElement main : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) construct(main.getAsString())).onInitialize();
            }
            for (JsonElement client : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) construct(client.getAsString())).onInitializeClient();
            }
        }
        ITEMS.entries.forEach((id, item) ->
            System.out.println("item " + id + ": stacks to " + item.maxStackSize + ", rarity " + item.rarity));
        Registry.get(Registries.f_279569_).entries.forEach((id, tab) -> System.out.println("creative tab " + id
            + ": \"" + tab.title.getString() + "\", icon " + ITEMS.getKey(tab.icon.get().item())
            + ", entries " + tab.displayItems().stream().map(stack -> ITEMS.getKey(stack.item())).toList()));
        player = spawn();
        player.mainHand = new ItemStack(ITEMS.entries.get(new ResourceLocation("simplyhome", "home_crystal")));
        join();
    }

    /** Plays one action of the player. */
    public static void run(String line) {
        String[] words = line.trim().split("\\s+");
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        try {
            switch (words[0]) {
                case "sneak" -> {
                    player.sneaking = local.sneaking = !player.sneaking;
                    System.out.println(player.sneaking ? "sneaking" : "not sneaking");
                }
                case "use" -> {
                    // The client's use, then the server's, as the game does.
                    player.mainHand.item().m_7203_(local.level, local, InteractionHand.MAIN_HAND);
                    // Both sides run on this one thread, where the game runs the server's use on
                    // the integrated server's own thread.
                    player.mainHand.item().m_7203_(player.level, player, InteractionHand.MAIN_HAND);
                }
                case "goto" -> {
                    ServerLevel level = words.length > 4 ? SERVER.m_129880_(dimension(words[4])) : player.m_284548_();
                    if (level == null) {
                        System.out.println("no level " + words[4] + "; " + USAGE);
                        return;
                    }
                    player.m_8999_(level, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), player.yRot, player.xRot);
                }
                case "tick" -> {
                    // Each tick runs the server player and then the client player in turn on this
                    // thread, firing the post-tick event after each; a count of zero or below runs
                    // nothing.
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        for (Player ticking : List.of(player, local)) {
                            ticking.tick();
                            TickEvent.PLAYER_POST.invoke(ticking);
                        }
                    }
                }
                case "hurt" -> {
                    player.hurt(new DamageSource(), words.length > 1 ? Float.parseFloat(words[1]) : 1);
                    System.out.println("health " + player.health);
                }
                case "respawn" -> {
                    ServerPlayer old = player;
                    old.health = 0;
                    old.removed = true;
                    player = spawn();
                    player.restoreFrom(old, false);
                    player.mainHand = old.mainHand;
                }
                case "relog" -> {
                    CompoundTag data = new CompoundTag();
                    player.addAdditionalSaveData(data);
                    ServerPlayer old = player;
                    old.removed = true;
                    player = new ServerPlayer(old.m_284548_(), PLAYER_ID, "Dev");
                    player.m_8999_(old.m_284548_(), old.x, old.y, old.z, old.yRot, old.xRot);
                    player.readAdditionalSaveData(data);
                    player.mainHand = old.mainHand;
                    join();
                }
                case "look" -> {
                    ItemStack stack = local.mainHand;
                    List<Component> tooltip = new ArrayList<>();
                    stack.item().m_7373_(stack, local.level, tooltip, TooltipFlag.NORMAL);
                    ResourceLocation id = ITEMS.getKey(stack.item());
                    System.out.println(Component.m_237115_("item." + id.namespace() + "." + id.path()).getString()
                        + " (" + stack.item().rarity + ")" + (stack.item().m_5812_(stack) ? ", glinting" : ", no glint"));
                    tooltip.forEach(text -> System.out.println("  " + text.getString() + " (" + text.style + ")"));
                }
                default -> System.out.println(USAGE);
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            System.out.println(USAGE);
        }
        if (!Level.EFFECTS.isEmpty()) {
            System.out.println("sounds and particles: " + Level.EFFECTS);
            Level.EFFECTS.clear();
        }
        if (List.of("goto", "tick", "respawn", "relog").contains(words[0])) {
            System.out.printf("%s is at %.1f %.1f %.1f in %s%n", player.m_7755_().getString(), player.x, player.y,
                player.z, player.level.m_46472_().m_135782_());
        }
    }

    private static Object construct(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static ResourceKey<Level> dimension(String name) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(name));
    }

    /** A new player at the world's spawn. */
    private static ServerPlayer spawn() {
        ServerPlayer spawned = new ServerPlayer(SERVER.m_129880_(dimension("overworld")), PLAYER_ID, "Dev");
        spawned.y = 64;
        return spawned;
    }

    /** The client gets a new local player, and the server fires the join event. */
    private static void join() {
        LocalPlayer local = new LocalPlayer(new Level(player.level.m_46472_(), true), PLAYER_ID, "Dev");
        local.mainHand = player.mainHand;
        Minecraft.m_91087_().f_91074_ = local;
        PlayerEvent.PLAYER_JOIN.invoke(player);
    }
}
