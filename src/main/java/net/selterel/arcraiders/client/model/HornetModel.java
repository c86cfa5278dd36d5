/*
 * Defines and animates a model for drone entities. createBodyLayer declares a tree of boxes rooted
 * at "body", with four child parts under it and two shield parts nested under FL and FR, on a 128
 * by 128 texture. The constructor keeps handles to those parts, looked up by the same names. On
 * each call, m_6973_ sets a flag on each part from the entity's per-rotor health and tilts body
 * from its local horizontal velocity, carrying the previous tilt into the next call. m_7695_ then
 * draws the whole tree through body.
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
 * T is bounded by AbstractDroneEntity so m_6973_ can read rotor health and local horizontal
 * velocity directly from the entity.
 */
public class HornetModel <T extends AbstractDroneEntity> extends EntityModel<T> {
	/**
	 * Root of the part tree; its two rotation fields hold tilt state that m_6973_ reads back and
	 * overwrites on every call.
	 */
	private final ModelPart body;
	/**
	 * BL and BR hang directly off body at x = 10 and x = -10; their flags follow rotor health
	 * slots 2 and 3.
	 */
	private final ModelPart BL;
	private final ModelPart BR;
	private final ModelPart FL;
	private final ModelPart FLShield;
	/**
	 * Shield parts are children of FL and FR, so their flags are set separately from their
	 * parents' flags.
	 */
	private final ModelPart FR;
	private final ModelPart FRShield;

	
	/**
	 * Each name must match one declared in createBodyLayer; the shields are looked up on FL and FR
	 * because they were declared there and not on body.
	 */
	public HornetModel(ModelPart root) {
		this.body = root.m_171324_("body");
		this.BL = body.m_171324_("BL");
		this.BR = body.m_171324_("BR");
		this.FL = body.m_171324_("FL");
		this.FLShield = FL.m_171324_("FLShield");
		this.FR = body.m_171324_("FR");
		this.FRShield = FR.m_171324_("FRShield");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The body pivot is at y = 20; every part offset below is relative to this point.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(10, 32).m_171488_(-4.0F, -4.0F, -5.0F, 3.0F, 4.0F, 12.0F, new CubeDeformation(0.0F))
				.m_171514_(10, 32).m_171480_().m_171488_(1.0F, -4.0F, -5.0F, 3.0F, 4.0F, 12.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(4, 28).m_171488_(-2.0F, -7.0F, -8.0F, 4.0F, 6.0F, 16.0F, new CubeDeformation(0.0F))
				.m_171514_(7, 56).m_171488_(-1.0F, -1.0F, -6.0F, 2.0F, 2.0F, 14.0F, new CubeDeformation(0.0F))
				.m_171514_(9, 8).m_171488_(-3.0F, 1.0F, -7.0F, 6.0F, 3.0F, 14.0F, new CubeDeformation(0.0F))
				.m_171514_(90, 60).m_171488_(3.0F, 1.0F, -7.0F, 1.0F, 1.0F, 14.0F, new CubeDeformation(0.0F))
				.m_171514_(90, 60).m_171480_().m_171488_(-4.0F, 1.0F, -7.0F, 1.0F, 1.0F, 14.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 20.0F, 0.0F));

		// Rotations are in radians: 0.6109 is about 35 degrees and 0.0873 about 5 degrees.
		body.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(48, 69).m_171488_(-1.5F, -6.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 8.25F, 3.65F, 0.6109F, 0.0F, 0.0F));

