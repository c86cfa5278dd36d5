/*
 * Runs at the end phase of each server tick, for the overworld only, and hands the level to up to
 * three handlers, each switched on by its own config flag. Every random timer is drawn as
 * nextInt(d) + d, so it lands between d and 2d - 1 ticks. The gas handler picks a target from the
 * config list, warns players at three countdown marks, then spawns a gas zone high above the
 * target. The probe handler drops a probe at a random point inside the world border. The storm
 * handler alternates between waiting and storming and, while storming, throws lightning around
 * players.
 */
package net.selterel.arcraiders.common.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.selterel.arcraiders.common.entity.ArcProbeEntity;
import net.selterel.arcraiders.common.entity.GasZoneEntity;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.data.ArcSavedData;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCSimpleSound;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.selterel.arcraiders.util.EntityUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Drives overworld timers each server tick: electro storms, probe drops and gas strikes. Probe and
 * gas timers are static fields. The probe timer starts at 0 on each load, so it fires on the first
 * qualifying tick; the gas timer starts at -1, so the first strike waits a full delay and is
 * announced like the others. Storm state lives in ArcSavedData and persists.
 */
@Mod.EventBusSubscriber(modid = "arcrd")
public class WorldTickHandler {

    /**
     * Ticket type keyed by BlockPos, ordered with Vec3i::compareTo and created with a lifespan of
     * 5.
     */
    public static final TicketType<BlockPos> LOAD = TicketType.m_9465_("load", Vec3i::compareTo, 5);
    private static int arcProbeTime = 0;
    private static int arcGasStrikeTime = -1;
    /**
     * Kept across ticks so the warnings and the final spawn share one target; if the configured
     * list is empty at the 12000 mark, it keeps whatever value it held before.
     */
    private static BlockPos strikePos = BlockPos.f_121853_;

    @SubscribeEvent
    public static void worldTick(TickEvent.LevelTickEvent event) {
        // Together, the phase, dimension and server-side checks make each handler run once per
        // overworld tick rather than once per phase or per dimension.
        if (event.phase == TickEvent.Phase.END && event.level.m_46472_() == Level.f_46428_ && event.level instanceof ServerLevel level) {
            MinecraftServer server = level.m_7654_();
            // Fetched every tick, but only the storm handler uses it.
            ArcSavedData data = ArcSavedData.getOrCreate(server);
            // Electro Storms
            if (CommonConfig.electroStormsActive.get()) {
                handleElectroStorm(level, data);
            }
            // Arc Probes
            if (CommonConfig.arcProbesEnabled.get()) {
                handleArcProbes(level);
            }
            // Arc Gas Strike
            if (CommonConfig.arcGasStrikeEnabled.get()) {
                handleGasStrikes(level);
            }
        }
    }

