/*
 * Gives a renderer of any AbstractDroneEntity subtype that uses HornetModel an extra EyesLayer
 * pass. That pass redraws the model with the single render type returned by m_5708_.
 */
package net.selterel.arcraiders.client.renderer.layer;

import net.selterel.arcraiders.client.model.HornetModel;
import net.selterel.arcraiders.common.entity.abs.AbstractDroneEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class HornetGlowLayer<T extends AbstractDroneEntity> extends EyesLayer<T, HornetModel<T>> {

	/**
	 * One static instance serves every drone type using this layer, built from the hornet glow
	 * texture in the arcrd namespace.
	 */
	private static final RenderType HORNET_GLOW = RenderType.m_110488_(new ResourceLocation("arcrd", "textures/entity/glow/hornet_glow.png"));
	
	public HornetGlowLayer(RenderLayerParent<T, HornetModel<T>> pRenderer) {
		super(pRenderer);
	}
	
	@Override
	public RenderType m_5708_() {
		return HORNET_GLOW;
	}
	
}
