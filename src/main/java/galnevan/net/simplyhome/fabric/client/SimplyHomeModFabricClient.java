/*
 * Fabric client initializer whose startup hook runs on the client but performs no work.
 */
package galnevan.net.simplyhome.fabric.client;

import net.fabricmc.api.ClientModInitializer;

public final class SimplyHomeModFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // No client-side setup is needed.
    }
}
