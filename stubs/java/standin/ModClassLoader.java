// Stand-in for the mod loaders' class loading: the game's, the mod's and the stand-ins' classes pass through Mixin.
package standin;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Used as the JVM's system class loader (-Djava.system.class.loader=standin.ModClassLoader).
 */
public class ModClassLoader extends ClassLoader {
    private static final String[] TRANSFORMED =
        {"net.minecraft.", "galnevan.", "dev.architectury.", "net.minecraftforge.", "net.fabricmc.api."};
    private IMixinTransformer transformer;

    public ModClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        boolean transformed = false;
        for (String prefix : TRANSFORMED) {
            transformed |= name.startsWith(prefix);
        }
        if (!transformed) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            if (transformer == null) {
                transformer = MixinService.start();
            }
            byte[] bytes = transformer.transformClassBytes(name, name, MixinService.readClass(name));
            return defineClass(name, bytes, 0, bytes.length);
        }
    }
}
