/*
 * Registers the client-side model layers and entity renderers for the "arcrd" mod through two
 * Forge mod-bus events. Public ModelLayerLocation constants name each layer as an "arcrd" resource
 * paired with the layer name "main". registerLayers binds each constant to a model class's
 * createBodyLayer factory, then adds one layer for every registered item that implements
 * IRenderableCurio. registerRenderers binds each entity type held in ArcEntityInit to a renderer
 * constructor. The two methods share no state beyond these constants, and Forge fires each handler
 * once per event with no call needed from mod code.
 */
package net.selterel.arcraiders.client.events;

import net.selterel.arcraiders.client.model.ArcProbeModel;
import net.selterel.arcraiders.client.model.BastionModel;
import net.selterel.arcraiders.client.model.HornetModel;
import net.selterel.arcraiders.client.model.LeaperModel;
import net.selterel.arcraiders.client.model.PopModel;
import net.selterel.arcraiders.client.model.RocketeerModel;
import net.selterel.arcraiders.client.model.ShredderModel;
import net.selterel.arcraiders.client.model.SnitchModel;
import net.selterel.arcraiders.client.model.WaspModel;
import net.selterel.arcraiders.client.model.armour.CurioModel;
import net.selterel.arcraiders.client.model.armour.LunaBootsModel;
import net.selterel.arcraiders.client.model.armour.LunaChestplateModel;
import net.selterel.arcraiders.client.model.armour.LunaHelmetModel;
import net.selterel.arcraiders.client.model.armour.LunaLeggingsModel;
import net.selterel.arcraiders.client.model.armour.OriginBootsModel;
import net.selterel.arcraiders.client.model.armour.OriginChestplateModel;
import net.selterel.arcraiders.client.model.armour.OriginHelmetModel;
import net.selterel.arcraiders.client.model.armour.OriginLeggingsModel;
import net.selterel.arcraiders.client.model.armour.RyderBootsModel;
import net.selterel.arcraiders.client.model.armour.RyderChestplateModel;
import net.selterel.arcraiders.client.model.armour.RyderHelmetModel;
import net.selterel.arcraiders.client.model.armour.RyderLeggingsModel;
import net.selterel.arcraiders.client.model.armour.SforzaBootsModel;
import net.selterel.arcraiders.client.model.armour.SforzaChestplateModel;
import net.selterel.arcraiders.client.model.armour.SforzaHelmetModel;
import net.selterel.arcraiders.client.model.armour.SforzaLeggingsModel;
import net.selterel.arcraiders.client.model.armour.StrikerBootsModel;
import net.selterel.arcraiders.client.model.armour.StrikerChestplateModel;
import net.selterel.arcraiders.client.model.armour.StrikerHelmetModel;
import net.selterel.arcraiders.client.model.armour.StrikerLeggingsModel;
import net.selterel.arcraiders.client.model.armour.TorpedoBootsModel;
import net.selterel.arcraiders.client.model.armour.TorpedoChestplateModel;
import net.selterel.arcraiders.client.model.armour.TorpedoHelmetModel;
import net.selterel.arcraiders.client.model.armour.TorpedoLeggingsModel;
import net.selterel.arcraiders.client.renderer.ArcBulletRenderer;
import net.selterel.arcraiders.client.renderer.ArcDropRenderer;
import net.selterel.arcraiders.client.renderer.ArcProbeRenderer;
import net.selterel.arcraiders.client.renderer.BastionRenderer;
import net.selterel.arcraiders.client.renderer.GasZoneRenderer;
import net.selterel.arcraiders.client.renderer.HornetRenderer;
import net.selterel.arcraiders.client.renderer.LeaperRenderer;
import net.selterel.arcraiders.client.renderer.PopRenderer;
import net.selterel.arcraiders.client.renderer.RaiderFlareRenderer;
import net.selterel.arcraiders.client.renderer.RocketeerRenderer;
import net.selterel.arcraiders.client.renderer.ShredderRenderer;
import net.selterel.arcraiders.client.renderer.SnitchRenderer;
import net.selterel.arcraiders.client.renderer.WaspDroneRenderer;
import net.selterel.arcraiders.common.item.IRenderableCurio;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "arcrd", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RegisterRenderers {
    
    /**
     * Each layer key is a pair of resource location and layer name, here "arcrd:wasp" with "main".
     * Code that later looks up or bakes this layer must use the same pair. Keeping the keys as
     * public static finals lets models and renderers share one instance instead of rebuilding the
     * pair.
     */
    public static final ModelLayerLocation WASP               = new ModelLayerLocation(new ResourceLocation("arcrd", "wasp"),               "main");
    public static final ModelLayerLocation HORNET             = new ModelLayerLocation(new ResourceLocation("arcrd", "hornet"),             "main");
    public static final ModelLayerLocation POP                = new ModelLayerLocation(new ResourceLocation("arcrd", "pop"),                "main");
    public static final ModelLayerLocation SHREDDER           = new ModelLayerLocation(new ResourceLocation("arcrd", "shredder"),           "main");
    public static final ModelLayerLocation SNITCH             = new ModelLayerLocation(new ResourceLocation("arcrd", "snitch"),             "main");
    public static final ModelLayerLocation LEAPER             = new ModelLayerLocation(new ResourceLocation("arcrd", "leaper"),             "main");
    public static final ModelLayerLocation ROCKETEER          = new ModelLayerLocation(new ResourceLocation("arcrd", "rocketeer"),          "main");
    public static final ModelLayerLocation BASTION            = new ModelLayerLocation(new ResourceLocation("arcrd", "bastion"),            "main");
    /**
     * The entity constants above cover nine mob models, each with exactly one "main" layer and a
     * path equal to the lowercase entity name.
     */
    public static final ModelLayerLocation ARC_PROBE          = new ModelLayerLocation(new ResourceLocation("arcrd", "arc_probe"),          "main");

    // Armour models
    public static final ModelLayerLocation LUNA_HELMET        = new ModelLayerLocation(new ResourceLocation("arcrd", "luna_helmet"),        "main");
    /**
     * Armour pieces follow the pattern set_piece, so each of the six sets below has four keys:
     * helmet, chestplate, leggings and boots. Adding a set means adding four constants here and
     * four registrations in registerLayers.
     */
    public static final ModelLayerLocation LUNA_CHESTPLATE    = new ModelLayerLocation(new ResourceLocation("arcrd", "luna_chestplate"),    "main");
    public static final ModelLayerLocation LUNA_LEGGINGS      = new ModelLayerLocation(new ResourceLocation("arcrd", "luna_leggings"),      "main");
    public static final ModelLayerLocation LUNA_BOOTS         = new ModelLayerLocation(new ResourceLocation("arcrd", "luna_boots"),         "main");

    /**
     * The Origin set uses the same four-piece layout as Luna, with its own model classes per
     * piece.
     */
    public static final ModelLayerLocation ORIGIN_HELMET      = new ModelLayerLocation(new ResourceLocation("arcrd", "origin_helmet"),      "main");
    public static final ModelLayerLocation ORIGIN_CHESTPLATE  = new ModelLayerLocation(new ResourceLocation("arcrd", "origin_chestplate"),  "main");
    public static final ModelLayerLocation ORIGIN_LEGGINGS    = new ModelLayerLocation(new ResourceLocation("arcrd", "origin_leggings"),    "main");
    public static final ModelLayerLocation ORIGIN_BOOTS       = new ModelLayerLocation(new ResourceLocation("arcrd", "origin_boots"),       "main");

    public static final ModelLayerLocation RYDER_HELMET       = new ModelLayerLocation(new ResourceLocation("arcrd", "ryder_helmet"),       "main");
    public static final ModelLayerLocation RYDER_CHESTPLATE   = new ModelLayerLocation(new ResourceLocation("arcrd", "ryder_chestplate"),   "main");
    public static final ModelLayerLocation RYDER_LEGGINGS     = new ModelLayerLocation(new ResourceLocation("arcrd", "ryder_leggings"),     "main");
    public static final ModelLayerLocation RYDER_BOOTS        = new ModelLayerLocation(new ResourceLocation("arcrd", "ryder_boots"),        "main");

    /**
     * The Sforza keys match the path names used by the Sforza model classes registered below.
     */
    public static final ModelLayerLocation SFORZA_HELMET      = new ModelLayerLocation(new ResourceLocation("arcrd", "sforza_helmet"),      "main");
    public static final ModelLayerLocation SFORZA_CHESTPLATE  = new ModelLayerLocation(new ResourceLocation("arcrd", "sforza_chestplate"),  "main");
    public static final ModelLayerLocation SFORZA_LEGGINGS    = new ModelLayerLocation(new ResourceLocation("arcrd", "sforza_leggings"),    "main");
    public static final ModelLayerLocation SFORZA_BOOTS       = new ModelLayerLocation(new ResourceLocation("arcrd", "sforza_boots"),       "main");

    public static final ModelLayerLocation STRIKER_HELMET     = new ModelLayerLocation(new ResourceLocation("arcrd", "striker_helmet"),     "main");
    public static final ModelLayerLocation STRIKER_CHESTPLATE = new ModelLayerLocation(new ResourceLocation("arcrd", "striker_chestplate"), "main");
    public static final ModelLayerLocation STRIKER_LEGGINGS   = new ModelLayerLocation(new ResourceLocation("arcrd", "striker_leggings"),   "main");
    public static final ModelLayerLocation STRIKER_BOOTS      = new ModelLayerLocation(new ResourceLocation("arcrd", "striker_boots"),      "main");

    /**
     * The Torpedo set is the last fixed armour set; curio layers are not declared here but are
     * computed per item inside registerLayers.
     */
    public static final ModelLayerLocation TORPEDO_HELMET     = new ModelLayerLocation(new ResourceLocation("arcrd", "torpedo_helmet"),     "main");
    public static final ModelLayerLocation TORPEDO_CHESTPLATE = new ModelLayerLocation(new ResourceLocation("arcrd", "torpedo_chestplate"), "main");
    public static final ModelLayerLocation TORPEDO_LEGGINGS   = new ModelLayerLocation(new ResourceLocation("arcrd", "torpedo_leggings"),   "main");
    public static final ModelLayerLocation TORPEDO_BOOTS      = new ModelLayerLocation(new ResourceLocation("arcrd", "torpedo_boots"),      "main");

    /**
     * Fired by Forge when layer definitions are being collected; every layer a model or renderer
     * later bakes must be registered here, or the lookup of its location will not find a
     * definition.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The method reference is passed as a supplier, so createBodyLayer is not run at this
        // point; Forge calls it when it builds the layer definitions. The order of these calls
        // does not matter, since each entry is keyed by its own location.
        event.registerLayerDefinition(WASP, WaspModel::createBodyLayer);
        event.registerLayerDefinition(HORNET, HornetModel::createBodyLayer);
        event.registerLayerDefinition(POP, PopModel::createBodyLayer);
        event.registerLayerDefinition(SHREDDER, ShredderModel::createBodyLayer);
        event.registerLayerDefinition(SNITCH, SnitchModel::createBodyLayer);
        // Rocketeer is registered before Leaper, unlike the field order; this has no effect
        // because registrations are keyed, not positional.
        event.registerLayerDefinition(ROCKETEER, RocketeerModel::createBodyLayer);
        event.registerLayerDefinition(LEAPER, LeaperModel::createBodyLayer);
        event.registerLayerDefinition(BASTION, BastionModel::createBodyLayer);
        event.registerLayerDefinition(ARC_PROBE, ArcProbeModel::createBodyLayer);

        // Each armour piece gets its own model class and layer, so all twenty-four armour
        // registrations pair one constant with the model of the same set and piece.
        event.registerLayerDefinition(LUNA_HELMET,       LunaHelmetModel::createBodyLayer);
        event.registerLayerDefinition(LUNA_CHESTPLATE,   LunaChestplateModel::createBodyLayer);
        event.registerLayerDefinition(LUNA_LEGGINGS,     LunaLeggingsModel::createBodyLayer);
        event.registerLayerDefinition(LUNA_BOOTS,        LunaBootsModel::createBodyLayer);

        event.registerLayerDefinition(ORIGIN_HELMET,     OriginHelmetModel::createBodyLayer);
        event.registerLayerDefinition(ORIGIN_CHESTPLATE, OriginChestplateModel::createBodyLayer);
        event.registerLayerDefinition(ORIGIN_LEGGINGS,   OriginLeggingsModel::createBodyLayer);
        event.registerLayerDefinition(ORIGIN_BOOTS,      OriginBootsModel::createBodyLayer);

        event.registerLayerDefinition(RYDER_HELMET,      RyderHelmetModel::createBodyLayer);
        event.registerLayerDefinition(RYDER_CHESTPLATE,  RyderChestplateModel::createBodyLayer);
        event.registerLayerDefinition(RYDER_LEGGINGS,    RyderLeggingsModel::createBodyLayer);
        event.registerLayerDefinition(RYDER_BOOTS,       RyderBootsModel::createBodyLayer);

        event.registerLayerDefinition(SFORZA_HELMET,     SforzaHelmetModel::createBodyLayer);
        event.registerLayerDefinition(SFORZA_CHESTPLATE, SforzaChestplateModel::createBodyLayer);
        event.registerLayerDefinition(SFORZA_LEGGINGS,   SforzaLeggingsModel::createBodyLayer);
        event.registerLayerDefinition(SFORZA_BOOTS,      SforzaBootsModel::createBodyLayer);

        event.registerLayerDefinition(STRIKER_HELMET,    StrikerHelmetModel::createBodyLayer);
        event.registerLayerDefinition(STRIKER_CHESTPLATE,StrikerChestplateModel::createBodyLayer);
        event.registerLayerDefinition(STRIKER_LEGGINGS,  StrikerLeggingsModel::createBodyLayer);
        event.registerLayerDefinition(STRIKER_BOOTS,     StrikerBootsModel::createBodyLayer);

        // Torpedo finishes the fixed armour list; a new set must add its four lines here alongside
        // its constants.
        event.registerLayerDefinition(TORPEDO_HELMET,    TorpedoHelmetModel::createBodyLayer);
        event.registerLayerDefinition(TORPEDO_CHESTPLATE,TorpedoChestplateModel::createBodyLayer);
        event.registerLayerDefinition(TORPEDO_LEGGINGS,  TorpedoLeggingsModel::createBodyLayer);
        event.registerLayerDefinition(TORPEDO_BOOTS,     TorpedoBootsModel::createBodyLayer);

        // Auto-register every item that implements IRenderableCurio
        for (var item : ForgeRegistries.ITEMS.getValues()) {
            // The item registry is already filled when this event fires, so the loop sees every
            // item. Items that do not implement the interface are skipped, and if none implement
            // it the loop registers nothing. For a matching item, CurioModel supplies the layer
            // key and the item's own constructLayerDefinition supplies the geometry, so a new
            // curio item needs no edit in this class.
            if (item instanceof IRenderableCurio renderable)
                event.registerLayerDefinition(CurioModel.getLayerLocation(item), renderable::constructLayerDefinition);
        }
    }

    /**
     * Fired when entity renderer factories are collected; each call maps an entity type to a
     * constructor that Forge invokes later with a renderer context, not during this method.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // ArcEntityInit.WASP.get() resolves the registered EntityType held by the registry object,
        // so the entity types must already be registered when this event fires. The wasp entity
        // uses WaspDroneRenderer while its model layer constant is WASP.
        event.registerEntityRenderer(ArcEntityInit.WASP.get(),            WaspDroneRenderer::new);
        event.registerEntityRenderer(ArcEntityInit.HORNET.get(),          HornetRenderer::new);
        event.registerEntityRenderer(ArcEntityInit.POP.get(),             PopRenderer::new);
        event.registerEntityRenderer(ArcEntityInit.SHREDDER.get(),        ShredderRenderer::new);
        event.registerEntityRenderer(ArcEntityInit.SNITCH.get(),          SnitchRenderer::new);
        event.registerEntityRenderer(ArcEntityInit.ROCKETEER.get(),       RocketeerRenderer::new);
        event.registerEntityRenderer(ArcEntityInit.LEAPER.get(),          LeaperRenderer::new);
        event.registerEntityRenderer(ArcEntityInit.BASTION.get(),         BastionRenderer::new);
        event.registerEntityRenderer(ArcEntityInit.ARC_PROBE.get(),       ArcProbeRenderer::new);
        // The gas cloud entity type is drawn by GasZoneRenderer; its model is not among the layers
        // registered above.
        event.registerEntityRenderer(ArcEntityInit.GAS_CLOUD.get(),       GasZoneRenderer::new);
        // Bullet, rocket and taser entities all share the ArcBulletRenderer constructor. Each
        // registration still gets its own renderer instance, since Forge calls the factory
        // separately for each entity type.
        event.registerEntityRenderer(ArcEntityInit.ARC_BULLET.get(),      ArcBulletRenderer::new);
        event.registerEntityRenderer(ArcEntityInit.ARC_ROCKET.get(),      ArcBulletRenderer::new);
        event.registerEntityRenderer(ArcEntityInit.ARC_TASER.get(),       ArcBulletRenderer::new);
        // The flare and drop entities below also have renderers without a matching layer constant
        // in this class.
        event.registerEntityRenderer(ArcEntityInit.RAIDER_FLARE.get(),    RaiderFlareRenderer::new);
        // ArcDropRenderer closes the list; an entity type added to ArcEntityInit without a line
        // here has no renderer registered by this class.
        event.registerEntityRenderer(ArcEntityInit.ARC_DROP.get(),        ArcDropRenderer::new);
    }
}
