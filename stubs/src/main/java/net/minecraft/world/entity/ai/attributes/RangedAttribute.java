// Stand-in for Minecraft 1.20.1's RangedAttribute: an attribute clamped to [min, max].
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    /**
     * Unlike the game's constructor, this one does not check that min ≤ default ≤ max.
     */
    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.minValue = min;
        this.maxValue = max;
    }

    @Override
    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value));
    }
}
