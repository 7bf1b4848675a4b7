/*
 * Fabric's common initialization hook; it does nothing except forward startup to
 * SimplyHomeMod.init.
 */
package galnevan.net.simplyhome.fabric;

import galnevan.net.simplyhome.SimplyHomeMod;

import net.fabricmc.api.ModInitializer;

public final class SimplyHomeModFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        SimplyHomeMod.init();
    }
}
