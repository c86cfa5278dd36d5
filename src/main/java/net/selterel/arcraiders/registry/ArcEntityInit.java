/*
 * Registers the mod's entity types under the "arcrd" namespace through a Forge DeferredRegister,
 * then sets up their attributes and natural spawn rules on the mod event bus. init attaches ENTITY
 * to the mod bus. Forge then runs each queued supplier to build the types, and only after that can
 * the two event handlers call get() on the RegistryObject fields. registerAttributes and
 * registerSpawns cover the same eight ARC mobs, and every spawn placement shares checkArcSpawns,
 * which calls isDarkEnoughToSpawn for its light test.
 */
package net.selterel.arcraiders.registry;

import com.google.common.collect.ImmutableSet;

import net.selterel.arcraiders.common.entity.ArcBulletProjectile;
import net.selterel.arcraiders.common.entity.ArcDropProjectile;
import net.selterel.arcraiders.common.entity.ArcProbeEntity;
import net.selterel.arcraiders.common.entity.ArcRocketProjectile;
import net.selterel.arcraiders.common.entity.ArcTaserProjectile;
import net.selterel.arcraiders.common.entity.BastionEntity;
import net.selterel.arcraiders.common.entity.GasZoneEntity;
import net.selterel.arcraiders.common.entity.HornetEntity;
import net.selterel.arcraiders.common.entity.LeaperEntity;
import net.selterel.arcraiders.common.entity.PopEntity;
import net.selterel.arcraiders.common.entity.RaiderFlareProjectile;
import net.selterel.arcraiders.common.entity.RocketeerEntity;
import net.selterel.arcraiders.common.entity.ShredderEntity;
import net.selterel.arcraiders.common.entity.SnitchEntity;
import net.selterel.arcraiders.common.entity.WaspEntity;
import net.selterel.arcraiders.util.ArcMobCategories;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)

public class ArcEntityInit {
	/**
	 * Declared before every RegistryObject field because static fields initialise in textual
	 * order; moved below them, it would still be null when their register calls run. Each name
	 * passed to register becomes an id such as arcrd:wasp.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "arcrd");

	/**
	 * Must be called during mod construction. Without it the suppliers below are never run, and
	 * every get() on the fields fails because no entry exists.
	 */
	public static void init() {
		ENTITY.register(FMLJavaModLoadingContext.get().getModEventBus());
	}	

	//GAS CLOUD & ARC
    public static final RegistryObject<EntityType<GasZoneEntity>> GAS_CLOUD = ENTITY.register("gas_cloud", 
    		() -> new EntityType<>(GasZoneEntity::new, MobCategory.MISC, true, true, false, true, ImmutableSet.of(),
    				EntityDimensions.m_20395_(1.0F, 1.0F), 32, 1, FeatureFlags.f_244377_));  
	/**
	 * The gas cloud and the projectiles share MobCategory.MISC and the trailing 32 and 1
	 * arguments. They differ only in the factory and the two floats given to m_20395_, so a new
	 * projectile can copy this shape.
	 */
	public static final RegistryObject<EntityType<ArcBulletProjectile>> ARC_BULLET = ENTITY.register("arc_bullet", 
			() -> new EntityType<>(ArcBulletProjectile::new, MobCategory.MISC, true, true, false, true, ImmutableSet.of(),
			EntityDimensions.m_20395_(0.25F, 0.25F), 32, 1, FeatureFlags.f_244377_));
    public static final RegistryObject<EntityType<ArcTaserProjectile>> ARC_TASER = ENTITY.register("arc_taser", 
    		() -> new EntityType<>(ArcTaserProjectile::new, MobCategory.MISC, true, true, false, true, ImmutableSet.of(),
    				EntityDimensions.m_20395_(0.25F, 0.25F), 32, 1, FeatureFlags.f_244377_));
    /**
     * The rocket's floats are 0.5F and 0.5F, twice the 0.25F used by the bullet, taser and flare.
     */
    public static final RegistryObject<EntityType<ArcRocketProjectile>> ARC_ROCKET = ENTITY.register("arc_rocket", 
    		() -> new EntityType<>(ArcRocketProjectile::new, MobCategory.MISC, true, true, false, true, ImmutableSet.of(),
    				EntityDimensions.m_20395_(0.5F, 0.5F), 32, 1, FeatureFlags.f_244377_));
    public static final RegistryObject<EntityType<RaiderFlareProjectile>> RAIDER_FLARE = ENTITY.register("raider_flare", 
    		() -> new EntityType<>(RaiderFlareProjectile::new, MobCategory.MISC, true, true, false, true, ImmutableSet.of(),
    				EntityDimensions.m_20395_(0.25F, 0.25F), 32, 1, FeatureFlags.f_244377_));
    
