/*
 * Renders LeaperEntity with a LeaperModel built from RegisterRenderers.LEAPER, the leaper texture
 * and a LeaperGlowLayer added once in the constructor. m_6441_ returns a constant and m_5478_
 * returns a fixed location. m_7392_ only forwards to MobRenderer, so all drawing for leapers goes
 * through the superclass and its layers.
 */
package net.selterel.arcraiders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.selterel.arcraiders.client.events.RegisterRenderers;
import net.selterel.arcraiders.client.model.LeaperModel;
import net.selterel.arcraiders.client.renderer.layer.LeaperGlowLayer;
import net.selterel.arcraiders.common.entity.LeaperEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class LeaperRenderer extends MobRenderer<LeaperEntity, LeaperModel> {

	/**
	 * The field is public and static, so other classes can name this texture without a renderer
	 * instance.
	 */
	public static final ResourceLocation LEAPER = new ResourceLocation("arcrd", "textures/entity/leaper.png");

	public LeaperRenderer(EntityRendererProvider.Context context) {
		super(context, new LeaperModel(context.m_174023_(RegisterRenderers.LEAPER)), 2.5F);
		// The layer is built with this renderer as its argument.
		m_115326_(new LeaperGlowLayer(this));
	}

	@Override
	protected float m_6441_(LeaperEntity livingEntity) {
		// Returns 0.0f for every LeaperEntity, regardless of state.
		return 0.0f;
	}

	@Override
	public ResourceLocation m_5478_(LeaperEntity entity) {
		return LEAPER;
	}

	@Override
	public void m_7392_(LeaperEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// All six arguments pass through unchanged, with no work done before or after.
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}
}
