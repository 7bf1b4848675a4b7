/*
 * Starts the game through Main's Forge path, which constructs @Mod classes, and checks it
 * registers the same crystal and tab as the Fabric start.
 */
package galnevan.net.simplyhome;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/**
 * Forge's start, in a game of its own.
 */
class SimplyHomeForgeTest {
    @Test
    void forgeStartRegistersCrystalAndTab() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        Main.start("forge");
        SimplyHomeFabricTest.assertRegistered(out.toString());
    }
}
