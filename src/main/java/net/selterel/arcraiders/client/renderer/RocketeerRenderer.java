/*
 * Renders RocketeerEntity through MobRenderer, using a RocketeerModel from
 * RegisterRenderers.ROCKETEER and the rocketeer texture. The constructor adds a RocketeerGlowLayer
 * that receives this renderer. m_6441_ returns a constant and m_5478_ returns the shared ROCKETEER
 * location.
 */
package net.selterel.arcraiders.client.renderer;

import net.selterel.arcraiders.client.events.RegisterRenderers;
import net.selterel.arcraiders.client.model.RocketeerModel;
import net.selterel.arcraiders.client.renderer.layer.RocketeerGlowLayer;
import net.selterel.arcraiders.common.entity.RocketeerEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class RocketeerRenderer extends MobRenderer<RocketeerEntity, RocketeerModel> {

	public static final ResourceLocation ROCKETEER = new ResourceLocation("arcrd", "textures/entity/rocketeer.png");

	public RocketeerRenderer(EntityRendererProvider.Context context) {
		super(context, new RocketeerModel(context.m_174023_(RegisterRenderers.ROCKETEER)), 0.5F);
		// The layer is added once per renderer instance and holds a reference to this renderer.
		m_115326_(new RocketeerGlowLayer(this));
	}

	@Override
	protected float m_6441_(RocketeerEntity livingEntity) {
		// Returns 0.0f for every RocketeerEntity, whatever its state.
		return 0.0f;
	}

	@Override
	public ResourceLocation m_5478_(RocketeerEntity entity) {
		return ROCKETEER;
	}

}
