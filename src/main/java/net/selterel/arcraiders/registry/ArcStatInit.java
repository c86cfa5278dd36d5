/*
 * Creates a DeferredRegister for stat types under arcrd, and init attaches it to the mod event bus
 * so entries added to STATS get registered by Forge.
 */
package net.selterel.arcraiders.registry;

import net.minecraft.stats.StatType;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ArcStatInit {
	public static final DeferredRegister<StatType<?>> STATS = DeferredRegister.create(ForgeRegistries.STAT_TYPES, "arcrd");
	
	public static void init() {
		STATS.register(FMLJavaModLoadingContext.get().getModEventBus());
	}
}
