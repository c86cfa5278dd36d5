package net.selterel.arcraiders.common.item.armour;

import java.util.function.Consumer;

import net.selterel.arcraiders.client.model.armour.ArcArmourModels;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Shared shape of the six Arc armour sets: dyeable armour that hands its set's model to the armour
 * renderer. Each set only picks its model for a slot.
 */
public abstract class ArcArmourItem extends ArmorItem implements DyeableLeatherItem {

    public ArcArmourItem(ArcArmourMaterials pMaterial, ArmorItem.Type pType, Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    /**
     * Client only. Read after ArcArmourModels.initModels(), so the fields are set.
     */
    protected abstract HumanoidModel<?> getArmourModel(EquipmentSlot slot);

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                // The models need the baked layers, which exist only once the game is running.
                ArcArmourModels.initModels();
                return getArmourModel(slot);
            }
        });
    }
}
