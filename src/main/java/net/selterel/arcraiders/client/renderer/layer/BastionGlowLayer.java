/*
 * Adds a second render pass to a Bastion renderer: the EyesLayer parent redraws the parent's
 * BastionModel with the render type that m_5708_ returns, which here is always the one glow
 * texture.
 */
package net.selterel.arcraiders.client.renderer.layer;

import net.selterel.arcraiders.client.model.BastionModel;
import net.selterel.arcraiders.common.entity.BastionEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class BastionGlowLayer extends EyesLayer<BastionEntity, BastionModel> {

	/**
	 * Built once at class load and shared by every instance, so each Bastion draws its glow from
	 * the same texture path in the arcrd namespace.
	 */
	private static final RenderType BASTION_GLOW = RenderType.m_110488_(new ResourceLocation("arcrd", "textures/entity/glow/bastion_glow.png"));
	
	public BastionGlowLayer(RenderLayerParent<BastionEntity, BastionModel> pRenderer) {
		super(pRenderer);
	}
	
	@Override
	public RenderType m_5708_() {
		return BASTION_GLOW;
	}
	
}
