// Stand-in for Architectury's DeferredRegister: entries wait here until register() puts them into the game's registry.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<Registry<T>> key;
    private final List<RegistrySupplier<T>> entries = new ArrayList<>();

    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public RegistrySupplier<T> register(String name, Supplier<? extends T> factory) {
        RegistrySupplier<T> entry = new RegistrySupplier<>(new ResourceLocation(modId, name), factory);
        entries.add(entry);
        return entry;
    }

    /**
     * Calls each factory at once and stores the value in the registry map, unlike Architectury on
     * Forge, which waits for the registry event.
     */
    public void register() {
        Registry<T> registry = Registry.get(key);
        for (RegistrySupplier<T> entry : entries) {
            entry.value = entry.factory.get();
            registry.entries.put(entry.id, entry.value);
        }
    }
}
