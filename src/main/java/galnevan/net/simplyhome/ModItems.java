/*
 * Creates a deferred item registry under the mod id and queues the home crystal, built by
 * HomeCrystalItem's constructor. register() submits the queued entries to the game.
 */
package galnevan.net.simplyhome;

import galnevan.net.simplyhome.item.HomeCrystalItem;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(SimplyHomeMod.MOD_ID, Registries.f_256913_);

    public static final RegistrySupplier<Item> HOME_CRYSTAL = ITEMS.register(
        "home_crystal", HomeCrystalItem::new);

    public static void register() {
        ITEMS.register();
    }
}
