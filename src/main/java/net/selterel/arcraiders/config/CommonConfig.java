/*
 * Defines the mod's common Forge config and turns several of its list settings into game types. A
 * static block defines every value inside one "Common Properties" section and then builds
 * COMMON_SPEC; Forge only allows get() once that spec's file is loaded. Plain values are read
 * through their public ConfigValue fields. The private list values are read only by the init
 * methods, which parse them into cached fields that the matching getters return. Each getter
 * returns null until its init method has run, so the init calls must follow config loading and
 * precede any getter use.
 */
package net.selterel.arcraiders.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

public class CommonConfig {

    /**
     * One shared builder: every define in the static block adds to it, and only what was defined
     * before build is part of COMMON_SPEC.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec COMMON_SPEC;

    public static final ForgeConfigSpec.ConfigValue<Boolean> electroStormsActive;
    public static final ForgeConfigSpec.ConfigValue<Integer> electroStormDelay;
    public static final ForgeConfigSpec.ConfigValue<Integer> electroStormLength;
    private static final ForgeConfigSpec.ConfigValue<List<?>> snitchDropEntities;

    public static final ForgeConfigSpec.ConfigValue<Boolean> limitHotbarWeapons;
    public static final ForgeConfigSpec.ConfigValue<Integer> limitHotbarAmount;
    public static final ForgeConfigSpec.ConfigValue<Double> arcExplosionMultiplier;

    private static final ForgeConfigSpec.ConfigValue<List<?>> arcBiomeBlacklist;

    public static final ForgeConfigSpec.ConfigValue<Integer> extractArriveTime;
    public static final ForgeConfigSpec.ConfigValue<Integer> extractIdleTime;
    public static final ForgeConfigSpec.ConfigValue<Integer> extractCooldown;
    private static final ForgeConfigSpec.ConfigValue<List<?>> extractPosition;

    public static final ForgeConfigSpec.ConfigValue<Integer> raiderHatchDuration;
    public static final ForgeConfigSpec.ConfigValue<Integer> raiderHatchDepth;

    public static final ForgeConfigSpec.ConfigValue<Boolean> arcProbesEnabled;
    public static final ForgeConfigSpec.ConfigValue<Integer> arcProbeDelay;
    public static final ForgeConfigSpec.ConfigValue<Integer> arcProbeDuration;
    public static final ForgeConfigSpec.ConfigValue<String> arcProbeLootTable;

    public static final ForgeConfigSpec.ConfigValue<Boolean> arcGasStrikeEnabled;
    public static final ForgeConfigSpec.ConfigValue<Integer> arcGasStrikeDelay;
    public static final ForgeConfigSpec.ConfigValue<Integer> arcGasStrikeDuration;
    private static final ForgeConfigSpec.ConfigValue<List<?>> arcGasStrikePositions;

    public static final ForgeConfigSpec.ConfigValue<Boolean> expandedEnderChests;

    private static final ForgeConfigSpec.ConfigValue<List<?>> insertionPositions;
    public static final ForgeConfigSpec.ConfigValue<Integer> insertionMaxPlayers;

    public static final ForgeConfigSpec.ConfigValue<Boolean> raiderFlaresEnabled;
    public static final ForgeConfigSpec.ConfigValue<Boolean> rainInAllBiomes;

    /**
     * Parsed caches filled by the init methods. Each is null until its init runs, and a later call
     * replaces the whole value rather than updating it.
     */
    private static List<EntityType<?>> snitchDrops;
    private static List<ResourceLocation> biomeList;
    private static BlockPos extractPos;
    private static List<BlockPos> arcGasStrikePos;
    private static List<BlockPos> insertPos;

