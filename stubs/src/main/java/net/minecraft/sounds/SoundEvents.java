// Stand-in for Minecraft 1.20.1's SoundEvents: the vanilla sounds the mod and host use, registered on class load.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather"); // ARMOR_EQUIP_LEATHER
    public static final SoundEvent f_11687_ = register("entity.arrow.shoot"); // ARROW_SHOOT
    public static final SoundEvent f_11736_ = register("block.beacon.activate"); // BEACON_ACTIVATE
    public static final SoundEvent f_11913_ = register("entity.generic.explode"); // GENERIC_EXPLODE
    public static final SoundEvent f_12311_ = register("block.piston.contract"); // PISTON_CONTRACT
    public static final SoundEvent f_12312_ = register("block.piston.extend"); // PISTON_EXTEND
    public static final SoundEvent f_12443_ = register("block.stone_button.click_off"); // STONE_BUTTON_CLICK_OFF
    public static final SoundEvent f_12444_ = register("block.stone_button.click_on"); // STONE_BUTTON_CLICK_ON

    private static SoundEvent register(String id) {
        ResourceLocation location = new ResourceLocation(id);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.m_262824_(location));
    }
}