    //ARC Main Enemies
    public static final RegistryObject<EntityType<WaspEntity>> WASP = ENTITY.register("wasp", 
     		() -> new EntityType<>(WaspEntity::new, ArcMobCategories.ARC, true, true, false, true, ImmutableSet.of(),
     				EntityDimensions.m_20395_(2.0F, 0.75F), 64, 1, FeatureFlags.f_244377_));
    /**
     * The mobs swap in ArcMobCategories.ARC and 64 in place of MISC and 32. HORNET repeats WASP's
     * 2.0F and 0.75F, so both get the same size.
     */
    public static final RegistryObject<EntityType<HornetEntity>> HORNET = ENTITY.register("hornet", 
     		() -> new EntityType<>(HornetEntity::new, ArcMobCategories.ARC, true, true, false, true, ImmutableSet.of(),
     				EntityDimensions.m_20395_(2.0F, 0.75F), 64, 1, FeatureFlags.f_244377_));
    public static final RegistryObject<EntityType<PopEntity>> POP = ENTITY.register("pop", 
     		() -> new EntityType<>(PopEntity::new, ArcMobCategories.ARC, true, true, false, true, ImmutableSet.of(),
     				EntityDimensions.m_20395_(0.9F, 0.9F), 64, 1, FeatureFlags.f_244377_));
    public static final RegistryObject<EntityType<ShredderEntity>> SHREDDER = ENTITY.register("shredder", 
     		() -> new EntityType<>(ShredderEntity::new, ArcMobCategories.ARC, true, true, false, true, ImmutableSet.of(),
     				EntityDimensions.m_20395_(0.9F, 1.8F), 64, 1, FeatureFlags.f_244377_));
    public static final RegistryObject<EntityType<SnitchEntity>> SNITCH = ENTITY.register("snitch", 
     		() -> new EntityType<>(SnitchEntity::new, ArcMobCategories.ARC, true, true, false, true, ImmutableSet.of(),
     				EntityDimensions.m_20395_(2.0F, 1.0F), 64, 1, FeatureFlags.f_244377_));
    public static final RegistryObject<EntityType<RocketeerEntity>> ROCKETEER = ENTITY.register("rocketeer", 
     		() -> new EntityType<>(RocketeerEntity::new, ArcMobCategories.ARC, true, true, false, true, ImmutableSet.of(),
     				EntityDimensions.m_20395_(3.0F, 1.2F), 64, 1, FeatureFlags.f_244377_));
    /**
     * Placed among the mobs but built like the projectiles, with MobCategory.MISC and 32. It gets
     * no attributes or spawn rule below.
     */
    public static final RegistryObject<EntityType<ArcDropProjectile>> ARC_DROP = ENTITY.register("arc_drop", 
    		() -> new EntityType<>(ArcDropProjectile::new, MobCategory.MISC, true, true, false, true, ImmutableSet.of(),
    				EntityDimensions.m_20395_(1.0F, 1.0F), 32, 1, FeatureFlags.f_244377_));
    
