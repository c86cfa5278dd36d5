/*
 * Renders any AbstractDroneEntity subtype with a HornetModel, the hornet texture and a
 * HornetGlowLayer added in the constructor. The type parameter T lets one class serve several
 * drone entity types, but m_5478_ takes the base type and returns HORNET for all of them. m_7546_
 * passes a fixed 1.4f to poseStack.m_85841_, and m_6441_ returns a constant.
 */
package net.selterel.arcraiders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.selterel.arcraiders.client.events.RegisterRenderers;
import net.selterel.arcraiders.client.model.HornetModel;
import net.selterel.arcraiders.client.renderer.layer.HornetGlowLayer;
import net.selterel.arcraiders.common.entity.abs.AbstractDroneEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class HornetRenderer<T extends AbstractDroneEntity> extends MobRenderer<T, HornetModel<T>> {

	public static final ResourceLocation HORNET = new ResourceLocation("arcrd", "textures/entity/hornet.png");

	public HornetRenderer(EntityRendererProvider.Context context) {
		super(context, new HornetModel<>(context.m_174023_(RegisterRenderers.HORNET)), 0.5F);
		// The diamond operator ties the layer's type parameter to this renderer's T.
		m_115326_(new HornetGlowLayer<>(this));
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
		return HORNET;
	}

}
