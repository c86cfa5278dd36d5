package net.selterel.arcraiders.client.model.armour;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The whole baked layer of an IRenderableCurio item, drawn as one piece. It is not posed: it is
 * drawn in the wearer's model space.
 */
public class CurioModel<T extends LivingEntity> extends EntityModel<T> {
	private final ModelPart root;

	public CurioModel(ModelPart root) {
		this.root = root;
	}

	/**
	 * Each curio item has its own layer, named after the item's registry id, e.g.
	 * arcrd:copper_tag#main.
	 */
	public static ModelLayerLocation getLayerLocation(Item item) {
		return new ModelLayerLocation(ForgeRegistries.ITEMS.getKey(item), "main");
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float r, float g, float b, float a) {
		root.m_104306_(poseStack, vertexConsumer, light, overlay, r, g, b, a);
	}
}
