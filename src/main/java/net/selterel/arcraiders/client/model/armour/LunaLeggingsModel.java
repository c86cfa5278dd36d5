/*
 * Luna leggings model: a HumanoidModel over the baked root, with the inner mesh inflated by only
 * 0.5, so the legs sit inside a worn chestplate's 1.0 layer.
 */
package net.selterel.arcraiders.client.model.armour;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

public class LunaLeggingsModel<T extends LivingEntity> extends HumanoidModel<T> {
	public LunaLeggingsModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return ArmourMesh.inner();
	}
}
