/*
 * Declares each of the mod's blocks as a deferred registry entry and, through registerBlock, also
 * queues a BlockItem of the same name in ArcItemInit.ITEMS. Loading this class therefore adds
 * entries to two registers, while init() attaches only the block register to the mod event bus, so
 * the item register must be attached elsewhere. Every block here passes the same -1.0F, 3.6E06F
 * pair to m_60913_, and ArcBlockEntityInit and ArcCreativeTabInit both resolve these fields by
 * name.
 */
package net.selterel.arcraiders.registry;

import java.util.function.Supplier;

import net.selterel.arcraiders.common.block.ExtractionCallButtonBlock;
import net.selterel.arcraiders.common.block.ExtractionDoorBlock;
import net.selterel.arcraiders.common.block.ExtractionElevatorBlock;
import net.selterel.arcraiders.common.block.ExtractionGrateBlock;
import net.selterel.arcraiders.common.block.ExtractionTerminalBlock;
import net.selterel.arcraiders.common.block.ExtractionVentBlock;
import net.selterel.arcraiders.common.block.InsertionCallButtonBlock;
import net.selterel.arcraiders.common.block.InsertionPodBlock;
import net.selterel.arcraiders.common.block.RaiderHatchBlock;
import net.selterel.arcraiders.common.block.ResourceFuelBlock;
import net.selterel.arcraiders.common.block.TimerBlock;
import net.selterel.arcraiders.common.block.ZiplineBlock;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ArcBlockInit {

    /**
     * All eighteen blocks below are queued here; their RegistryObject fields resolve only after
     * the block registry event has run.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "arcrd");

    /**
     * Calling this completes class initialisation first, so all eighteen blocks and their items
     * are queued before the register is hooked to the bus.
     */
    public static void init() {
        BLOCKS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    /**
     * The only block here that calls m_60910_, and one of two, with TIMER_BLOCK, that sets a
     * PushReaction, here PushReaction.BLOCK.
     */
    public static final RegistryObject<Block> ZIPLINE = registerBlock("zipline",
            () -> new ZiplineBlock(
                    BlockBehaviour.Properties.m_284310_().m_60910_().m_60918_(SoundType.f_56745_).m_60913_(-1.0F, 3.6E06F).m_278166_(
                            PushReaction.BLOCK)));

    public static final RegistryObject<Block> EXTRACTION_TERMINAL = registerBlock("extraction_terminal",
            () -> new ExtractionTerminalBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F)));

    /**
     * The trailing 20 goes straight to the ExtractionCallButtonBlock constructor; INSERTION_BUTTON
     * passes the same value to its own button class.
     */
    public static final RegistryObject<Block> EXTRACTION_CALL_BUTTON = registerBlock("extraction_call_button",
            () -> new ExtractionCallButtonBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F),
                    20));

    public static final RegistryObject<Block> EXTRACTION_ELEVATOR = registerBlock("extraction_elevator",
            () -> new ExtractionElevatorBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F)));

    public static final RegistryObject<Block> EXTRACTION_VENT = registerBlock("extraction_vent",
            () -> new ExtractionVentBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F)));

    public static final RegistryObject<Block> EXTRACTION_DOOR = registerBlock("extraction_door",
            () -> new ExtractionDoorBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F)));

    public static final RegistryObject<Block> EXTRACTION_GRATE = registerBlock("extraction_grate",
            () -> new ExtractionGrateBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F)));

    public static final RegistryObject<Block> RAIDER_HATCH = registerBlock("raider_hatch",
            () -> new RaiderHatchBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F)));

    public static final RegistryObject<Block> INSERTION_BUTTON = registerBlock("insertion_button",
            () -> new InsertionCallButtonBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F),
                    20));

    public static final RegistryObject<Block> INSERTION_POD = registerBlock("insertion_pod",
            () -> new InsertionPodBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F)));

    /**
     * Seven terminals share ResourceFuelBlock and differ only in the ArcItemInit entry and the
     * trailing integer: 5 here, 10 for the exodus module, magnetic accelerator and power rod
     * terminals, and 40 for the bastion cell, rocketeer driver and leaper unit terminals. The
     * RegistryObject itself is passed, so no get() call on it is made in this supplier.
     */
    public static final RegistryObject<Block> QUEEN_REACTOR_TERMINAL = registerBlock("queen_reactor_terminal",
            () -> new ResourceFuelBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F),
                    ArcItemInit.QUEEN_REACTOR, 5));

    public static final RegistryObject<Block> EXODUS_MODULE_TERMINAL = registerBlock("exodus_module_terminal",
            () -> new ResourceFuelBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F),
                    ArcItemInit.EXODUS_MODULES, 10));

    public static final RegistryObject<Block> MAGNETIC_ACCELERATOR_TERMINAL = registerBlock("magnetic_accelerator_terminal",
            () -> new ResourceFuelBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F),
                    ArcItemInit.MAGNETIC_ACCELERATOR, 10));

    public static final RegistryObject<Block> POWER_ROD_TERMINAL = registerBlock("power_rod_terminal",
            () -> new ResourceFuelBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F),
                    ArcItemInit.POWER_ROD, 10));

    public static final RegistryObject<Block> BASTION_CELL_TERMINAL = registerBlock("bastion_cell_terminal",
            () -> new ResourceFuelBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F),
                    ArcItemInit.BASTION_CELL, 40));

    public static final RegistryObject<Block> ROCKETEER_DRIVER_TERMINAL = registerBlock("rocketeer_driver_terminal",
            () -> new ResourceFuelBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F),
                    ArcItemInit.ROCKETEER_DRIVER, 40));

    public static final RegistryObject<Block> LEAPER_UNIT_TERMINAL = registerBlock("leaper_unit_terminal",
            () -> new ResourceFuelBlock(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(-1.0F, 3.6E06F),
                    ArcItemInit.LEAPER_PULSE_UNIT, 40));

    /**
     * Unlike the other blocks it uses SoundType.f_56742_ and PushReaction.IGNORE, and it is the
     * block that ArcBlockEntityInit.TIMER binds to.
     */
    public static final RegistryObject<Block> TIMER_BLOCK = registerBlock("fuel_timer",
            () -> new TimerBlock(
                    BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3.6E06F).m_60918_(SoundType.f_56742_).m_278166_(PushReaction.IGNORE)));


    /**
     * Registers a block without queuing any BlockItem, so a block added this way has no item entry
     * unless one is registered elsewhere.
     */
    private static <T extends Block> RegistryObject<T> registerBlockSpecial(String name, Supplier<T> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * The item is queued under the same name as the block and captures the block's RegistryObject,
     * so the item can resolve its block lazily.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    /**
     * block.get() runs inside the supplier at item registration, which Forge performs after
     * blocks, so the RegistryObject is filled by then; called outside the lambda it would run at
     * class load and find it empty. The BlockItem gets default Item.Properties.
     */
    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
        ArcItemInit.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