    private static void handleGasStrikes(ServerLevel level) {
        if(arcGasStrikeTime < 0) {
            // nextInt throws if the configured delay is zero or negative; with a delay of 24000
            // this gives 24000 to 47999 ticks.
            arcGasStrikeTime = level.m_213780_().m_188503_(CommonConfig.arcGasStrikeDelay.get()) + CommonConfig.arcGasStrikeDelay.get();
        }
        // The decrement happens before the mark checks, so each warning fires on the tick the
        // counter reaches its mark, and the spawn runs on the tick after it reaches 0.
        if(arcGasStrikeTime > 0) {
            arcGasStrikeTime--;
            // Send position out to players
            if(arcGasStrikeTime == 12000) {
                List<BlockPos> posList = CommonConfig.getGasStrikePos();
                if(!posList.isEmpty()) {
                    // Only X and Z are announced because the spawn below uses a fixed Y.
                    strikePos = posList.get(level.m_213780_().m_188503_(posList.size()));
                    level.m_6907_().forEach(player -> {
                        ArcPacketHandler.getPlayChannel().send(PacketDistributor.PLAYER.with(() -> player),
                                new MSCSimpleSound(ArcSoundInit.RADIO_ORBITER_FAR.get().m_11660_(), 1F, 1F));
                        player.m_213846_(Component.m_237113_("Arc Orbiter strike at: " +
                                strikePos.m_123341_() + ", " + strikePos.m_123343_() + " in 10 minutes. Get clear, raider!"));
                    });
                }
            }
            // Send 5 minute deadline message to players
            if(arcGasStrikeTime == 6000) {
                level.m_6907_().forEach(player -> {
                    ArcPacketHandler.getPlayChannel().send(PacketDistributor.PLAYER.with(() -> player),
                            new MSCSimpleSound(ArcSoundInit.RADIO_ORBITER_NEAR.get().m_11660_(), 1F, 1F));
                    player.m_213846_(Component.m_237113_("Arc Orbiter strike at: " +
                            strikePos.m_123341_() + ", " + strikePos.m_123343_() + " in 5 minutes. Get clear, raider!"));
                });
            }
            // Send 30 second message to players
            if(arcGasStrikeTime == 600) {
                level.m_6907_().forEach(player -> {
                    // The square root is compared with 210, so players within 210 blocks of the
                    // target block, Y included, hear the in-range sound and the rest hear the
                    // out-of-range one.
                    if (Math.sqrt(player.m_20275_(strikePos.m_123341_(), strikePos.m_123342_(), strikePos.m_123343_())) < 210) {
                        ArcPacketHandler.getPlayChannel().send(PacketDistributor.PLAYER.with(() -> player),
                                new MSCSimpleSound(ArcSoundInit.RADIO_ORBITER_IN_RANGE.get().m_11660_(), 1F, 1F));
                    } else {
                        ArcPacketHandler.getPlayChannel().send(PacketDistributor.PLAYER.with(() -> player),
                                new MSCSimpleSound(ArcSoundInit.RADIO_ORBITER_OUT_RANGE.get().m_11660_(), 1F, 1F));
                    }
                    player.m_213846_(Component.m_237113_("Arc Orbiter strike at: " +
                            strikePos.m_123341_() + ", " + strikePos.m_123343_() + " in 30 seconds. Get clear, raider!"));
                });
            }
        } else {
            // Spawn gas strike entity
            if(!level.m_46749_(strikePos)) {
                // Adds a GAS ticket with distance 3 around the target's chunk when the target is
                // not loaded, so the area is kept loaded for the spawn.
                level.m_7726_().m_8387_(GasZoneEntity.GAS, new ChunkPos(strikePos), 3, strikePos);
            }
            GasZoneEntity gasStrike = ArcEntityInit.GAS_CLOUD.get().m_20615_(level);
            // The spawn height is always Y 600, whatever the target's own height.
            gasStrike.m_6034_(strikePos.m_123341_(), 600, strikePos.m_123343_());
            // The lifetime uses the same d to 2d - 1 draw, taken from the duration config.
            gasStrike.setLifeTime(level.m_213780_().m_188503_(CommonConfig.arcGasStrikeDuration.get())
                    + CommonConfig.arcGasStrikeDuration.get());
            level.m_7967_(gasStrike);

            // Rearms the countdown at once, so each cycle produces exactly one strike and a fresh
            // target pick at the next 12000 mark.
            arcGasStrikeTime = level.m_213780_().m_188503_(CommonConfig.arcGasStrikeDelay.get()) + CommonConfig.arcGasStrikeDelay.get();
        }
    }

