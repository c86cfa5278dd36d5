// Stand-in for Minecraft 1.20.1's SoundEvents: the vanilla sounds the mod and host use, registered on class load.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather"); // ARMOR_EQUIP_LEATHER
    public static final SoundEvent ARMOR_EQUIP_GENERIC = register("item.armor.equip_generic");
    public static final SoundEvent f_11687_ = register("entity.arrow.shoot"); // ARROW_SHOOT
    public static final SoundEvent f_11736_ = register("block.beacon.activate"); // BEACON_ACTIVATE
    public static final SoundEvent f_11913_ = register("entity.generic.explode"); // GENERIC_EXPLODE
    public static final SoundEvent GENERIC_HURT = register("entity.generic.hurt");
    public static final SoundEvent GENERIC_DEATH = register("entity.generic.death");
    public static final SoundEvent PLAYER_HURT = register("entity.player.hurt");
    public static final SoundEvent PLAYER_DEATH = register("entity.player.death");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = register("entity.lightning_bolt.thunder");
    public static final SoundEvent LIGHTNING_BOLT_IMPACT = register("entity.lightning_bolt.impact");
    public static final SoundEvent f_12311_ = register("block.piston.contract"); // PISTON_CONTRACT
    public static final SoundEvent f_12312_ = register("block.piston.extend"); // PISTON_EXTEND
    public static final SoundEvent f_12443_ = register("block.stone_button.click_off"); // STONE_BUTTON_CLICK_OFF
    public static final SoundEvent f_12444_ = register("block.stone_button.click_on"); // STONE_BUTTON_CLICK_ON
    // block sounds for SoundType STONE, METAL, WOOL
    public static final SoundEvent STONE_BREAK = register("block.stone.break"), STONE_STEP = register("block.stone.step"),
            STONE_PLACE = register("block.stone.place"), STONE_HIT = register("block.stone.hit"), STONE_FALL = register("block.stone.fall");
    public static final SoundEvent METAL_BREAK = register("block.metal.break"), METAL_STEP = register("block.metal.step"),
            METAL_PLACE = register("block.metal.place"), METAL_HIT = register("block.metal.hit"), METAL_FALL = register("block.metal.fall");
    public static final SoundEvent WOOL_BREAK = register("block.wool.break"), WOOL_STEP = register("block.wool.step"),
            WOOL_PLACE = register("block.wool.place"), WOOL_HIT = register("block.wool.hit"), WOOL_FALL = register("block.wool.fall");

    private static SoundEvent register(String id) {
        ResourceLocation location = new ResourceLocation(id);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.m_262824_(location));
    }
}
