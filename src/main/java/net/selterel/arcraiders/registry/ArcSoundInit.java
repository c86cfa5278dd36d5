/*
 * Declares the mod's sound events as RegistryObjects in one DeferredRegister under arcrd, grouped
 * as Arc enemy noises, radio messages and interaction cues. Each field calls register with an id.
 * init must attach SOUNDS to the mod event bus before registration starts, and the suppliers build
 * events only when Forge fires the sound registry event. Static fields are initialised in text
 * order, so SOUNDS must stay declared above the first register call; otherwise that call would see
 * it as null.
 */
package net.selterel.arcraiders.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ArcSoundInit {
	public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "arcrd");
	
	public static void init() {
		SOUNDS.register(FMLJavaModLoadingContext.get().getModEventBus());
	}
	
	/**
	 * The id is used twice, as the registry name and as the path of the event's ResourceLocation.
	 * So register("entity.bastion.aggro") yields an event at arcrd:entity.bastion.aggro, whose
	 * sounds come from the matching key in the mod's sounds.json.
	 */
	private static RegistryObject<SoundEvent> register(String id) {
		return SOUNDS.register(id, () -> SoundEvent.m_262824_(new ResourceLocation("arcrd", id)));
	}
	
	// Arcs
	public static final RegistryObject<SoundEvent> BASTION_AGGRO = register("entity.bastion.aggro");
	public static final RegistryObject<SoundEvent> BASTION_IDLE = register("entity.bastion.idle");
	public static final RegistryObject<SoundEvent> BASTION_STEP = register("entity.bastion.step");
	public static final RegistryObject<SoundEvent> BASTION_SHOOT = register("entity.bastion.shoot");
	
	public static final RegistryObject<SoundEvent> LEAPER_AGGRO = register("entity.leaper.aggro");
	public static final RegistryObject<SoundEvent> LEAPER_JUMP = register("entity.leaper.jump");
	public static final RegistryObject<SoundEvent> LEAPER_STEP = register("entity.leaper.step");
	
	/**
	 * Ids are flat strings and must be unique across the register, because DeferredRegister
	 * rejects a second registration under a name it already holds.
	 */
	public static final RegistryObject<SoundEvent> POP_AGGRO = register("entity.pop.aggro");
	public static final RegistryObject<SoundEvent> POP_ROLL = register("entity.pop.roll");
	public static final RegistryObject<SoundEvent> POP_BEEP = register("entity.pop.beep");
	public static final RegistryObject<SoundEvent> POP_DETONATE = register("entity.pop.detonate");
	public static final RegistryObject<SoundEvent> POP_MOVE = register("entity.pop.move");
	
	public static final RegistryObject<SoundEvent> ROCKETEER_AGGRO = register("entity.rocketeer.aggro");
	public static final RegistryObject<SoundEvent> ROCKETEER_IDLE = register("entity.rocketeer.idle");
	public static final RegistryObject<SoundEvent> ROCKETEER_SHOOT = register("entity.rocketeer.shoot");
	public static final RegistryObject<SoundEvent> ROCKETEER_MISSILE = register("entity.rocketeer.missile");
	
	public static final RegistryObject<SoundEvent> SHREDDER_AGGRO = register("entity.shredder.aggro");
	
	public static final RegistryObject<SoundEvent> WASP_AGGRO = register("entity.wasp.aggro");
	public static final RegistryObject<SoundEvent> WASP_ALERT = register("entity.wasp.alert");
	public static final RegistryObject<SoundEvent> WASP_ROTOR = register("entity.wasp.rotor");
	public static final RegistryObject<SoundEvent> WASP_CHARGEUP = register("entity.wasp.chargeup");
	public static final RegistryObject<SoundEvent> WASP_SHOOT = register("entity.wasp.shoot");
	
	public static final RegistryObject<SoundEvent> HORNET_TASER = register("entity.hornet.taser");
	
	public static final RegistryObject<SoundEvent> SNITCH_WARN = register("entity.snitch.warn");
	public static final RegistryObject<SoundEvent> SNITCH_CALL = register("entity.snitch.call");
	
	/**
	 * These two ids sit directly under entity with no creature segment, so they are not tied to
	 * any one mob's prefix.
	 */
	public static final RegistryObject<SoundEvent> METAL_BIG_HIT = register("entity.metal_big_hit");
	public static final RegistryObject<SoundEvent> METAL_SMALL_HIT = register("entity.metal_small_hit");
	
	public static final RegistryObject<SoundEvent> ARC_PROBE = register("entity.arc_probe.call");
	public static final RegistryObject<SoundEvent> ARC_PROBE_LAND = register("entity.arc_probe.land");
	public static final RegistryObject<SoundEvent> ARC_DROP = register("entity.arc_drop.drop");
	
	/**
	 * Ids with the same prefix need not be declared next to each other, because only the string
	 * decides the name, not where the field appears.
	 */
	public static final RegistryObject<SoundEvent> SHREDDER_ENGINE = register("entity.shredder.engine");
	
	public static final RegistryObject<SoundEvent> RAIDER_FLARE = register("entity.raider_flare");	
	
	// Radio Messages
	public static final RegistryObject<SoundEvent> RADIO_ELECTRO = register("radio.electrostorm");
	
	public static final RegistryObject<SoundEvent> RADIO_ORBITER_FAR = register("radio.orbiter.far");
	public static final RegistryObject<SoundEvent> RADIO_ORBITER_NEAR = register("radio.orbiter.near");
	public static final RegistryObject<SoundEvent> RADIO_ORBITER_IN_RANGE = register("radio.orbiter.in_range");
	public static final RegistryObject<SoundEvent> RADIO_ORBITER_OUT_RANGE = register("radio.orbiter.out_range");
	// Interaction
	public static final RegistryObject<SoundEvent> EXTRACT = register("fx.extraction");
	/**
	 * fx.extraction.beep extends the fx.extraction id, but since ids are plain strings, both
	 * register as separate events without clashing.
	 */
	public static final RegistryObject<SoundEvent> EXTRACT_BEEP = register("fx.extraction.beep");
	public static final RegistryObject<SoundEvent> EXTRACT_HORN = register("fx.extraction.horn");
	public static final RegistryObject<SoundEvent> INSERT = register("fx.insertion");
	/**
	 * Terminal cues use a block prefix rather than entity or fx, and the id string is the only
	 * thing that places them in that group.
	 */
	public static final RegistryObject<SoundEvent> TERMINAL_KEY = register("block.terminal.key");
	public static final RegistryObject<SoundEvent> TERMINAL_FAIL = register("block.terminal.fail");
	public static final RegistryObject<SoundEvent> TERMINAL_SUCCESS = register("block.terminal.success");
}
