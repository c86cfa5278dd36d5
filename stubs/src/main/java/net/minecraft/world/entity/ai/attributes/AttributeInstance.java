// Stand-in for Minecraft 1.20.1's AttributeInstance: a base value and multiplying modifiers (as effects add them).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<Object, Double> multipliers = new HashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public void setBaseValue(double value) {
        this.baseValue = value;
    }

    // An "multiply total" modifier: value *= 1 + amount. Keyed by its source (e.g. a MobEffect).
    public void setModifier(Object source, double amount) {
        multipliers.put(source, amount);
    }

    public void removeModifier(Object source) {
        multipliers.remove(source);
    }

    public double m_22135_() { // getValue
        double v = baseValue;
        for (double m : multipliers.values()) v *= 1 + m;
        return attribute.sanitizeValue(v);
    }
}
