/*
 * Renders SnitchEntity with a SnitchModel built from RegisterRenderers.SNITCH and the snitch
 * texture, and it adds no glow layer. m_7546_ passes a fixed 1.4f to poseStack.m_85841_ on every
 * call. m_6441_ returns a constant, and m_5478_ returns the shared SNITCH location.
 */
package net.selterel.arcraiders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.selterel.arcraiders.client.events.RegisterRenderers;
import net.selterel.arcraiders.client.model.SnitchModel;
import net.selterel.arcraiders.common.entity.SnitchEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SnitchRenderer extends MobRenderer<SnitchEntity, SnitchModel> {

	public static final ResourceLocation SNITCH = new ResourceLocation("arcrd", "textures/entity/snitch.png");

	public SnitchRenderer(EntityRendererProvider.Context context) {
		super(context, new SnitchModel(context.m_174023_(RegisterRenderers.SNITCH)), 0.5F);
	}

	@Override
	protected void m_7546_(SnitchEntity livingEntity, PoseStack poseStack, float partialTickTime) {
		// The same 1.4f is passed for all three arguments, matching the Hornet and Wasp renderers.
		final float scale = 1.4f;
		poseStack.m_85841_(scale, scale, scale);
	}

	@Override
	protected float m_6441_(SnitchEntity livingEntity) {
		// Returns 0.0f for every SnitchEntity.
		return 0.0f;
	}


	@Override
	public ResourceLocation m_5478_(SnitchEntity entity) {
		return SNITCH;
	}

}
