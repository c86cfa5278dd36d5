/*
 * Supplies the client-side renderer for AbstractDroneProjectile entities by extending
 * EntityRenderer without adding any geometry of its own. Its m_7392_ only forwards to the
 * superclass, and m_5478_ names a fixed location in the "arcrd" namespace.
 */
package net.selterel.arcraiders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.selterel.arcraiders.common.entity.abs.AbstractDroneProjectile;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class ArcBulletRenderer extends EntityRenderer<AbstractDroneProjectile> {
	public ArcBulletRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public void m_7392_(AbstractDroneProjectile entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// All six arguments pass through unchanged, so whatever appears comes from EntityRenderer
		// itself.
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation m_5478_(AbstractDroneProjectile entity) {
		// A new ResourceLocation is built on each call, and every entity gets the same one.
		return new ResourceLocation("arcrd", "ballin");
	}
}
