/*
 * Striker armour piece: ArcArmourItem supplies dyeing and the client model hook, and this class
 * only maps the worn slot to a Striker model field of ArcArmourModels, which is read after
 * initModels() has run.
 */
package net.selterel.arcraiders.common.item.armour;

import net.selterel.arcraiders.client.model.armour.ArcArmourModels;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;

public class StrikerArmourItem extends ArcArmourItem {

    public StrikerArmourItem(ArcArmourMaterials pMaterial, ArmorItem.Type pType, Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    @Override
    protected HumanoidModel<?> getArmourModel(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> ArcArmourModels.STRIKER_HELMET;
            case CHEST -> ArcArmourModels.STRIKER_CHESTPLATE;
            case LEGS -> ArcArmourModels.STRIKER_LEGGINGS;
            // FEET, and any other slot not listed above, falls through to the boots model.
            default -> ArcArmourModels.STRIKER_BOOTS;
        };
    }
}
