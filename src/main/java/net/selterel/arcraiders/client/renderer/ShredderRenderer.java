/*
 * Renders ShredderEntity through MobRenderer, using a ShredderModel from
 * RegisterRenderers.SHREDDER and the shredder texture. The constructor adds a ShredderGlowLayer
 * that receives this renderer. m_6441_ returns a constant and m_5478_ returns the shared SHREDDER
 * location.
 */
package net.selterel.arcraiders.client.renderer;

import net.selterel.arcraiders.client.events.RegisterRenderers;
import net.selterel.arcraiders.client.model.ShredderModel;
import net.selterel.arcraiders.client.renderer.layer.ShredderGlowLayer;
import net.selterel.arcraiders.common.entity.ShredderEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ShredderRenderer extends MobRenderer<ShredderEntity, ShredderModel> {

	public static final ResourceLocation SHREDDER = new ResourceLocation("arcrd", "textures/entity/shredder.png");

	public ShredderRenderer(EntityRendererProvider.Context context) {
		super(context, new ShredderModel(context.m_174023_(RegisterRenderers.SHREDDER)), 0.4F);
		// The layer is added once per renderer instance and is built around this renderer.
		m_115326_(new ShredderGlowLayer(this));
	}

	@Override
	protected float m_6441_(ShredderEntity livingEntity) {
		// Returns 0.0f for every ShredderEntity, whatever its state.
		return 0.0f;
	}

	@Override
	public ResourceLocation m_5478_(ShredderEntity entity) {
		return SHREDDER;
	}

}
