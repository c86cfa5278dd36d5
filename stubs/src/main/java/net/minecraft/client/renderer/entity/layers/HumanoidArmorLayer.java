// Stand-in for Minecraft 1.20.1's HumanoidArmorLayer: renders worn armour with the model the item hands over (Forge IClientItemExtensions).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike Minecraft, this stub draws no armour trims and no enchantment glint.
 */
public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private final A innerModel, outerModel;

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD}) {
            renderArmorPiece(poseStack, buffer, entity, slot, packedLight, slot == EquipmentSlot.LEGS ? innerModel : outerModel);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderArmorPiece(PoseStack poseStack, MultiBufferSource buffer, T entity, EquipmentSlot slot, int packedLight, A model) {
        ItemStack stack = entity.getItemBySlot(slot);
        if (!(stack.m_41720_() instanceof ArmorItem armour) || armour.getEquipmentSlot() != slot) return;
        m_117386_().m_102872_(model);
        HumanoidModel used = IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, model);
        if (used != model) model.m_102872_(used); // Forge copies the pose into a replacement model
        used.m_8009_(false);
        switch (slot) {
            case HEAD -> used.head.f_104207_ = used.hat.f_104207_ = true;
            case CHEST -> used.body.f_104207_ = used.rightArm.f_104207_ = used.leftArm.f_104207_ = true;
            case LEGS -> used.body.f_104207_ = used.rightLeg.f_104207_ = used.leftLeg.f_104207_ = true;
            default -> used.rightLeg.f_104207_ = used.leftLeg.f_104207_ = true;
        }
        // Leather gets one tinted pass here, while Minecraft adds an untinted overlay pass.
        int colour = armour instanceof DyeableLeatherItem dyeable ? dyeable.m_41121_(stack) : 0xFFFFFF;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(armour);
        // The texture here is named after the item id, while Minecraft uses the armour material's
        // _layer_1 file, or _layer_2 for leggings, resolved through Forge's getArmorResource.
        ResourceLocation texture = new ResourceLocation(id.getNamespace(), "textures/models/armor/" + id.getPath() + ".png");
        used.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110431_(texture)), packedLight, OverlayTexture.f_118083_,
                (colour >> 16 & 255) / 255F, (colour >> 8 & 255) / 255F, (colour & 255) / 255F, 1.0F);
    }
}
