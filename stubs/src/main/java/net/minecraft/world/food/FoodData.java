// Stand-in for Minecraft 1.20.1's FoodData: a player's food and saturation levels (no exhaustion or starvation ticking).
package net.minecraft.world.food;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    // Forge's form (with the eater).
    public void eat(Item item, ItemStack stack, LivingEntity entity) {
        if (item.isEdible()) eat(item.getFoodProperties().getNutrition(), item.getFoodProperties().getSaturationModifier());
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public boolean needsFood() {
        return foodLevel < 20;
    }
}
