/*
 * Declares the mod's items in one Forge DeferredRegister under the arcrd namespace and attaches
 * that register to the mod event bus. Each public static RegistryObject field queues an id and a
 * supplier when the class initialises. The supplier builds the Item only when Forge fires the item
 * registry event, and a field's get() works only after that. The entries are currency, food, a
 * tool, a hatch key, templates, tiered tags, a repair kit, six four-piece armour sets and sixty
 * crafting components. init() must run during mod construction, and calling it first initialises
 * the class, so every entry is queued before the register subscribes to the bus.
 */
package net.selterel.arcraiders.registry;

import net.selterel.arcraiders.common.item.RaiderTagItem;
import net.selterel.arcraiders.common.item.RaiderToolItem;
import net.selterel.arcraiders.common.item.armour.ArcArmourMaterials;
import net.selterel.arcraiders.common.item.armour.LunaArmourItem;
import net.selterel.arcraiders.common.item.armour.OriginArmourItem;
import net.selterel.arcraiders.common.item.armour.RyderArmourItem;
import net.selterel.arcraiders.common.item.armour.SforzaArmourItem;
import net.selterel.arcraiders.common.item.armour.StrikerArmourItem;
import net.selterel.arcraiders.common.item.armour.TorpedoArmourItem;
import net.selterel.arcraiders.util.ArcFoods;
import net.selterel.arcraiders.util.ArcRarities;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Other code can store these RegistryObject references at any time. Code that needs the Item
 * instances themselves through get() must run after the item registry event has fired, or the
 * lookup fails.
 */
public class ArcItemInit {
    
    /**
     * Every id below is placed under the arcrd namespace, so raider_coin becomes
     * arcrd:raider_coin. This field must stay above the first ITEMS.register call, because Java
     * runs static initialisers in textual order. Moved lower, it would still be null when those
     * calls run, and class initialisation would throw. Forge's DeferredRegister rejects a second
     * entry that reuses an id.
     */
    public static final DeferredRegister<Item> ITEMS = 
        DeferredRegister.create(ForgeRegistries.ITEMS, "arcrd");

