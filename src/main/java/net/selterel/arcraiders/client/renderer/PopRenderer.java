/*
 * Renders PopEntity with a PopModel built from RegisterRenderers.POP and the pop texture. Unlike
 * most mob renderers here, it adds no glow layer. m_7546_ passes a fixed 1.3f to
 * poseStack.m_85841_, and m_6441_ returns a constant.
 */
package net.selterel.arcraiders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.selterel.arcraiders.client.events.RegisterRenderers;
import net.selterel.arcraiders.client.model.PopModel;
import net.selterel.arcraiders.common.entity.PopEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PopRenderer extends MobRenderer<PopEntity, PopModel> {
	public static final ResourceLocation POP = new ResourceLocation("arcrd", "textures/entity/pop.png");

	public PopRenderer(EntityRendererProvider.Context context) {
		super(context, new PopModel(context.m_174023_(RegisterRenderers.POP)), 0.3F);
	}

	@Override
	protected void m_7546_(PopEntity livingEntity, PoseStack poseStack, float partialTickTime) {
		// The same 1.3f is passed for all three arguments, slightly below the 1.4f that the
		// Hornet, Snitch and Wasp renderers use.
		final float scale = 1.3f;
		poseStack.m_85841_(scale, scale, scale);
	}

	@Override
	protected float m_6441_(PopEntity livingEntity) {
		// Returns 0.0f for every PopEntity.
		return 0.0f;
	}

	@Override
	public ResourceLocation m_5478_(PopEntity entity) {
		return POP;
	}
}
