/*
 * Keeps the mod's settings as public fields of one shared instance, DATA, which load() replaces
 * with an object Gson reads from a JSON file in the platform's config folder.
 */
package galnevan.net.simplyhome.config;

import galnevan.net.simplyhome.SimplyHomeMod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * config/simplyhome.json; a field missing from the file keeps its default.
 */
public class SimplyHomeConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static SimplyHomeConfig DATA = new SimplyHomeConfig();

    public int teleportDelayTicks = 60;
    public int cooldownTicks = 200;
    public boolean allowCrossDimension = true;
    public boolean cancelOnMovement = true;
    public boolean cancelOnDamage = true;

    /**
     * Writes the defaults when the file is missing; a file that can't be read or parsed leaves the
     * defaults in place.
     */
    public static void load() {
        Path file = Platform.getConfigFolder().resolve("simplyhome.json");
        // Reset first, so a failed read falls back to fresh defaults rather than values from an
        // earlier load.
        DATA = new SimplyHomeConfig();
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    // Gson builds the object with its no-argument constructor, so the field
                    // initialisers run, and then sets only the fields the JSON names.
                    SimplyHomeConfig read = GSON.fromJson(reader, SimplyHomeConfig.class);
                    // An empty file makes fromJson return null, which would otherwise leave DATA
                    // null.
                    if (read != null) {
                        DATA = read;
                    }
                }
            } else {
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(DATA));
            }
        } catch (IOException | JsonParseException e) {
            SimplyHomeMod.LOGGER.error("Could not load " + file + ", using the defaults", e);
        }
    }
}
