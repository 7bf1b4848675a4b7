/*
 * Runs the mod end to end in the game from Main: start() loads it once through the Fabric path
 * with standard output captured, and each test plays text actions through play() and checks the
 * printed lines and the server and client players. The game, its players and SimplyHomeConfig.DATA
 * are static and shared by all tests, so freshPlayer() resets them before each one and tests that
 * change the config need no cleanup.
 */
package galnevan.net.simplyhome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galnevan.net.simplyhome.config.SimplyHomeConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs, played in the stand-in game started with Fabric's entry points, the mixins applied.
 */
class SimplyHomeFabricTest {
    /**
     * play() resets it, so each call returns only what its own actions printed.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static String started;

    @BeforeAll
    static void start() throws Exception {
        System.setOut(new PrintStream(OUT, true));
        Main.start("fabric");
        // Snapshot, since the registration lines print only at start and the first play() would
        // wipe them.
        started = OUT.toString();
    }

    /** What the actions print. */
    static String play(String... actions) {
        OUT.reset();
        for (String action : actions) {
            Main.run(action);
        }
        return OUT.toString();
    }

    static SimplyHomePlayer server() {
        // Read afresh on each call, as respawn and relog replace Main.player.
        return (SimplyHomePlayer) Main.player;
    }

    static SimplyHomePlayer client() {
        // A separate object from the server player, rebuilt on every join, so its home values are
        // its own copy.
        return (SimplyHomePlayer) Minecraft.m_91087_().f_91074_;
    }

    /** A homeless player with no cooldown or teleport at spawn, and the default config. */
    @BeforeEach
    void freshPlayer() {
        SimplyHomeConfig.DATA = new SimplyHomeConfig();
        // Cleared before the relog, so the saved data holds no home and the relogged player and
        // new client start homeless.
        server().simplyhome$setHome(0, 0, 0, "");
        play("relog", "tick", "goto 0 64 0 overworld");
    }

    static void assertRegistered(String start) {
        assertTrue(start.contains("item simplyhome:home_crystal: stacks to 1, rarity EPIC"), start);
        assertTrue(start.contains("creative tab simplyhome:simply_home_tab: \"Simply Home\", "
            + "icon simplyhome:home_crystal, entries [simplyhome:home_crystal]"), start);
        assertTrue(Main.player instanceof SimplyHomePlayer, "mixins applied");
    }

    @Test
    void fabricStartRegistersCrystalAndTab() {
        assertRegistered(started);
    }

    @Test
    void configIsWrittenWithDefaultsReadAndKeptWhenBroken() throws Exception {
        Path file = Path.of("run/config/simplyhome.json");
        Files.deleteIfExists(file);
        SimplyHomeConfig.load();
        // The missing file was written pretty-printed with the defaults, hence the space after the
        // colon.
        assertTrue(Files.readString(file).contains("\"cooldownTicks\": 200"));
        // Only two fields are named, so cooldownTicks keeps its default of 200.
        Files.writeString(file, "{\"teleportDelayTicks\": 5, \"cancelOnDamage\": false}");
        SimplyHomeConfig.load();
        assertEquals(5, SimplyHomeConfig.DATA.teleportDelayTicks);
        assertFalse(SimplyHomeConfig.DATA.cancelOnDamage);
        assertEquals(200, SimplyHomeConfig.DATA.cooldownTicks);
        // Truncated JSON makes Gson throw, and load() falls back to 60 rather than keeping 5.
        Files.writeString(file, "{\"teleportDelayTicks\": ");
        SimplyHomeConfig.load();
        assertEquals(60, SimplyHomeConfig.DATA.teleportDelayTicks);
        Files.delete(file);
    }

    @Test
    void sneakUseSetsHomeAndSyncsIt() {
        // Printed to one decimal, 10.26 as 10.3 and -3.04 as -3.0, while the stored Z keeps -3.04.
        String out = play("goto 10.26 65 -3.04 the_nether", "sneak", "use");
        assertTrue(out.contains("[action bar] Home set at 10.3, 65.0, -3.0 in the_nether\nsounds and particles: "
            + "{sound f_11871_=1}"), out);
        assertEquals(-3.04, client().simplyhome$getHomeZ());
        assertEquals("minecraft:the_nether", client().simplyhome$getHomeDimension());
    }

