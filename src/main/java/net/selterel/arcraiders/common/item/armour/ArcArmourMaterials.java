/*
 * Six armour materials as enum constants, each holding a durability multiplier, a per-slot
 * protection array, enchantability, equip sound, toughness, knockback resistance and a lazily
 * built repair ingredient. Most overridden accessors return these fields unchanged. Durability is
 * the exception: it multiplies a shared per-slot base by the constant's multiplier. The name is
 * also prefixed with "arcrd:". Both array lookups use the same index taken from the armour type,
 * so HEALTH_PER_SLOT and every protection array need an entry for each index it can yield.
 */
package net.selterel.arcraiders.common.item.armour;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArcArmourMaterials implements ArmorMaterial {

    /**
     * Argument order is name, durability multiplier, per-slot protection, enchantability, equip
     * sound, toughness, knockback resistance and repair ingredient supplier; LUNA and ORIGIN
     * differ only in name.
     */
    LUNA("luna", 30, new int[]{2, 5, 6, 2}, 25, SoundEvents.f_11678_, 0.0F, 0.0F, () -> Ingredient.f_43901_),
    ORIGIN("origin", 30, new int[]{2, 5, 6, 2}, 25, SoundEvents.f_11678_, 0.0F, 0.0F, () -> Ingredient.f_43901_),
    RYDER("ryder", 66, new int[]{3, 6, 8, 3}, 25, SoundEvents.f_11678_, 2.0F, 0.0F, () -> Ingredient.f_43901_),
    SFORZA("sforza",66, new int[]{3, 6, 8, 3}, 25, SoundEvents.f_11678_, 2.0F, 0.0F, () -> Ingredient.f_43901_),
    STRIKER("striker", 66, new int[]{3, 6, 8, 3}, 25, SoundEvents.f_11678_, 0.0F, 0.0F, () -> Ingredient.f_43901_),
    TORPEDO(  "torpedo", 74, new int[]{3, 6, 8, 3}, 25, SoundEvents.f_11678_, 3.0F, 0.1F, () -> Ingredient.f_43901_);

    /**
     * Base durability per slot index, scaled by the constant's multiplier; for example TORPEDO at
     * index 2 gets 16 * 74 = 1184.
     */
    private final static int[] HEALTH_PER_SLOT = new int[]{13, 15, 16, 11};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * LazyLoadedValue runs the supplier on the first request and returns the same result
     * afterwards.
     */
    private final LazyLoadedValue<Ingredient> repairIngredient;

    ArcArmourMaterials(String name, int durabilityMultiplier, int[] protection, int enchantability, SoundEvent equipSound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = protection;
        this.enchantmentValue = enchantability;
        this.sound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = new LazyLoadedValue<>(repairIngredient);
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Java throws ArrayIndexOutOfBoundsException here, and in the protection lookup below, if
        // the type yields an index outside 0 to 3.
        return HEALTH_PER_SLOT[type.m_266308_().m_20749_()] * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return this.slotProtections[type.m_266308_().m_20749_()];
    }

    @Override
    public int m_6646_() {
        return this.enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.sound;
    }

    @Override
    public Ingredient m_6230_() {
        return this.repairIngredient.m_13971_();
    }

    @Override
    public String m_6082_() {
        // TORPEDO, for example, reports "arcrd:torpedo".
        return "arcrd:" + this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        return this.knockbackResistance;
    }
}
