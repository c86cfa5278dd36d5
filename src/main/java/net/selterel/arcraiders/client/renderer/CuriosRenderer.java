package net.selterel.arcraiders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.selterel.arcraiders.client.model.armour.CurioModel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Draws an IRenderableCurio item on its wearer. Curios makes one renderer per item, so the model
 * is baked once, on first use, from the item's CurioModel layer.
 */
public class CuriosRenderer implements ICurioRenderer {
	private CurioModel<LivingEntity> model;

	@Override
	public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack, RenderLayerParent<T, M> renderLayerParent,
			MultiBufferSource buffer, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		Item item = stack.m_41720_();
		if (model == null) {
			model = new CurioModel<>(Minecraft.m_91087_().m_167973_().m_171103_(CurioModel.getLayerLocation(item)));
		}
		// The texture sits next to the item's id, e.g. arcrd:textures/entity/curios/copper_tag.png.
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
		ResourceLocation texture = new ResourceLocation(id.getNamespace(), "textures/entity/curios/" + id.getPath() + ".png");
		// The pose stack is already in the wearer's model space, so the curio moves with the body.
		model.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110458_(texture)), light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
