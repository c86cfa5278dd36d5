package net.selterel.arcraiders.common.item;

import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * A curio item drawn on its wearer. RegisterRenderers registers this layer under
 * CurioModel.getLayerLocation(item), and ArcRaiders gives the item a CuriosRenderer.
 */
public interface IRenderableCurio {

    LayerDefinition constructLayerDefinition();
}
