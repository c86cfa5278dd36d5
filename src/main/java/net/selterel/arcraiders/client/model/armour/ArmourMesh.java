package net.selterel.arcraiders.client.model.armour;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * The plain humanoid armour meshes shared by every set: the armour renderer shows only the parts
 * of the worn slot. Leggings use the tighter inner layer so they sit under the chestplate.
 */
public class ArmourMesh {
	public static LayerDefinition outer() {
		return LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0.0F), 64, 32);
	}

	public static LayerDefinition inner() {
		return LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0.0F), 64, 32);
	}
}
