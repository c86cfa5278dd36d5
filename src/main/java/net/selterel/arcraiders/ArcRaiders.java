/*
 * Bootstraps the mod. The constructor wires the registries, the event listeners and two config
 * files, and the mod event bus later calls commonSetup and clientSetup during loading. The
 * constructor checks once whether the hardcorerevival mod is present, and that answer decides
 * which FlareEvents handlers go on the Forge bus. The answer stays readable through
 * hcrevivalLoaded. sendSafe is a separate helper that posts text to the local player's chat.
 */
package net.selterel.arcraiders;

import net.selterel.arcraiders.client.renderer.CuriosRenderer;
import net.selterel.arcraiders.common.item.IRenderableCurio;
import net.selterel.arcraiders.compat.FlareEvents;
import net.selterel.arcraiders.config.ClientConfig;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.registry.ArcBlockEntityInit;
import net.selterel.arcraiders.registry.ArcBlockInit;
import net.selterel.arcraiders.registry.ArcCreativeTabInit;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.selterel.arcraiders.registry.ArcItemInit;
import net.selterel.arcraiders.registry.ArcParticleInit;
import net.selterel.arcraiders.registry.ArcRecipeSerializerInit;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.selterel.arcraiders.registry.ArcStatInit;
import net.selterel.arcraiders.registry.VanillaItemInit;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

@Mod("arcrd")
public class ArcRaiders {

    /**
     * Set once in the constructor from the mod list; before the constructor runs it reads false.
     */
    public static boolean hcrevivalLoaded = false;

    public static final String MOD_ID = "arcrd";

    public static final Logger LOGGER = LogManager.getLogger("Arc Raiders");

    public ArcRaiders() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        IEventBus fBus = MinecraftForge.EVENT_BUS;
        fBus.register(this);
        // clientSetup later reads ArcBlockInit.EXTRACTION_GRATE and the client handlers use
        // ArcParticleInit.FLARE, so these init calls run in the constructor, ahead of both setup
        // events.
        ArcItemInit.init();
        ArcCreativeTabInit.init();
        ArcEntityInit.init();
        ArcSoundInit.init();
        ArcParticleInit.init();
        ArcBlockInit.init();
        ArcBlockEntityInit.init();
        ArcRecipeSerializerInit.init();
        ArcStatInit.init();
        VanillaItemInit.init();

        // Checked after the registries and before the listener registration below, which branches
        // on it.
        hcrevivalLoaded = ModList.get().isLoaded("hardcorerevival");

        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::commonSetup);

        // The two conditions are exact opposites, so exactly one set of FlareEvents listeners is
        // added: knock-out and tag handlers with hardcorerevival, the kill handler without it.
        if (hcrevivalLoaded) {
            MinecraftForge.EVENT_BUS.addListener(FlareEvents::playerKnockedOut);
            MinecraftForge.EVENT_BUS.addListener(FlareEvents::upgradeTags);
        }

        if (!hcrevivalLoaded) {
            fBus.addListener(FlareEvents::playerKilled);
        }

        // Both specs are registered during construction, which is before commonSetup runs the
        // CommonConfig init methods.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.CLIENT_SPEC, "arcrd-client.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.COMMON_SPEC, "arcrd-common.toml");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers packet channel setup to the main thread, so it may not have run yet
        // when the CommonConfig calls below execute directly.
        event.enqueueWork(ArcPacketHandler::init);

        CommonConfig.initSnitchDrops();
        CommonConfig.initBiomeBlacklist();
        CommonConfig.initExtractPos();
        CommonConfig.initGasStrikePos();
        CommonConfig.initInsertionPos();
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // Scans every registered item, and each one implementing IRenderableCurio gets a new
        // CuriosRenderer from the factory.
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item instanceof IRenderableCurio) {
                CuriosRendererRegistry.register(item, CuriosRenderer::new);
            }
        }
        ItemBlockRenderTypes.setRenderLayer(ArcBlockInit.EXTRACTION_GRATE.get(), RenderType.m_110463_());
    }

    /**
     * Shows message.toString() in the local player's chat and does nothing when f_91074_ is null;
     * a null message throws NullPointerException at toString().
     */
    public static void sendSafe(Object message) {
        if (Minecraft.m_91087_().f_91074_ == null) {
            return;
        }
        Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237113_(message.toString()));
    }
}
