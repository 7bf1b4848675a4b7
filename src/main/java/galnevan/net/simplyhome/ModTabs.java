/*
 * Creates a deferred creative-tab registry under the mod id, queues one tab that shows the home
 * crystal, and submits it when register() is called.
 */
package galnevan.net.simplyhome;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(SimplyHomeMod.MOD_ID, Registries.f_279569_);

    /**
     * The builder gets Row.TOP with 0, a component for the key itemGroup.simplyhome.tab, a stack
     * supplier and an output lambda. Both lambdas call ModItems.HOME_CRYSTAL.get() only when they
     * are invoked, not while this field is set up.
     */
    public static final RegistrySupplier<CreativeModeTab> SIMPLY_HOME_TAB = TABS.register(
        "simply_home_tab", () -> CreativeModeTab.m_257815_(CreativeModeTab.Row.TOP, 0)
            .m_257941_(Component.m_237115_("itemGroup.simplyhome.tab"))
            .m_257737_(() -> new ItemStack(ModItems.HOME_CRYSTAL.get()))
            .m_257501_((itemDisplayParameters, output) -> {
                // The crystal is the only entry the tab's output receives.
                output.m_246326_(ModItems.HOME_CRYSTAL.get());
            })
            .m_257652_()
    );

    public static void register() {
		// Register the item group.
		TABS.register();
    }
}
