package galnevan.net.simplyhome.forge;

import galnevan.net.simplyhome.SimplyHomeMod;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(SimplyHomeMod.MOD_ID)
public final class SimplyHomeModForge {

    /**
     * The mod event bus has to be handed to Architectury before init(), since the deferred
     * registers attach to it.
     */
    public SimplyHomeModForge() {
        // Asigura-te ca ModItems si ModTabs sunt inregistrate pe event bus-ul modului curent
        EventBuses.registerModEventBus(SimplyHomeMod.MOD_ID,
            FMLJavaModLoadingContext.get().getModEventBus());
        SimplyHomeMod.init();
    }
}
