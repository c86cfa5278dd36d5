// Stand-in for Minecraft 1.20.1's AttributeSupplier: the default attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) {
        this.values = Map.copyOf(values);
    }

    public boolean hasAttribute(Attribute attribute) {
        return values.containsKey(attribute);
    }

    public AttributeInstance createInstance(Attribute attribute) {
        Double v = values.get(attribute);
        return v == null ? null : new AttributeInstance(attribute, v);
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder m_22268_(Attribute attribute, double value) { // add
            values.put(attribute, value);
            return this;
        }

        public Builder add(Attribute attribute) {
            return m_22268_(attribute, attribute.getDefaultValue());
        }

        public AttributeSupplier m_22265_() { // build
            return new AttributeSupplier(values);
        }
    }
}