    static {
        // Every key defined until the matching pop sits under this section heading in the config
        // file.
        BUILDER.push("Common Properties");
        electroStormsActive = BUILDER.comment("If electro storms are enabled or not. Default = true")
                .define("Electro Storms Active", true);
        // Forge treats values outside the defineInRange bounds as invalid and corrects them on
        // load, so a delay of -5 is not kept.
        electroStormDelay = BUILDER
                .comment("The min delay in ticks to the next storm. This must be a non-negative integer. Default = 100000")
                .defineInRange("Electro Storm Delay", 100_000, 0, 1_000_000);
        electroStormLength = BUILDER
                .comment("The min length in ticks of the storm. This must be a non-negative integer. Default = 100000")
                .defineInRange("Electro Storm Length", 10_000, 0, 1_000_000);

        // Duplicates survive into getSnitchDrops, so listing "arcrd:wasp" twice and "arcrd:hornet"
        // once gives a three-entry list in which wasp fills two places. Only strings pass the
        // element check.
        snitchDropEntities = BUILDER.comment("Which entities drop from snitch calls / arc drops. The amount of times they are listed increases their likelihood of spawning.")
                .defineListAllowEmpty("Arc Drop Entities", List.of("arcrd:wasp", "arcrd:hornet"), (it) -> it instanceof String);

        limitHotbarWeapons = BUILDER.comment("If any items tagged as \"arcrd:hotbar_limited\" are limited per hotbar. Default = true")
                .define("Limited Hotbar", true);
        // The range starts at 1, so this value cannot turn the limit off; limitHotbarWeapons does
        // that.
        limitHotbarAmount = BUILDER.comment("How many items tagged as \"arcrd:hotbar_limited\" are allowed per hotbar. Default = 2")
                .defineInRange("Limited Amount", 2, 1, 8);

        arcExplosionMultiplier = BUILDER.comment("The multiplier that explosion damage deals to arc enemies. Default = 3F")
                .defineInRange("Max Arc Spawn", 3.0D, 1.0D, 10.0D);

        // List::of makes the default an empty list, so no biome is blocked until entries are
        // added.
        arcBiomeBlacklist = BUILDER.comment("Which biomes arc entities cannot spawn naturally in.")
                .defineListAllowEmpty("Arc Biome Blacklist", List::of, (it) -> it instanceof String);

        extractArriveTime = BUILDER.comment("How many ticks the extractions will take to arrive. Default = 1200")
                .defineInRange("Extraction Arrive", 2400, 0, 10_000);
        extractIdleTime = BUILDER.comment("How many ticks the extractions will wait before automatically leaving. Default = 2400")
                .defineInRange("Extraction Idle", 2400, 0, 10_000);
        extractCooldown = BUILDER.comment("How many ticks the extractions will cooldown for after leaving. Default = 12000")
                .defineInRange("Extraction Cooldown", 12_000, 0, 100_000);
        // The spec only checks that elements are numbers; initExtractPos additionally needs
        // exactly three Integer values.
        extractPosition = BUILDER.comment("The position that extracting should teleport the player to.")
                .defineListAllowEmpty("Extraction Position", List::of, (it) -> it instanceof Number);

        raiderHatchDuration = BUILDER.comment("How many ticks raider hatches should stay open for. Default = 60")
                .defineInRange("Raider Hatch Duration", 60, 1, 200);
        raiderHatchDepth = BUILDER.comment("How many blocks below a raider hatch should be counted as valid for extraction. Default = 20")
                .defineInRange("Raider Hatch Depth", 20, 1, 256);

        arcProbesEnabled = BUILDER.comment("If arc probes can randomly spawn in the map. Default = true")
                .define("Arc Probes Enabled", true);
        arcProbeDelay = BUILDER.comment("How many ticks between arc probe spawns. Default = 10000")
                .defineInRange("Arc Probe Arrive", 10_000, 100, 100_000);
        arcProbeDuration = BUILDER.comment("How many ticks arc probes will wait to leave, when landed. Default = 3600")
                .defineInRange("Arc Probe Duration", 3_600, 100, 30_000);
        arcProbeLootTable = BUILDER.comment("Which loot table arc probes should spawn with.")
                .define("Arc Probe Loot Table", "esap:chests/arcprobe");

        arcGasStrikeEnabled = BUILDER.comment("If arc gas strikes can spawn at set positions in the map. Default = true")
                .define("Arc Gas Strikes Enabled", false);
        arcGasStrikeDelay = BUILDER.comment("How many ticks between arc gas strikes. Default = 72000")
                .defineInRange("Arc Gas Strike Delay", 72_000, 10_000, 1_000_000);
        arcGasStrikeDuration = BUILDER.comment("How many ticks arc gas strikes stay on the map. Default = 12000")
                .defineInRange("Arc Gas Strike Duration", 12_000, 0, 100_000);
        // Each element must itself be a two-number list. Entries of any other shape are
        // dropped from the setting.
        arcGasStrikePositions = BUILDER.comment("A list of positions where arc gas strikes can spawn. Format = [x1, z1], [x2, z2]...")
                .defineListAllowEmpty("Arc Gas Strike Positions", List::of, (it) -> it instanceof List<?> list && (list.size() == 2) && (list.get(0) instanceof Number) && (list.get(1) instanceof Number));

        expandedEnderChests = BUILDER.comment("If the ender chest should be expanded to twice the default size. Default = false")
                .define("Expanded Ender Chest", false);

        // Each entry must be a three-number list, so entries of any other shape fail the check.
        insertionPositions = BUILDER.comment("A list of positions where players spawn after inserting. Format = [x1, y1, z1], [x2, y2, z2]...")
                .defineListAllowEmpty("Insertion Positions", List::of, (it) -> it instanceof List<?> list && (list.size() == 3) && (list.get(0) instanceof Number) && (list.get(1) instanceof Number) && (list.get(2) instanceof Number));
        insertionMaxPlayers = BUILDER.comment("How many players can insert at once from an insertion button. Default = 4")
                .defineInRange("Insertion Max Players", 4, 1, 100);

        raiderFlaresEnabled = BUILDER.comment("If raider flares should be enabled on player death. Default = true")
                .define("Raider Flares Enabled", true);

        rainInAllBiomes = BUILDER.comment("If electrostorms should cause rain in all biomes. Default = true")
                .define("Rain Everywhere", true);

        BUILDER.pop();
        // build comes last so that every ConfigValue assigned above belongs to the finished spec.
        COMMON_SPEC = BUILDER.build();
    }

