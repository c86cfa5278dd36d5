// Stand-in for Minecraft 1.20.1's MobEffect: a status effect with its periodic action and attribute modifiers.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, Double> modifiers = new LinkedHashMap<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /**
     * Empty here and isDurationEffectTick gives false, unlike Minecraft, where both base methods
     * carry the timing and ticks of vanilla effects such as regeneration.
     */
    public void applyEffectTick(LivingEntity entity, int amplifier) {
    }

    public boolean isDurationEffectTick(int duration, int amplifier) {
        return false;
    }

    // A "multiply total" modifier of amount per level (amplifier + 1).
    public MobEffect addAttributeModifier(Attribute attribute, double amount) {
        modifiers.put(attribute, amount);
        return this;
    }

    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        modifiers.forEach((a, amount) -> {
            AttributeInstance i = entity.m_21051_(a);
            if (i != null) i.setModifier(this, amount * (amplifier + 1));
        });
    }

    public void removeAttributeModifiers(LivingEntity entity) {
        modifiers.keySet().forEach(a -> {
            AttributeInstance i = entity.m_21051_(a);
            if (i != null) i.removeModifier(this);
        });
    }
}
