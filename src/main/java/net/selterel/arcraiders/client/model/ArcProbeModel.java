/*
 * Defines and draws a single rigid part for ArcProbeEntity. createBodyLayer stacks eight boxes
 * into a part named "probe" on a 128 by 128 texture. The constructor takes that part back out of
 * the baked root by the same name, and the render override hands it the pose, vertices, light,
 * overlay and colour unchanged.
 */
package net.selterel.arcraiders.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.selterel.arcraiders.common.entity.ArcProbeEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class ArcProbeModel extends EntityModel<ArcProbeEntity> {
	private final ModelPart probe;
	
	public ArcProbeModel(ModelPart root){
		// The key must equal the name used in createBodyLayer, or the part kept here is not the
		// one defined there.
		this.probe = root.m_171324_("probe");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The part origin sits at y 24 and every box reaches down to at most y 3, so the boxes
		// stack upward from there. The highest starts at -63, which puts the top at y -39 in model
		// space.
		partdefinition.m_171599_("probe", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-13.0F, -6.0F, -13.0F, 26.0F, 6.0F, 26.0F, new CubeDeformation(0.0F))
						.m_171514_(56, 32).m_171488_(-6.0F, -42.0F, -6.0F, 12.0F, 20.0F, 12.0F, new CubeDeformation(0.0F))
						.m_171514_(84, 64).m_171488_(-5.0F, -56.0F, -5.0F, 10.0F, 14.0F, 10.0F, new CubeDeformation(0.0F))
						.m_171514_(54, 64).m_171488_(-0.5F, -56.0F, -7.0F, 1.0F, 34.0F, 14.0F, new CubeDeformation(0.0F))
						.m_171514_(0, 88).m_171488_(-4.0F, -58.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.0F))
						.m_171514_(0, 71).m_171488_(-6.0F, -63.0F, -6.0F, 12.0F, 5.0F, 12.0F, new CubeDeformation(0.0F))
						.m_171514_(0, 32).m_171488_(-7.0F, -22.0F, -7.0F, 14.0F, 25.0F, 14.0F, new CubeDeformation(0.0F))
						.m_171514_(0, 112).m_171488_(-13.0F, -3.5F, -2.0F, 26.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));
	
		// Each UV offset plus its unwrapped box must fit 128. The last box, at (0, 112) with depth
		// 4 and height 1, needs rows up to 112 + 4 + 1 = 117.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	// Static model: no animation.
	@Override
	public void m_6973_(ArcProbeEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		probe.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);		
	}

}