    public static final RegistryObject<EntityType<LeaperEntity>> LEAPER = ENTITY.register("leaper", 
      		() -> new EntityType<>(LeaperEntity::new, ArcMobCategories.ARC, true, true, false, true, ImmutableSet.of(),
      				EntityDimensions.m_20395_(1.0F, 3.0F), 64, 1, FeatureFlags.f_244377_));
    public static final RegistryObject<EntityType<BastionEntity>> BASTION = ENTITY.register("bastion", 
      		() -> new EntityType<>(BastionEntity::new, ArcMobCategories.ARC, true, true, false, true, ImmutableSet.of(),
      				EntityDimensions.m_20395_(2.0F, 3.25F), 64, 1, FeatureFlags.f_244377_));
    public static final RegistryObject<EntityType<ArcProbeEntity>> ARC_PROBE = ENTITY.register("arc_probe", 
      		() -> new EntityType<>(ArcProbeEntity::new, ArcMobCategories.ARC, true, true, false, true, ImmutableSet.of(),
      				EntityDimensions.m_20395_(1.25F, 4.0F), 64, 1, FeatureFlags.f_244377_));

    
    /**
     * Runs after the entity registry has been filled, so each get() returns a built type. Each
     * class's createAttributes result is finished with m_22265_ before event.put stores it for
     * that type. Adding a new ARC mob means adding a put line here and a register line in
     * registerSpawns.
     */
    @SubscribeEvent
    public static void registerAttributes(final EntityAttributeCreationEvent event) {
        event.put(WASP.get(), WaspEntity.createAttributes().m_22265_());
        event.put(HORNET.get(), HornetEntity.createAttributes().m_22265_());
        event.put(POP.get(), PopEntity.createAttributes().m_22265_());
        event.put(SHREDDER.get(), ShredderEntity.createAttributes().m_22265_());
        event.put(SNITCH.get(), SnitchEntity.createAttributes().m_22265_());
        event.put(ROCKETEER.get(), RocketeerEntity.createAttributes().m_22265_());
        event.put(LEAPER.get(), LeaperEntity.createAttributes().m_22265_());
        event.put(BASTION.get(), BastionEntity.createAttributes().m_22265_());


    }

    /**
     * All eight calls pass MOTION_BLOCKING_NO_LEAVES, so the surface height used to place natural
     * spawns ignores leaves.
     */
    @SubscribeEvent
    public static void registerSpawns(final SpawnPlacementRegisterEvent event) {
 
    	// OR joins this predicate with any other predicate registered for the same type, so if
    	// either passes the spawn is allowed. Flyers use NO_RESTRICTIONS and walkers use
    	// ON_GROUND, but all of them share checkArcSpawns.
    	event.register(WASP.get(), SpawnPlacements.Type.NO_RESTRICTIONS, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ArcEntityInit::checkArcSpawns, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(HORNET.get(), SpawnPlacements.Type.NO_RESTRICTIONS, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ArcEntityInit::checkArcSpawns, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(POP.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ArcEntityInit::checkArcSpawns, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(SHREDDER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ArcEntityInit::checkArcSpawns, SpawnPlacementRegisterEvent.Operation.OR);
        // SNITCH and ROCKETEER take NO_RESTRICTIONS like WASP and HORNET, while POP, SHREDDER,
        // LEAPER and BASTION take ON_GROUND.
        event.register(SNITCH.get(), SpawnPlacements.Type.NO_RESTRICTIONS, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ArcEntityInit::checkArcSpawns, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ROCKETEER.get(), SpawnPlacements.Type.NO_RESTRICTIONS, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ArcEntityInit::checkArcSpawns, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(LEAPER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ArcEntityInit::checkArcSpawns, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(BASTION.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ArcEntityInit::checkArcSpawns, SpawnPlacementRegisterEvent.Operation.OR);


    }
    
    // Spawns only outside peaceful, in low block light and with no player within 48 blocks
    public static boolean checkArcSpawns(EntityType<? extends Mob> pType, ServerLevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
    	// The && chain short-circuits. The difficulty is read first and the light second, and the
    	// 48.0D search around pPos's x, y and z runs only when both pass. A non-null result from
    	// m_45924_ blocks the spawn. pType, pSpawnType and pRandom take no part in the result, so
    	// every type and spawn reason gets the same test.
    	return pLevel.m_46791_() != Difficulty.PEACEFUL && isDarkEnoughToSpawn(pLevel, pPos) && pLevel.m_45924_(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), 48.0D, false) == null;
    	}
    
    /**
     * Strict less-than on the BLOCK layer at pPos: a level of 9 passes and 10 fails. Only block
     * light is read, so sky light never blocks a spawn.
     */
    public static boolean isDarkEnoughToSpawn(ServerLevelAccessor pLevel, BlockPos pPos) {
		return pLevel.m_45517_(LightLayer.BLOCK, pPos) < 10;
	}
}
