// Stand-in for Minecraft 1.20.1's FoodProperties: nutrition and saturation of a food item.
package net.minecraft.world.food;

/**
 * Only nutrition and saturation are kept here; the game's version also holds meat, always-edible,
 * fast-food and effect settings.
 */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;

    FoodProperties(int nutrition, float saturationModifier) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
    }

    public int getNutrition() {
        return nutrition;
    }

    public float getSaturationModifier() {
        return saturationModifier;
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;

        public Builder m_38760_(int nutrition) { // nutrition
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) { // saturationMod
            this.saturationModifier = saturationModifier;
            return this;
        }

        public FoodProperties m_38767_() { // build
            return new FoodProperties(nutrition, saturationModifier);
        }
    }
}
