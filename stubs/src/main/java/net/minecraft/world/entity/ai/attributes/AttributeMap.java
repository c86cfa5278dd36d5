// Stand-in for Minecraft 1.20.1's AttributeMap: an entity's attribute instances, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    @Nullable
    public AttributeInstance getInstance(Attribute attribute) {
        return supplier.hasAttribute(attribute) ? instances.computeIfAbsent(attribute, supplier::createInstance) : null;
    }

    public double getValue(Attribute attribute) {
        AttributeInstance instance = getInstance(attribute);
        // Names the attribute by description id; Minecraft's supplier names it by its registry
        // key.
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getDescriptionId());
        return instance.m_22135_();
    }
}
