/*
 * Builds a hovering drone's block model from a root part, a body and four rotor parts, and poses
 * it from entity state before each draw. The static layer builder registers the named parts and
 * their boxes on a 128x128 texture. The constructor then looks the same names up in the baked
 * root, so the two must stay in step. The setup method hides each rotor whose health is not above
 * zero, then eases the root's two tilt angles toward values driven by the entity's local
 * horizontal velocity, clamped to the entity's maximum rotation. Rendering draws only the root,
 * which carries the body and rotors with it.
 */
package net.selterel.arcraiders.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.selterel.arcraiders.common.entity.SnitchEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class SnitchModel extends EntityModel<SnitchEntity> {
	/**
	 * Outermost part; the velocity tilt is set here, so tilting it swings the body and every rotor
	 * together about its pivot.
	 */
	private final ModelPart snitch;
	private final ModelPart body;
	/**
	 * Rotor parts, each shown or hidden by one rotor health index in the setup method: F is 0, R
	 * is 1, B is 2, L is 3.
	 */
	private final ModelPart B;
	private final ModelPart F;
	private final ModelPart R;
	private final ModelPart L;

	/**
	 * Expects a root baked from createBodyLayer; the rotors are looked up under body, not under
	 * the root, matching where they are registered.
	 */
	public SnitchModel(ModelPart root) {
		this.snitch = root.m_171324_("snitch");
		this.body = snitch.m_171324_("body");
		this.B = body.m_171324_("B");
		this.F = body.m_171324_("F");
		this.R = body.m_171324_("R");
		this.L = body.m_171324_("L");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Holds no boxes, only a pivot at y 17, so it acts purely as the hinge for the tilt
		// applied in the setup method.
		PartDefinition snitch = partdefinition.m_171599_("snitch", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 17.0F, 0.0F));

		PartDefinition body = snitch.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-10.0F, -21.0F, -11.0F, 22.0F, 3.0F, 22.0F, new CubeDeformation(0.0F))
		.m_171514_(24, 42).m_171488_(-2.0F, -24.0F, -1.0F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(48, 31).m_171488_(-1.0F, -23.0F, -6.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(48, 37).m_171488_(9.0F, -22.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(24, 41).m_171488_(13.0F, -21.0F, 0.0F, 16.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(48, 37).m_171480_().m_171488_(-11.0F, -22.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(24, 41).m_171480_().m_171488_(-27.0F, -21.0F, 0.0F, 16.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(0, 25).m_171488_(-5.0F, -18.0F, -6.0F, 12.0F, 4.0F, 12.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 41).m_171488_(-2.0F, -14.0F, -3.0F, 6.0F, 7.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.0F, 14.0F, 0.0F));

		// cube_r1 and cube_r2 reuse the arm and strip textures but turn -1.5708 radians, a quarter
		// turn, about y, so the same shapes reach along z instead of x.
		body.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(24, 41).m_171488_(9.0F, -3.0F, 3.0F, 16.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, -18.0F, 3.0F, 0.0F, -1.5708F, 0.0F));

		body.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(48, 37).m_171488_(9.0F, -4.0F, 2.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, -18.0F, -1.0F, 0.0F, -1.5708F, 0.0F));

		// All four rotors share one 4x2x4 box. B and F sit at z 9 and -9, R and L at x -8 and 10,
		// so each is 9 units from the point x 1, z 0.
		body.m_171599_("B", CubeListBuilder.m_171558_().m_171514_(48, 25).m_171480_().m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(1.0F, -17.0F, 9.0F));

		body.m_171599_("F", CubeListBuilder.m_171558_().m_171514_(48, 25).m_171480_().m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(1.0F, -17.0F, -9.0F));

		body.m_171599_("R", CubeListBuilder.m_171558_().m_171514_(48, 25).m_171480_().m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-8.0F, -17.0F, 0.0F));

		body.m_171599_("L", CubeListBuilder.m_171558_().m_171514_(48, 25).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(10.0F, -17.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(SnitchEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		// A rotor at zero or negative health disappears from view; the index-to-part order is
		// fixed here and differs from the wasp model's.
		F.f_104207_ = entity.getRotorHealth(0) > 0F;
		R.f_104207_ = entity.getRotorHealth(1) > 0F;
		B.f_104207_ = entity.getRotorHealth(2) > 0F;
		L.f_104207_ = entity.getRotorHealth(3) > 0F;

        final var maxRotation = entity.maxRotationAmount() * 0.017453292f; // in radians, like the tilts it bounds

        // The lerp keeps 97.5% of the previous tilt and moves 2.5% toward the target, so the tilt
        // eases in. For example, a velocity component of 0.2 gives a target of 0.2 * 100 degrees,
        // about 0.349 rad. From a tilt of 0, the first call yields about 0.0087 rad. The previous
        // tilt is read back from the part, so it persists on this model instance rather than on
        // the entity.
        snitch.f_104203_ = Mth.m_14036_(Mth.m_14179_(0.975f, (float)(entity.localHorizontalVelocity().f_82470_ * 100f * 0.017453292519943295), snitch.f_104203_), -maxRotation, maxRotation);
		snitch.f_104205_ = Mth.m_14036_(Mth.m_14179_(0.975f, (float)(entity.localHorizontalVelocity().f_82471_ * 100f * 0.017453292519943295), snitch.f_104205_), -maxRotation, maxRotation);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float r, float g, float b, float a) {
		// Drawing the root also draws its children, so hidden rotors and the root's tilt both take
		// effect here.
		snitch.m_104306_(poseStack, vertexConsumer, light, overlay, r, g, b, a);
	}
}
