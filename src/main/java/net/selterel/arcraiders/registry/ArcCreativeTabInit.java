/*
 * Builds a single creative mode tab, "master", whose contents come from scanning the whole Forge
 * item registry when its display items are generated. An item is shown when its m_5524_() string
 * contains "arcrd" and excluded() does not reject it. excluded() compares by identity against the
 * m_5456_() result of every block in ArcBlockInit, so all eighteen of those block items stay out
 * and only other matching items remain. init() must be called to attach this register to the mod
 * event bus.
 */
package net.selterel.arcraiders.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ArcCreativeTabInit {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "arcrd");

    public static void init() {
        CREATIVE_MODE_TABS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    /**
     * WASP_DRIVER.get() is evaluated as soon as this supplier runs, because a bound method
     * reference resolves its receiver immediately; m_7968_ on that item is called later through
     * the icon supplier.
     */
    public static final RegistryObject<CreativeModeTab> MASTER = CREATIVE_MODE_TABS.register("master",
            () -> CreativeModeTab.builder()
                    .m_257737_(ArcItemInit.WASP_DRIVER.get()::m_7968_)
                    .m_257941_(Component.m_237115_("arcrd.master"))
                    .m_257501_((parameters, output) ->
                            ForgeRegistries.ITEMS.forEach(item -> {
                                // contains is a substring test, so an item passes when "arcrd"
                                // appears anywhere in its m_5524_() string, not only at the start.
                                if (item.m_5524_().contains("arcrd") && !excluded(item)) {
                                    // Each kept item adds a fresh m_7968_() result of its
                                    // m_5456_(), so the tab lists one entry per matching registry
                                    // item.
                                    output.m_246342_(item.m_5456_().m_7968_());
                                }
                            })).m_257652_());

    /**
     * Every call resolves each block through get(), so this only works once the block registry has
     * been filled, which holds while display items are generated; Items.f_41852_ is rejected as
     * well.
     */
    private static boolean excluded(Item item) {
        return item == ArcBlockInit.QUEEN_REACTOR_TERMINAL.get().m_5456_() ||
                item == ArcBlockInit.ZIPLINE.get().m_5456_() ||
                item == ArcBlockInit.EXTRACTION_TERMINAL.get().m_5456_() ||

                item == ArcBlockInit.INSERTION_BUTTON.get().m_5456_() ||
                item == ArcBlockInit.INSERTION_POD.get().m_5456_() ||

                item == ArcBlockInit.EXTRACTION_CALL_BUTTON.get().m_5456_() ||
                item == ArcBlockInit.EXTRACTION_ELEVATOR.get().m_5456_() ||

                item == ArcBlockInit.EXTRACTION_DOOR.get().m_5456_() ||
                item == ArcBlockInit.EXTRACTION_GRATE.get().m_5456_() ||
                item == ArcBlockInit.EXTRACTION_VENT.get().m_5456_() ||
                item == ArcBlockInit.RAIDER_HATCH.get().m_5456_() ||

                item == ArcBlockInit.EXTRACTION_GRATE.get().m_5456_() ||

                item == ArcBlockInit.EXODUS_MODULE_TERMINAL.get().m_5456_() ||
                item == ArcBlockInit.MAGNETIC_ACCELERATOR_TERMINAL.get().m_5456_() ||
                item == ArcBlockInit.POWER_ROD_TERMINAL.get().m_5456_() ||
                item == ArcBlockInit.BASTION_CELL_TERMINAL.get().m_5456_() ||
                item == ArcBlockInit.ROCKETEER_DRIVER_TERMINAL.get().m_5456_() ||
                item == ArcBlockInit.LEAPER_UNIT_TERMINAL.get().m_5456_() ||
                item == ArcBlockInit.TIMER_BLOCK.get().m_5456_() ||
                item == Items.f_41852_;
    }
}
