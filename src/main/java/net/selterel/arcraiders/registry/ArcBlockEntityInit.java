/*
 * Registers the mod's block entity types under the "arcrd" namespace through one deferred
 * register, each pairing a constructor reference with one block from ArcBlockInit. Entries are
 * only queued while the class loads; Forge runs their suppliers later, during registration, so the
 * block lookups inside them never run at class-load time. init() must be called to attach the
 * register to the mod event bus, or none of these types are created.
 */
package net.selterel.arcraiders.registry;

import net.selterel.arcraiders.common.blockentity.ExtractionCallBlockEntity;
import net.selterel.arcraiders.common.blockentity.ExtractionElevatorBlockEntity;
import net.selterel.arcraiders.common.blockentity.ExtractionTerminalBlockEntity;
import net.selterel.arcraiders.common.blockentity.ExtractionVentBlockEntity;
import net.selterel.arcraiders.common.blockentity.InsertionCallBlockEntity;
import net.selterel.arcraiders.common.blockentity.InsertionPodBlockEntity;
import net.selterel.arcraiders.common.blockentity.TimerTileEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ArcBlockEntityInit {


    /**
     * Shared by all seven entries below; the RegistryObject fields it returns stay empty until the
     * registry event has run, so get() on them only works after that.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "arcrd");

    /**
     * Calling this static method first completes class initialisation, so every register call
     * below has already queued its supplier before the register is attached to the bus.
     */
    public static void init() {
        BLOCK_ENTITY.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    /**
     * The block lookup sits inside the lambda so it runs at registration time; written directly in
     * the field initialiser it would ask ArcBlockInit for a block before the block registry is
     * filled.
     */
    public static final RegistryObject<BlockEntityType<ExtractionTerminalBlockEntity>> EXTRACTION_TERMINAL =
            BLOCK_ENTITY.register("extraction_terminal",
                    () -> BlockEntityType.Builder.m_155273_(ExtractionTerminalBlockEntity::new,
                            ArcBlockInit.EXTRACTION_TERMINAL.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ExtractionCallBlockEntity>> EXTRACTION_BUTTON =
            BLOCK_ENTITY.register("extraction_button",
                    () -> BlockEntityType.Builder.m_155273_(ExtractionCallBlockEntity::new,
                            ArcBlockInit.EXTRACTION_CALL_BUTTON.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ExtractionElevatorBlockEntity>> EXTRACTION_ELEVATOR =
            BLOCK_ENTITY.register("extraction_elevator",
                    () -> BlockEntityType.Builder.m_155273_(ExtractionElevatorBlockEntity::new,
                            ArcBlockInit.EXTRACTION_ELEVATOR.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<ExtractionVentBlockEntity>> EXTRACTION_VENT =
            BLOCK_ENTITY.register("extraction_vent",
                    () -> BlockEntityType.Builder.m_155273_(ExtractionVentBlockEntity::new,
                            ArcBlockInit.EXTRACTION_VENT.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<InsertionCallBlockEntity>> INSERTION_BUTTON =
            BLOCK_ENTITY.register("insertion_button",
                    () -> BlockEntityType.Builder.m_155273_(InsertionCallBlockEntity::new,
                            ArcBlockInit.INSERTION_BUTTON.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<InsertionPodBlockEntity>> INSERTION_POD =
            BLOCK_ENTITY.register("insertion_pod",
                    () -> BlockEntityType.Builder.m_155273_(InsertionPodBlockEntity::new,
                            ArcBlockInit.INSERTION_POD.get()).m_58966_(null));

    /**
     * Registered as "gate_timer" although its block is named "fuel_timer"; the two names are
     * independent because block entity types and blocks live in separate registries.
     */
    public static final RegistryObject<BlockEntityType<TimerTileEntity>> TIMER =
            BLOCK_ENTITY.register("gate_timer",
                    () -> BlockEntityType.Builder.m_155273_(TimerTileEntity::new,
                            ArcBlockInit.TIMER_BLOCK.get()).m_58966_(null));

}
