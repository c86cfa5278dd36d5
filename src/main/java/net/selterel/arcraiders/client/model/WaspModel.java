/*
 * Builds a four-rotor drone block model and poses it from the state of any AbstractDroneEntity
 * before each draw. The static layer builder lays out a body with struts, arms and four rotor
 * parts on a 64x64 texture. The constructor fetches the rotors by the names registered there. The
 * setup method hides rotors whose health is not above zero, then eases the body's two tilt angles
 * toward velocity-driven targets within a fixed 40 degree bound. Rendering draws the body part,
 * which carries every child with it.
 */
package net.selterel.arcraiders.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.selterel.arcraiders.common.entity.abs.AbstractDroneEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Generic over the drone type, so any AbstractDroneEntity subclass with four rotor health slots
 * can share this model.
 */
public class WaspModel<T extends AbstractDroneEntity> extends EntityModel<T> {

	/**
	 * Top-level part; unlike the snitch model there is no separate hinge part, so the tilt is
	 * applied directly to the body's pivot at (0, 19.4525, -0.9062).
	 */
	private final ModelPart body;
	/**
	 * Rotor parts shown or hidden by rotor health index in the setup method: FL is 0, FR is 1, BL
	 * is 2, BR is 3.
	 */
	private final ModelPart BL;
	private final ModelPart BR;
	private final ModelPart FR;
	private final ModelPart FL;

	/**
	 * Every name fetched here must match one registered in createBodyLayer; the rotors are
	 * children of body, not of the root.
	 */
	public WaspModel(ModelPart root) {
		this.body = root.m_171324_("body");
		this.BL = body.m_171324_("BL");
		this.BR = body.m_171324_("BR");
		this.FR = body.m_171324_("FR");
		this.FL = body.m_171324_("FL");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The odd y offsets such as -3.4525 cancel the pivot's 19.4525, so the box tops line up at
		// y 16 in model space. The last box repeats the one before it on the +x side with a
		// mirrored texture.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(36, 8).m_171488_(-4.0F, -3.4525F, -1.0938F, 8.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(46, 18).m_171488_(-3.0F, -2.4525F, 4.9062F, 6.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(44, 0).m_171488_(-2.0F, -3.4525F, -5.0938F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(12, 13).m_171488_(-1.0F, -2.4525F, -7.0938F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 16).m_171488_(-2.0F, -3.4525F, -7.0938F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(28, 8).m_171488_(-4.0F, -2.4525F, -5.0938F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(28, 8).m_171480_().m_171488_(2.0F, -2.4525F, -5.0938F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 19.4525F, -0.9062F));

		// cube_r1, cube_r2 and cube_r4 each hold a left and right copy of a strut five units apart
		// in x, tilted 0.0873 rad, about 5 degrees, about x.
		body.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(26, 14).m_171488_(-1.0F, -3.5F, 2.0F, 2.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(26, 14).m_171488_(-6.0F, -3.5F, 2.0F, 2.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.5F, 5.4787F, -0.8813F, 0.0873F, 0.0F, 0.0F));

		body.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-0.5F, -1.5F, -6.0F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 19).m_171488_(-5.5F, -1.5F, -6.0F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.5F, 5.1787F, -0.8813F, 0.0873F, 0.0F, 0.0F));

		// cube_r3 tilts its pair 0.6109 rad, about 35 degrees, steeper than the other strut pairs.
		body.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(20, 13).m_171488_(-0.5F, -6.0F, -1.0F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(20, 13).m_171480_().m_171488_(-5.5F, -6.0F, -1.0F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.5F, 3.5475F, 3.5562F, 0.6109F, 0.0F, 0.0F));

		body.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(11, 20).m_171488_(0.0F, -1.0F, -4.75F, 0.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(11, 20).m_171480_().m_171488_(-5.0F, -1.0F, -4.75F, 0.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.5F, 3.4287F, -0.8813F, 0.0873F, 0.0F, 0.0F));

		// cube_r5 to cube_r8 are one 4x1x2 arm placed at the four corners, x plus or minus 5 and z
		// 4.4062 or -2.0938. Each is turned plus or minus 0.7854 rad (45 degrees) about y so it
		// angles out diagonally.
		body.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171480_().m_171488_(-1.0F, -0.5F, -1.0F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, -2.4525F, 4.4062F, 0.0F, 0.7854F, 0.0F));

		body.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171488_(-3.0F, -0.5F, -1.0F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -2.4525F, 4.4062F, 0.0F, -0.7854F, 0.0F));

		body.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171488_(-3.0F, -0.5F, -1.0F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -2.4525F, -2.0938F, 0.0F, 0.7854F, 0.0F));

		body.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171480_().m_171488_(-1.0F, -0.5F, -1.0F, 4.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, -2.4525F, -2.0938F, 0.0F, -0.7854F, 0.0F));

		// The back rotors are smaller than the front ones, 5x2x5 over 3x1x3 against 6x2x6 over
		// 4x1x4. BL sits at x 8 but BR at x -7, so the back pair is not centred on x 0.
		body.m_171599_("BL", CubeListBuilder.m_171558_().m_171514_(24, 1).m_171488_(-3.0F, -2.0F, -3.0F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 9).m_171488_(-2.0F, 0.0F, -2.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(8.0F, -1.4525F, 7.4062F));

		body.m_171599_("BR", CubeListBuilder.m_171558_().m_171514_(24, 1).m_171480_().m_171488_(-3.0F, -2.0F, -3.0F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(16, 9).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-7.0F, -1.4525F, 7.4062F));

		body.m_171599_("FR", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-3.0F, -2.0F, -3.0F, 6.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(0, 8).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-8.0F, -1.4525F, -5.0938F));

		body.m_171599_("FL", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -2.0F, -3.0F, 6.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 8).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(8.0F, -1.4525F, -5.0938F));
		// The texture size must match the sheet the UV offsets above were laid out against, 64x64
		// here.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		// A rotor at zero or negative health is hidden; the index order differs from the snitch
		// model's, so each entity's numbering must follow its own model.
		FL.f_104207_ = entity.getRotorHealth(0) > 0F;
		FR.f_104207_ = entity.getRotorHealth(1) > 0F;
		BL.f_104207_ = entity.getRotorHealth(2) > 0F;
		BR.f_104207_ = entity.getRotorHealth(3) > 0F;

        final float bound = 40f * 0.017453292f; // 40 degrees, in radians like the tilts it bounds

        // The target is velocity times 50 degrees in radians, half the snitch's gain. Each call
        // keeps 97.5% of the old tilt: a component of 0.2 targets about 0.1745 rad, and from 0 the
        // first step reaches about 0.0044 rad. The tilt is then clamped to about plus or minus
        // 0.698 rad.
        this.body.f_104203_ = Mth.m_14036_(Mth.m_14179_(0.975f, (float)(entity.localHorizontalVelocity().f_82470_ * 50f * 0.017453292519943295), this.body.f_104203_), -bound, bound);
		this.body.f_104205_ = Mth.m_14036_(Mth.m_14179_(0.975f, (float)(entity.localHorizontalVelocity().f_82471_ * 50f * 0.017453292519943295), this.body.f_104205_), -bound, bound);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float r, float g, float b, float a) {
		// Drawing the body draws its children too, so rotor visibility and the tilt set in the
		// setup method both apply.
		body.m_104306_(poseStack, vertexConsumer, light, overlay, r, g, b, a);
	}
}
