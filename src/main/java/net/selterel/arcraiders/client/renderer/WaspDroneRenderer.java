/*
 * Renders any AbstractDroneEntity subtype with a WaspModel, the wasp texture and a WaspGlowLayer
 * added in the constructor. T lets one class serve several drone types, but m_5478_ takes the base
 * type and returns WASP for all of them. m_7546_ passes a fixed 1.4f to poseStack.m_85841_, and
 * m_6441_ returns a constant.
 */
package net.selterel.arcraiders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.selterel.arcraiders.client.events.RegisterRenderers;
import net.selterel.arcraiders.client.model.WaspModel;
import net.selterel.arcraiders.client.renderer.layer.WaspGlowLayer;
import net.selterel.arcraiders.common.entity.abs.AbstractDroneEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WaspDroneRenderer<T extends AbstractDroneEntity> extends MobRenderer<T, WaspModel<T>> {

	public static final ResourceLocation WASP = new ResourceLocation("arcrd", "textures/entity/wasp.png");

	public WaspDroneRenderer(EntityRendererProvider.Context context) {
		super(context, new WaspModel<>(context.m_174023_(RegisterRenderers.WASP)), 0.5F);
		// The diamond operator ties the layer's type parameter to this renderer's T.
		m_115326_(new WaspGlowLayer<>(this));
	}

	@Override
	protected void m_7546_(T livingEntity, PoseStack poseStack, float partialTickTime) {
		// The same 1.4f is passed for all three arguments.
		final float scale = 1.4f;
		poseStack.m_85841_(scale, scale, scale);
	}

	@Override
	protected float m_6441_(T livingEntity) {
		// Returns 0.0f for every drone, regardless of its state.
		return 0.0f;
	}

	@Override
	public ResourceLocation m_5478_(AbstractDroneEntity entity) {
		return WASP;
	}

}