    private static void handleArcProbes(ServerLevel level) {
        if(arcProbeTime > 0) {
            arcProbeTime--;
        } else {
            WorldBorder border = level.m_6857_();
            double x = border.m_6347_();
            double z = border.m_6345_();
            double size = border.m_61959_();
            double minX = x - (size / 2);
            double minZ = z - (size / 2);
            // Offsets run from 0 to size - 1 from the border's minimum corner; a border centred on
            // 0 with size 1000 gives X and Z from -500 to 499.
            int offsetX = level.m_213780_().m_188503_((int) size);
            int offsetZ = level.m_213780_().m_188503_((int) size);
            // Y is 0 here because only X and Z of dropPos are read afterwards.
            BlockPos dropPos = new BlockPos((int) (minX + offsetX), 0, (int) (minZ + offsetZ));
            if(!level.m_46749_(dropPos)) {
                level.m_7726_().m_8387_(LOAD, new ChunkPos(dropPos), 3, dropPos);
            }
            // Sets the spawn point 600 blocks above the top of blocks
            int height = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, dropPos.m_123341_(), dropPos.m_123343_());
            BlockPos spawnPos = new BlockPos(dropPos.m_123341_(), height + 600, dropPos.m_123343_());

            // A blacklisted biome skips the drop, but the timer below is still rearmed, so the
            // next attempt waits a full delay.
            if(!EntityUtils.inBlacklistedBiome(level, spawnPos)) {
                ArcProbeEntity probe = ArcEntityInit.ARC_PROBE.get().m_20615_(level);
                probe.m_146884_(spawnPos.m_252807_());
                // The ResourceLocation constructor throws if the configured loot table string is
                // not a valid location.
                probe.m_214199_(new ResourceLocation(CommonConfig.arcProbeLootTable.get()));
                // Takes a random long from the level's generator.
                probe.m_214065_(level.m_213780_().m_188505_());
                probe.setTimer(level.m_213780_().m_188503_(CommonConfig.arcProbeDuration.get()) + CommonConfig.arcProbeDuration.get());
                level.m_7967_(probe);
                // The PROBE ticket is added for the chunk at the probe's spawn block, not at
                // dropPos.
                level.m_7726_().m_8387_(ArcProbeEntity.PROBE, new ChunkPos(probe.m_20183_()), 3, probe.m_20183_());
            }
            arcProbeTime = level.m_213780_().m_188503_(CommonConfig.arcProbeDelay.get()) + CommonConfig.arcProbeDelay.get();
        }
    }

    private static void handleElectroStorm(ServerLevel level, ArcSavedData data) {

        // Both values are read once, and the isStorm read here decides whether electroStormTick
        // runs at the end: not on the tick a storm starts, but once more on the tick it ends.
        int time = data.getElectroStormTime();
        boolean isStorm = data.isElectroStorm();
        if(time > 0) {
            time--;
            data.setElectroStormTime(time);
            if(!isStorm) {
                // Fires only during the wait, when 600 ticks (30 seconds) remain, and goes to
                // every player on the server rather than only this level.
                if (time == 600) {
                    ArcPacketHandler.getPlayChannel().send(PacketDistributor.ALL.noArg(),
                            new MSCSimpleSound(ArcSoundInit.RADIO_ELECTRO.get().m_11660_(), 1F, 1F));
                }
            }
        } else {
            // Start storm; Set time for storm duration and where thunder will play in storm time
            if(!isStorm) {
                int stormDuration = getElectroStormLength();
                // The storm timer now counts down the storm itself, and reaching 0 again takes the
                // else branch below to end it.
                data.setElectroStormTime(stormDuration);
                data.setElectroStorm(true);
                // With a positive stormDuration, getDuration returns it unchanged, so the weather
                // call gets the same length the storm timer counts down.
                level.m_8606_(0, getDuration(level, stormDuration, ServerLevel.f_263755_), true, true);
            } else {
                // End storm; calculate new storm time
                data.setElectroStormTime(getElectroStormDelay());
                data.setElectroStorm(false);
            }
        }
        if(isStorm) {
            electroStormTick(level);
        }
    }

    private static void electroStormTick(ServerLevel level) {
        // Uses this level's players. Creative and spectator players are removed.
        List<ServerPlayer> players = new ArrayList<>(level.m_6907_());
        players.removeIf(candidate -> candidate.m_7500_() || candidate.m_5833_());
        for(ServerPlayer player : players) {
            // Players in a blacklisted biome get no strikes of any kind during the storm.
            if(!EntityUtils.inBlacklistedBiome(level, player.m_20183_())) {
                // Three independent rolls run per player per tick: 1 in 400 for a bolt within 100
                // blocks on X and Z, 1 in 1000 for a bolt on the player, and 1 in 400 for a bolt
                // on a nearby mob.
                if(player.m_217043_().m_188503_(400) == 0) {
                    int x = (int) (player.m_20185_() + Mth.m_216287_(level.m_213780_(), -100, 100));
                    int z = (int) (player.m_20189_() + Mth.m_216287_(level.m_213780_(), -100, 100));
                    // The bolt lands on top of the MOTION_BLOCKING heightmap at the offset column.
                    int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
                    LightningBolt lightningBolt = EntityType.f_20465_.m_20615_(level);
                    lightningBolt.m_6034_(x, y, z);
                    level.m_7967_(lightningBolt);

                }
                // Strike Player
                if(player.m_217043_().m_188503_(1000) == 0) {
                    // The player is struck only when m_45527_ holds at their block position.
                    if(level.m_45527_(player.m_20183_())) {
                        LightningBolt lightningBolt = EntityType.f_20465_.m_20615_(level);
                        lightningBolt.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                        level.m_7967_(lightningBolt);
                    }
                }
                // Get random mob within 50 blocks
                if(player.m_217043_().m_188503_(400) == 0) {

                    // The search box is the player's box grown by 50 on X and Z and 20 on Y; the
                    // filter keeps mobs for which m_45527_ holds and excludes villagers.
                    List<Mob> nearbyMobs = level.m_6443_(Mob.class, player.m_20191_().m_82377_(50, 20, 50),
                            entity -> level.m_45527_(entity.m_20183_()) && !(entity instanceof Villager));
                    if (!nearbyMobs.isEmpty()) {
                        LightningBolt lightningBolt = EntityType.f_20465_.m_20615_(level);
                        // The target mob is drawn with the player's own random source.
                        Vec3 mobPos = nearbyMobs.get(player.m_217043_().m_188503_(nearbyMobs.size())).m_20182_();
                        lightningBolt.m_6034_(mobPos.f_82479_, mobPos.f_82480_, mobPos.f_82481_);
                        level.m_7967_(lightningBolt);
                    }
                }
            }
        }
    }

    public static int getElectroStormLength() {
        Random random = new Random();
        // A new Random is created on each call; nextInt throws if the configured length is zero or
        // negative, and a length of 6000 gives 6000 to 11999.
        return random.nextInt(CommonConfig.electroStormLength.get()) + CommonConfig.electroStormLength.get();
    }

    public static int getElectroStormDelay() {
        Random random = new Random();
        return random.nextInt(CommonConfig.electroStormDelay.get()) + CommonConfig.electroStormDelay.get();
    }

    private static int getDuration(Level pLevel, int pTime, IntProvider pTimeProvider) {
        // Returns pTime unchanged unless it is -1, in which case the provider is sampled with the
        // level's random source.
        return pTime == -1 ? pTimeProvider.m_214085_(pLevel.m_213780_()) : pTime;
    }
}