    /**
     * Must be called from the mod's construction, while FMLJavaModLoadingContext.get() refers to
     * this mod. Invoking this static method first runs every field initialiser in the class, so
     * all entries are already queued when the subscription below happens.
     */
    public static void init() {
        // Without this subscription no supplier is ever invoked, and every get() on the fields
        // fails.
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    // Currency
    public static final RegistryObject<Item> RAIDER_COIN = 
        ITEMS.register("raider_coin", () ->
            new Item(new Item.Properties()));

    /**
     * Each supplier builds a fresh Item.Properties when it runs, so no properties object is shared
     * between entries. The ingot, like the coin and the block, keeps default properties.
     */
    public static final RegistryObject<Item> RAIDER_COIN_INGOT =
        ITEMS.register("raider_coin_ingot", () ->
            new Item(new Item.Properties()));

    /**
     * Although named as a block, this entry is a plain Item with default properties, registered
     * with the id raider_coin_block.
     */
    public static final RegistryObject<Item> RAIDER_COIN_BLOCK =
        ITEMS.register("raider_coin_block", () -> 
            new Item(new Item.Properties()));
            
    // Food
    public static final RegistryObject<Item> MRE =
        ITEMS.register("mre", () ->
            new Item(new Item.Properties()
                .m_41489_(ArcFoods.MRE)));

    // Tools
    public static final RegistryObject<Item> RAIDER_TOOL =
        ITEMS.register("raider_tool", () -> 
            new RaiderToolItem(Tiers.IRON, 1.0f, -2.8f, 
                new Item.Properties()
                    .m_41503_(-1)));

    /**
     * The field name and the id differ: code refers to RAIDER_HATCH_KEY, while models, recipes and
     * saved stacks refer to arcrd:hatch_key. Renaming the id changes what existing data points at.
     * It passes 1 to m_41487_ and ArcRarities.RARE to m_41497_.
     */
    public static final RegistryObject<Item> RAIDER_HATCH_KEY =
        ITEMS.register("hatch_key", () -> new Item(new Item.Properties()
            .m_41487_(1)
            .m_41497_(ArcRarities.RARE)));
    
    // Templates and tags
    public static final RegistryObject<Item> IRON_TEMPLATE = ITEMS.register("iron_template",
        () -> new Item(new Item.Properties()
            .m_41487_(4)));
    
    /**
     * Built the same way as the iron template, passing 4 to m_41487_ and no rarity, so the three
     * templates differ only in their ids.
     */
    public static final RegistryObject<Item> DIAMOND_TEMPLATE = ITEMS.register("diamond_template",
        () -> new Item(new Item.Properties()
            .m_41487_(4)));
    
    public static final RegistryObject<Item> NETHERITE_TEMPLATE = ITEMS.register("netherite_template",
        () -> new Item(new Item.Properties()
            .m_41487_(4)));
    
    /**
     * Opens a ladder of five RaiderTagItem entries that all pass 8 to m_41487_. They differ only
     * in id and in the ArcRarities constant given to m_41497_: copper COMMON, iron UNCOMMON, gold
     * RARE, emerald EPIC, diamond LEGENDARY. The ids drop the word raider, so this field maps to
     * arcrd:copper_tag.
     */
    public static final RegistryObject<Item> COPPER_RAIDER_TAG = ITEMS.register("copper_tag", 
        () -> new RaiderTagItem(new Item.Properties()
            .m_41487_(8)
            .m_41497_(ArcRarities.COMMON)));
    
    public static final RegistryObject<Item> IRON_RAIDER_TAG = ITEMS.register("iron_tag", 
        () -> new RaiderTagItem(new Item.Properties()
            .m_41487_(8)
            .m_41497_(ArcRarities.UNCOMMON)));
    
    public static final RegistryObject<Item> GOLD_RAIDER_TAG = ITEMS.register("gold_tag", 
        () -> new RaiderTagItem(new Item.Properties()
            .m_41487_(8)
            .m_41497_(ArcRarities.RARE)));
    
    public static final RegistryObject<Item> EMERALD_RAIDER_TAG = ITEMS.register("emerald_tag", 
        () -> new RaiderTagItem(new Item.Properties()
            .m_41487_(8)
            .m_41497_(ArcRarities.EPIC)));
    
    /**
     * Top rung of the tag ladder and the only tag given ArcRarities.LEGENDARY. A new tier needs
     * its own field, id and rarity here.
     */
    public static final RegistryObject<Item> DIAMOND_RAIDER_TAG = ITEMS.register("diamond_tag", 
        () -> new RaiderTagItem(new Item.Properties()
            .m_41487_(8)
            .m_41497_(ArcRarities.LEGENDARY)));

    
    // Armour Repair Kit
    public static final RegistryObject<Item> ARMOUR_REPAIR_KIT = 
        ITEMS.register("repair_kit", () ->
            new Item(new Item.Properties()
                .m_41487_(4)
                .m_41497_(ArcRarities.RARE)));

    // Raider Armour
    public static final RegistryObject<Item> LUNA_HELMET = ITEMS.register("luna_helmet", () ->
        new LunaArmourItem(ArcArmourMaterials.LUNA, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * Each armour set is four fields that share one ArcArmourMaterials constant and one item
     * class, differing only in the ArmorItem.Type passed. The Type decides the equipment slot, so
     * a piece given the wrong Type would equip in a slot that does not match its id suffix.
     */
    public static final RegistryObject<Item> LUNA_CHESTPLATE = ITEMS.register("luna_chestplate", () ->
        new LunaArmourItem(ArcArmourMaterials.LUNA, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> LUNA_LEGGINGS = ITEMS.register("luna_leggings", () ->
        new LunaArmourItem(ArcArmourMaterials.LUNA, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> LUNA_BOOTS = ITEMS.register("luna_boots", () ->
        new LunaArmourItem(ArcArmourMaterials.LUNA, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The ORIGIN set pairs OriginArmourItem with ArcArmourMaterials.ORIGIN, following the same
     * one-class, one-material pattern as the LUNA set above.
     */
    public static final RegistryObject<Item> ORIGIN_HELMET = ITEMS.register("origin_helmet", () ->
        new OriginArmourItem(ArcArmourMaterials.ORIGIN, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> ORIGIN_CHESTPLATE = ITEMS.register("origin_chestplate", () ->
        new OriginArmourItem(ArcArmourMaterials.ORIGIN, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> ORIGIN_LEGGINGS = ITEMS.register("origin_leggings", () ->
        new OriginArmourItem(ArcArmourMaterials.ORIGIN, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> ORIGIN_BOOTS = ITEMS.register("origin_boots", () ->
        new OriginArmourItem(ArcArmourMaterials.ORIGIN, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The RYDER set pairs RyderArmourItem with ArcArmourMaterials.RYDER across the same four
     * Types.
     */
    public static final RegistryObject<Item> RYDER_HELMET = ITEMS.register("ryder_helmet", () ->
        new RyderArmourItem(ArcArmourMaterials.RYDER, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> RYDER_CHESTPLATE = ITEMS.register("ryder_chestplate", () ->
        new RyderArmourItem(ArcArmourMaterials.RYDER, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> RYDER_LEGGINGS = ITEMS.register("ryder_leggings", () ->
        new RyderArmourItem(ArcArmourMaterials.RYDER, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> RYDER_BOOTS = ITEMS.register("ryder_boots", () ->
        new RyderArmourItem(ArcArmourMaterials.RYDER, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The SFORZA set pairs SforzaArmourItem with ArcArmourMaterials.SFORZA.
     */
    public static final RegistryObject<Item> SFORZA_HELMET = ITEMS.register("sforza_helmet", () ->
        new SforzaArmourItem(ArcArmourMaterials.SFORZA, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> SFORZA_CHESTPLATE = ITEMS.register("sforza_chestplate", () ->
        new SforzaArmourItem(ArcArmourMaterials.SFORZA, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> SFORZA_LEGGINGS = ITEMS.register("sforza_leggings", () ->
        new SforzaArmourItem(ArcArmourMaterials.SFORZA, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> SFORZA_BOOTS = ITEMS.register("sforza_boots", () ->
        new SforzaArmourItem(ArcArmourMaterials.SFORZA, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The STRIKER set pairs StrikerArmourItem with ArcArmourMaterials.STRIKER.
     */
    public static final RegistryObject<Item> STRIKER_HELMET = ITEMS.register("striker_helmet", () ->
        new StrikerArmourItem(ArcArmourMaterials.STRIKER, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> STRIKER_CHESTPLATE = ITEMS.register("striker_chestplate", () ->
        new StrikerArmourItem(ArcArmourMaterials.STRIKER, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> STRIKER_LEGGINGS = ITEMS.register("striker_leggings", () ->
        new StrikerArmourItem(ArcArmourMaterials.STRIKER, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> STRIKER_BOOTS = ITEMS.register("striker_boots", () ->
        new StrikerArmourItem(ArcArmourMaterials.STRIKER, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * TORPEDO is the sixth and last set, bringing the armour fields to twenty-four, each with a
     * type-suffixed id such as torpedo_helmet.
     */
    public static final RegistryObject<Item> TORPEDO_HELMET = ITEMS.register("torpedo_helmet", () ->
        new TorpedoArmourItem(ArcArmourMaterials.TORPEDO, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> TORPEDO_CHESTPLATE = ITEMS.register("torpedo_chestplate", () ->
        new TorpedoArmourItem(ArcArmourMaterials.TORPEDO, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> TORPEDO_LEGGINGS = ITEMS.register("torpedo_leggings", () ->
        new TorpedoArmourItem(ArcArmourMaterials.TORPEDO, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> TORPEDO_BOOTS = ITEMS.register("torpedo_boots", () ->
        new TorpedoArmourItem(ArcArmourMaterials.TORPEDO, ArmorItem.Type.BOOTS, new Item.Properties()));


    // Recycleable Components
    public static final RegistryObject<Item> ADVANCED_ELECTRICAL_COMPONENTS = ITEMS.register("advanced_electrical_components", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    /**
     * Like the entry above, this and every later component is a plain Item that passes only an
     * ArcRarities constant to m_41497_ and nothing to m_41487_, unlike the templates and tags. The
     * sixty components are listed alphabetically by id.
     */
    public static final RegistryObject<Item> ADVANCED_MECHANICAL_COMPONENTS = ITEMS.register("advanced_mechanical_components", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> ADVANCED_POWER_CELL = ITEMS.register("advanced_power_cell", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    /**
     * The first UNCOMMON component. The section mixes COMMON through EPIC, with a single LEGENDARY
     * entry further down.
     */
    public static final RegistryObject<Item> ARC_ALLOY = ITEMS.register("arc_alloy", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));
            
    public static final RegistryObject<Item> ARC_CIRCUITRY = ITEMS.register("arc_circuitry", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> ARC_COOLANT = ITEMS.register("arc_coolant", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> ARC_FLEX_RUBBER = ITEMS.register("arc_flex_rubber", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> ARC_MOTION_CORE = ITEMS.register("arc_motion_core", () -> 
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> ARC_PERFORMANCE_STEEL = ITEMS.register("arc_performance_steel", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));

    public static final RegistryObject<Item> ARC_THERMO_LINING = ITEMS.register("arc_thermo_lining", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));        

    /**
     * The first EPIC component. Eleven components use EPIC, from bastion_cell through
     * spectrum_analyzer.
     */
    public static final RegistryObject<Item> BASTION_CELL = ITEMS.register("bastion_cell", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.EPIC)));

    public static final RegistryObject<Item> BREATHTAKING_SNOWGLOBE = ITEMS.register("breathtaking_snowglobe", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.EPIC)));

    /**
     * The first of seven COMMON components, together with fabric, metal_parts, plastic_parts,
     * power_cell, rubber_duck and rubber_parts.
     */
    public static final RegistryObject<Item> CHEMICALS = ITEMS.register("chemicals", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.COMMON)));

    public static final RegistryObject<Item> COMPLEX_GUN_PARTS = ITEMS.register("complex_gun_parts", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.EPIC)));

    /**
     * A separate item from ARC_COOLANT even though both are RARE. Lookups by id must use coolant
     * here and arc_coolant there.
     */
    public static final RegistryObject<Item> COOLANT = ITEMS.register("coolant", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> COOLING_FAN = ITEMS.register("cooling_fan", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> DUCT_TAPE = ITEMS.register("duct_tape", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));

    public static final RegistryObject<Item> DURABLE_CLOTH = ITEMS.register("durable_cloth", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));

    /**
     * ELECTRICAL_COMPONENTS is UNCOMMON while its advanced counterpart at the top of the section
     * is RARE. The mechanical pair is split the same way.
     */
    public static final RegistryObject<Item> ELECTRICAL_COMPONENTS = ITEMS.register("electrical_components", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));

    public static final RegistryObject<Item> EXODUS_MODULES = ITEMS.register("exodus_modules", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.EPIC)));

    public static final RegistryObject<Item> FABRIC = ITEMS.register("fabric", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.COMMON)));

    public static final RegistryObject<Item> FINE_WRISTWATCH = ITEMS.register("fine_wristwatch", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> GEIGER_COUNTER = ITEMS.register("geiger_counter", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.EPIC)));

    public static final RegistryObject<Item> HEAVY_GUN_PARTS = ITEMS.register("heavy_gun_parts", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> HORNET_DRIVER = ITEMS.register("hornet_driver", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> INDUSTRIAL_BATTERY = ITEMS.register("industrial_battery", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> INDUSTRIAL_MAGNET = ITEMS.register("industrial_magnet", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> LANCES_MIXTAPE = ITEMS.register("lances_mixtape", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.EPIC)));

    public static final RegistryObject<Item> LEAPER_PULSE_UNIT = ITEMS.register("leaper_pulse_unit", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.EPIC)));

    public static final RegistryObject<Item> LIGHT_BULB = ITEMS.register("light_bulb", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));

    /**
     * Light, medium and heavy gun parts all use RARE, and only complex_gun_parts is raised to
     * EPIC.
     */
    public static final RegistryObject<Item> LIGHT_GUN_PARTS = ITEMS.register("light_gun_parts", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> MAGNETIC_ACCELERATOR = ITEMS.register("magnetic_accelerator", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.EPIC)));

    public static final RegistryObject<Item> MECHANICAL_COMPONENTS = ITEMS.register("mechanical_components", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));

    public static final RegistryObject<Item> MEDIUM_GUN_PARTS = ITEMS.register("medium_gun_parts", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> METAL_PARTS = ITEMS.register("metal_parts", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.COMMON)));

    public static final RegistryObject<Item> MOD_COMPONENTS = ITEMS.register("mod_components", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> MUSIC_ALBUM = ITEMS.register("music_album", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> MUSIC_BOX = ITEMS.register("music_box", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> PLASTIC_PARTS = ITEMS.register("plastic_parts", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.COMMON)));

    public static final RegistryObject<Item> POP_TRIGGER = ITEMS.register("pop_trigger", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));

    public static final RegistryObject<Item> POWER_CABLE = ITEMS.register("power_cable", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    /**
     * POWER_CELL is COMMON, two rarity steps below ADVANCED_POWER_CELL at RARE.
     */
    public static final RegistryObject<Item> POWER_CELL = ITEMS.register("power_cell", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.COMMON)));

    public static final RegistryObject<Item> POWER_ROD = ITEMS.register("power_rod", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.EPIC)));

    /**
     * The only component given ArcRarities.LEGENDARY, sharing the highest constant used in this
     * class with the diamond tag.
     */
    public static final RegistryObject<Item> QUEEN_REACTOR = ITEMS.register("queen_reactor", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.LEGENDARY)));

    public static final RegistryObject<Item> ROCKETEER_DRIVER = ITEMS.register("rocketeer_driver", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.EPIC)));

    public static final RegistryObject<Item> RUBBER_DUCK = ITEMS.register("rubber_duck", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.COMMON)));

    public static final RegistryObject<Item> RUBBER_PARTS = ITEMS.register("rubber_parts", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.COMMON)));

    /**
     * The three rusted entries split their rarities: bolts are UNCOMMON, while gear and tools are
     * RARE.
     */
    public static final RegistryObject<Item> RUSTED_BOLTS = ITEMS.register("rusted_bolts", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));

    public static final RegistryObject<Item> RUSTED_GEAR = ITEMS.register("rusted_gear", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> RUSTED_TOOLS = ITEMS.register("rusted_tools", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> SENSORS = ITEMS.register("sensors", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> SHREDDER_GYRO = ITEMS.register("shredder_gyro", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> SNITCH_SCANNER = ITEMS.register("snitch_scanner", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));

    public static final RegistryObject<Item> SPECTRUM_ANALYZER = ITEMS.register("spectrum_analyzer", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.EPIC)));

    public static final RegistryObject<Item> STEEL_SPRING = ITEMS.register("steel_spring", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));

    public static final RegistryObject<Item> TICK_POD = ITEMS.register("tick_pod", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));

    public static final RegistryObject<Item> TOASTER = ITEMS.register("toaster", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    public static final RegistryObject<Item> VASE = ITEMS.register("vase", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    /**
     * The three driver ids are split too: hornet_driver and wasp_driver are RARE, and
     * rocketeer_driver is EPIC.
     */
    public static final RegistryObject<Item> WASP_DRIVER = ITEMS.register("wasp_driver", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.RARE)));

    /**
     * The last entry. A component added after it is still queued before init() subscribes the
     * register, as long as it stays a static field of this class, because field initialisers run
     * before the body of init().
     */
    public static final RegistryObject<Item> WIRES = ITEMS.register("wires", () ->
        new Item(new Item.Properties()
            .m_41497_(ArcRarities.UNCOMMON)));
}
