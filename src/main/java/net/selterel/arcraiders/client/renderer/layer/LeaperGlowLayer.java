/*
 * Adds a second render pass to a Leaper renderer: the EyesLayer parent redraws the LeaperModel
 * with the fixed glow render type that m_5708_ hands back.
 */
package net.selterel.arcraiders.client.renderer.layer;

import net.selterel.arcraiders.client.model.LeaperModel;
import net.selterel.arcraiders.common.entity.LeaperEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class LeaperGlowLayer extends EyesLayer<LeaperEntity, LeaperModel> {

	/**
	 * Created once when the class loads and shared across all layer instances, from the leaper
	 * glow texture path.
	 */
	private static final RenderType LEAPER_GLOW = RenderType.m_110488_(new ResourceLocation("arcrd", "textures/entity/glow/leaper_glow.png"));
	
	public LeaperGlowLayer(RenderLayerParent<LeaperEntity, LeaperModel> pRenderer) {
		super(pRenderer);
	}
	
	@Override
	public RenderType m_5708_() {
		return LEAPER_GLOW;
	}
	
}
