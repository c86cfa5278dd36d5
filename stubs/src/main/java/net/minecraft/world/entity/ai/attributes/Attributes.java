// Stand-in for Minecraft 1.20.1's Attributes: the vanilla attributes entities use, registered in BuiltInRegistries.ATTRIBUTE.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these nine of the game's attributes are registered here; the game also registers others,
 * such as generic.luck and generic.attack_knockback.
 */
public class Attributes {
    public static final Attribute f_22276_ = register("generic.max_health", 20, 1, 1024); // MAX_HEALTH
    public static final Attribute f_22277_ = register("generic.follow_range", 32, 0, 2048); // FOLLOW_RANGE
    public static final Attribute f_22278_ = register("generic.knockback_resistance", 0, 0, 1); // KNOCKBACK_RESISTANCE
    public static final Attribute f_22279_ = register("generic.movement_speed", 0.7, 0, 1024); // MOVEMENT_SPEED
    public static final Attribute f_22280_ = register("generic.flying_speed", 0.4, 0, 1024); // FLYING_SPEED
    public static final Attribute f_22281_ = register("generic.attack_damage", 2, 0, 2048); // ATTACK_DAMAGE
    public static final Attribute ATTACK_SPEED = register("generic.attack_speed", 4, 0, 1024);
    public static final Attribute ARMOR = register("generic.armor", 0, 0, 30);
    public static final Attribute ARMOR_TOUGHNESS = register("generic.armor_toughness", 0, 0, 20);

    private static Attribute register(String id, double def, double min, double max) {
        return Registry.register(BuiltInRegistries.ATTRIBUTE, new ResourceLocation(id),
                new RangedAttribute("attribute.name." + id, def, min, max));
    }
}
