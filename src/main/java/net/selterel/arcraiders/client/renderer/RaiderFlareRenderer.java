/*
 * Gives RaiderFlareProjectile a renderer that adds nothing to EntityRenderer except an m_5478_
 * returning null.
 */
package net.selterel.arcraiders.client.renderer;

import net.selterel.arcraiders.common.entity.RaiderFlareProjectile;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class RaiderFlareRenderer extends EntityRenderer<RaiderFlareProjectile> {
	public RaiderFlareRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public ResourceLocation m_5478_(RaiderFlareProjectile entity) {
		// Returns null for every flare, because this renderer builds no location.
		return null;
	}
}
