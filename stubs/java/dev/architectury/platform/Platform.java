// Stand-in for Architectury's Platform: the game folder is run/.
package dev.architectury.platform;

import java.nio.file.Path;

public final class Platform {
    public static Path getConfigFolder() {
        return Path.of("run", "config");
    }
}