		body.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(64, 66).m_171488_(-2.0F, -3.5F, 2.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 10.1813F, -0.7875F, 0.0873F, 0.0F, 0.0F));

		body.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(60, 0).m_171488_(-0.5F, -1.5F, -6.0F, 1.0F, 1.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 9.8812F, -0.7875F, 0.0873F, 0.0F, 0.0F));

		body.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(60, 15).m_171488_(0.0F, -1.0F, -4.75F, 0.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 8.1312F, -0.7875F, 0.0873F, 0.0F, 0.0F));

		// cube_r5 to cube_r8 are four 6 by 1 by 2 boxes turned plus or minus 0.7854 rad (45
		// degrees) about y, placed at x = plus or minus 6.5 or 7.
		body.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(48, 66).m_171480_().m_171488_(-1.0F, -0.5F, -1.0F, 6.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-6.5F, -2.0F, 6.75F, 0.0F, 0.7854F, 0.0F));

		body.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(48, 66).m_171488_(-5.0F, -0.5F, -1.0F, 6.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.5F, -2.0F, 6.75F, 0.0F, -0.7854F, 0.0F));

		body.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(48, 66).m_171488_(-5.0F, -0.5F, -1.0F, 6.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.0F, -2.0F, -6.0F, 0.0F, 0.7854F, 0.0F));

		body.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(48, 66).m_171480_().m_171488_(-1.0F, -0.5F, -1.0F, 6.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-7.0F, -2.0F, -6.0F, 0.0F, -0.7854F, 0.0F));

		body.m_171599_("BL", CubeListBuilder.m_171558_().m_171514_(48, 59).m_171488_(-4.5F, -2.0F, 0.75F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F))
				.m_171514_(68, 59).m_171488_(-3.5F, 0.0F, 1.75F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(10.0F, -1.0F, 4.5F));

		body.m_171599_("BR", CubeListBuilder.m_171558_().m_171514_(48, 59).m_171480_().m_171488_(-0.5F, -2.0F, 0.75F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(68, 59).m_171480_().m_171488_(0.5F, 0.0F, 1.75F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-10.0F, -1.0F, 4.5F));

		// FL's boxes span x -2 to 5 from a pivot at 8, covering 6 to 13. FR's boxes span -7 to 0
		// from a pivot at -6, covering -13 to -6, so the pair mirrors across x = 0 even though the
		// pivots differ.
		PartDefinition FL = body.m_171599_("FL", CubeListBuilder.m_171558_().m_171514_(48, 50).m_171488_(-2.0F, -7.0F, -2.0F, 7.0F, 2.0F, 7.0F, new CubeDeformation(0.0F))
				.m_171514_(60, 9).m_171488_(-1.0F, -5.0F, -1.0F, 5.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(8.0F, 4.0F, -8.0F));

		// The shield shares FL's pivot, so it moves with FL. Its box (y -9 to -4) encloses FL's
		// top box (y -7 to -5) over the same x and z extent, and the 0.1 growth keeps the two sets
		// of faces from coinciding.
		FL.m_171599_("FLShield", CubeListBuilder.m_171558_().m_171514_(90, 4).m_171488_(-2.0F, -9.0F, -2.0F, 7.0F, 5.0F, 7.0F, new CubeDeformation(0.1F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition FR = body.m_171599_("FR", CubeListBuilder.m_171558_().m_171514_(48, 50).m_171480_().m_171488_(-7.0F, -7.0F, -2.0F, 7.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(60, 9).m_171480_().m_171488_(-6.0F, -5.0F, -1.0F, 5.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-6.0F, 4.0F, -8.0F));

		FR.m_171599_("FRShield", CubeListBuilder.m_171558_().m_171514_(90, 4).m_171480_().m_171488_(-7.0F, -9.0F, -2.0F, 7.0F, 5.0F, 7.0F, new CubeDeformation(0.1F)).m_171555_(false), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		
		// The texture offsets above, which reach up to 90 and 69, are laid out within this 128 by
		// 128 area.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) 
	{
		// Slots 0 and 1 drive FL and FR; each flag is true while that rotor's health is above 0.
		FL.f_104207_ = entity.getRotorHealth(0) > 0;
		FR.f_104207_ = entity.getRotorHealth(1) > 0;
		// Shields need health above 10. At health 5, FL's flag is true but FLShield's is false,
		// and at exactly 10 the shield flag is still false.
		FLShield.f_104207_ = entity.getRotorHealth(0) > 10;
		FRShield.f_104207_ = entity.getRotorHealth(1) > 10;
		BL.f_104207_ = entity.getRotorHealth(2) > 0;
		BR.f_104207_ = entity.getRotorHealth(3) > 0;
		// A velocity component of 0.1 gives 0.1 * 50 = 5 degrees, about 0.0873 rad. At 0.8 the
		// tilt reaches 40 degrees and is held at bound, about 0.698 rad.
		float bound = 40 * 0.017453292F; // 40 degrees, in radians like the tilts it bounds
		// tilt the body towards the local horizontal velocity (degrees to radians), smoothed against the current rotation
		body.f_104203_ = Mth.m_14036_(Mth.m_14179_(0.975f, (float)(entity.localHorizontalVelocity().f_82470_*50.0F*0.017453292519943295), body.f_104203_), -bound, bound);
		// These are the same steps for the other velocity component, written to the other rotation
		// field; each axis is clamped to plus or minus bound on its own.
		body.f_104205_ = Mth.m_14036_(Mth.m_14179_(0.975f, (float)(entity.localHorizontalVelocity().f_82471_*50.0F*0.017453292519943295), body.f_104205_), -bound, bound);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
		// Only body is passed on here; every other part was declared beneath it, so each is
		// reached through body along with the flags set in m_6973_.
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, r, g, b, a);
	}
}
