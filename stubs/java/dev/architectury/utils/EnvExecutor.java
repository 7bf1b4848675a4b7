// Stand-in for Architectury's EnvExecutor: runs code meant for one side; the stand-in game is a client.
package dev.architectury.utils;

import java.util.function.Supplier;

public final class EnvExecutor {
    public static void runInEnv(Env type, Supplier<Runnable> runnable) {
        if (type == Env.CLIENT) {
            runnable.get().run();
        }
    }
}
