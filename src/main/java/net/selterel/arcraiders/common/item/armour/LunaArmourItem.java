/*
 * Luna armour piece: ArcArmourItem supplies dyeing and the client model hook, and this class only
 * maps the worn slot to a Luna model field of ArcArmourModels, which is read after initModels()
 * has run.
 */
package net.selterel.arcraiders.common.item.armour;

import net.selterel.arcraiders.client.model.armour.ArcArmourModels;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;

public class LunaArmourItem extends ArcArmourItem {

    public LunaArmourItem(ArcArmourMaterials pMaterial, ArmorItem.Type pType, Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    @Override
    protected HumanoidModel<?> getArmourModel(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> ArcArmourModels.LUNA_HELMET;
            case CHEST -> ArcArmourModels.LUNA_CHESTPLATE;
            case LEGS -> ArcArmourModels.LUNA_LEGGINGS;
            // FEET, and any other slot not listed above, falls through to the boots model.
            default -> ArcArmourModels.LUNA_BOOTS;
        };
    }
}