    /**
     * Builds a fresh list on each call, in config order, with one entry per string. Each id goes
     * through new ResourceLocation, which throws for characters a resource location does not
     * allow. Whatever ForgeRegistries.ENTITY_TYPES.getValue returns is added as returned.
     */
    public static void initSnitchDrops() {
        List<?> baseList = snitchDropEntities.get();
        List<EntityType<?>> finalList = new ArrayList<>();
        for (Object obj: baseList) {
            if (obj instanceof String id) {
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
                finalList.add(type);
            }
        }
        snitchDrops = finalList;
    }

    /**
     * Each string becomes a ResourceLocation, with order and duplicates kept and non-strings
     * skipped. An empty setting gives an empty list.
     */
    public static void initBiomeBlacklist() {
        List<?> baseList = arcBiomeBlacklist.get();
        List<ResourceLocation> finalList = new ArrayList<>();

        for (Object obj: baseList) {
            if (obj instanceof String id) {
                finalList.add(new ResourceLocation(id));
            }
        }

        biomeList = finalList;
    }

    public static void initExtractPos() {
        List<?> baseList = extractPosition.get();

        // This fallback stays unless the setting holds exactly three Integer values. For example,
        // [100, 64, -20] gives BlockPos(100, 64, -20). [100, 64] keeps the fallback, and so does
        // [100.5, 64, -20], because a decimal passes the spec's Number check but is not an
        // Integer.
        BlockPos pos = BlockPos.f_121853_;
        if (baseList.size() == 3 && baseList.get(0) instanceof Integer x && baseList.get(1) instanceof Integer y && baseList.get(2) instanceof Integer z) {
            pos = new BlockPos(x, y, z);
        }

        extractPos = pos;
    }

    public static void initGasStrikePos() {
        List<?> baseList = arcGasStrikePositions.get();
        List<BlockPos> finalList = new ArrayList<>();

        for (Object obj: baseList) {
            // Each [x, z] pair becomes a BlockPos with y fixed at 0, so [[10, -5]] gives one
            // position (10, 0, -5). A pair holding a non-Integer number is skipped without notice.
            if (obj instanceof List<?> list && list.size() == 2 && list.get(0) instanceof Integer x && list.get(1) instanceof Integer z) {
                finalList.add(new BlockPos(x, 0, z));
            }
        }

        arcGasStrikePos = finalList;
    }

    public static void initInsertionPos() {
        List<?> baseList = insertionPositions.get();
        List<BlockPos> finalList = new ArrayList<>();

        for (Object obj: baseList) {
            // This keeps the y value as given. Entries whose three values are not all Integer are
            // skipped, so the list can be shorter than the setting.
            if (obj instanceof List<?> list && list.size() == 3 && list.get(0) instanceof Integer x && list.get(1) instanceof Integer y && list.get(2) instanceof Integer z) {
                finalList.add(new BlockPos(x, y, z));
            }
        }

        insertPos = finalList;
    }

    /**
     * Returns the cached ArrayList itself, so every caller shares one list.
     */
    public static List<EntityType<?>> getSnitchDrops() {
        return CommonConfig.snitchDrops;
    }

    public static List<ResourceLocation> getArcBlacklist() {
        return CommonConfig.biomeList;
    }

    /**
     * Null until initExtractPos runs; never null afterwards, because of the fallback.
     */
    public static BlockPos getExtractPos() {
        return CommonConfig.extractPos;
    }

    public static List<BlockPos> getGasStrikePos() {
        return CommonConfig.arcGasStrikePos;
    }

    public static List<BlockPos> getInsertPos() {
        return  CommonConfig.insertPos;
    }

}
