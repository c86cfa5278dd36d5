/*
 * Renders BastionEntity through MobRenderer, using a BastionModel built from
 * RegisterRenderers.BASTION and the bastion texture. The constructor adds a BastionGlowLayer that
 * receives this renderer. m_6441_ returns a constant, and m_5478_ returns the shared BASTION
 * location.
 */
package net.selterel.arcraiders.client.renderer;

import net.selterel.arcraiders.client.events.RegisterRenderers;
import net.selterel.arcraiders.client.model.BastionModel;
import net.selterel.arcraiders.client.renderer.layer.BastionGlowLayer;
import net.selterel.arcraiders.common.entity.BastionEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BastionRenderer extends MobRenderer<BastionEntity, BastionModel> {
	public static final ResourceLocation BASTION = new ResourceLocation("arcrd", "textures/entity/bastion.png");

	public BastionRenderer(EntityRendererProvider.Context context) {
		super(context, new BastionModel(context.m_174023_(RegisterRenderers.BASTION)), 2.5F);
		// The layer is added once per renderer instance and is constructed with a reference to
		// this renderer.
		m_115326_(new BastionGlowLayer(this));
	}

	@Override
	protected float m_6441_(BastionEntity livingEntity) {
		// Returns the same 0.0f for every BastionEntity, whatever its state.
		return 0.0f;
	}

	@Override
	public ResourceLocation m_5478_(BastionEntity entity) {
		return BASTION;
	}

}