    @Test
    void useRefusesWithoutHomeInWrongLevelAndOnCooldown() {
        assertTrue(play("use").contains("[action bar] No home set"));
        // Home set at the overworld spawn, then the player unsneaks and moves to the end.
        play("sneak", "use", "sneak", "goto 0 64 0 the_end");
        SimplyHomeConfig.DATA.allowCrossDimension = false;
        assertTrue(play("use").contains("[action bar] Your home is in another dimension"));
        SimplyHomeConfig.DATA.allowCrossDimension = true;
        assertTrue(play("use").contains("[action bar] Teleporting home in 3 seconds"));
        // The countdown ends at home and starts the cooldown, so another use prints nothing at
        // all.
        play("tick 60", "goto 0 64 0 the_end");
        assertEquals("", play("use"));
    }

    @Test
    void countdownTakesPlayerHomeAcrossLevels() {
        play("goto 5 70 5", "sneak", "use", "sneak", "goto 0 64 0 the_nether", "use");
        assertFalse(play("tick 59").contains("Welcome home"));
        String out = play("tick");
        assertTrue(out.contains("[action bar] Welcome home!"), out);
        assertTrue(out.contains("Dev is at 5.0 70.0 5.0 in minecraft:overworld"), out);
        assertTrue(Main.player.m_36335_().m_41519_(ModItems.HOME_CRYSTAL.get()));
    }

    @Test
    void zeroDelayTeleportsAtOnceAndUnknownLevelFails() {
        SimplyHomeConfig.DATA.teleportDelayTicks = 0;
        play("sneak", "use", "sneak", "goto 9 64 9");
        assertTrue(play("use").contains("Welcome home!"));
        // With zero delay the teleport happens inside use, taking the player from X 9 back to 0.
        assertEquals(0, Main.player.m_20185_());
        // Outlasts the default 200-tick cooldown so the next use goes ahead.
        play("tick 200");
        server().simplyhome$setHome(1, 2, 3, "minecraft:moon");
        assertTrue(play("use").contains("[chat] Your home's dimension could not be found"));
        assertFalse(Main.player.m_36335_().m_41519_(ModItems.HOME_CRYSTAL.get()));
    }

    @Test
    void movementOrDamageCancelsUnlessSwitchedOff() {
        // Home at spawn and countdown started; a 0.4-block shift passes a tick but 0.6 cancels, so
        // the limit lies between them.
        play("sneak", "use", "sneak", "use", "goto 0.4 64 0");
        assertFalse(play("tick").contains("cancelled"));
        assertTrue(play("goto 0.6 64 0", "tick").contains("[action bar] Teleport cancelled: you moved"));
        assertTrue(play("use", "hurt").contains("[action bar] Teleport cancelled: you took damage"));
        SimplyHomeConfig.DATA.cancelOnMovement = false;
        SimplyHomeConfig.DATA.cancelOnDamage = false;
        assertTrue(play("use", "goto 5 64 0", "hurt", "tick 60").contains("Welcome home!"));
    }

    @Test
    void homeSurvivesRelogAndRespawnAndReachesTheNewClient() {
        // The home must come through both a save-and-load and a respawn.
        play("goto 7 80 7", "sneak", "use", "sneak", "relog", "respawn");
        assertEquals(7, server().simplyhome$getHomeX());
        assertTrue(client().simplyhome$hasHome());
        assertEquals(80, client().simplyhome$getHomeY());
    }

    @Test
    void playerWithoutHomeSavesNoKeyAndLoadsHomeless() {
        CompoundTag data = new CompoundTag();
        Main.player.addAdditionalSaveData(data);
        assertFalse(data.m_128441_("simplyhome:home"));
        play("sneak", "use");
        // The data was saved homeless, so reading it clears the home set in between rather than
        // keeping it.
        Main.player.readAdditionalSaveData(data);
        assertFalse(server().simplyhome$hasHome());
    }

    @Test
    void crystalShowsBindingGlintAndCooldown() {
        String out = play("look");
        assertTrue(out.contains("Home Crystal (EPIC), no glint\n  Unactivated"), out);
        out = play("sneak", "use", "sneak", "look");
        assertTrue(out.contains("glinting\n  Bound to Dev (GREEN)"), out);
        SimplyHomeConfig.DATA.teleportDelayTicks = 0;
        // Zero delay teleports at once and starts the 200-tick cooldown; 50 ticks later 150
        // remain, 7.5 seconds at 20 ticks per second.
        out = play("use", "tick 50", "look");
        assertTrue(out.contains("no glint\n  Bound to Dev (GREEN)\n  Cooldown: 7.5s (RED)"), out);
    }
}
