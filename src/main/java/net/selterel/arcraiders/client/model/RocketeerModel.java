/*
 * Builds the rocketeer's part tree and poses it on each call from entity state. createBodyLayer
 * defines the tree: a root, then body, which holds a turret with two rockets and two side frames
 * with two rotors each. The constructor looks up the same tree by name, so a renamed or moved part
 * must change in both places. m_6973_ reads rotor health, local horizontal velocity and head
 * angles from the entity and writes them into the stored parts, and m_7695_ then draws the tree
 * from its root. Tilts carry over between calls, because each new tilt is computed from the part's
 * previous value.
 */
package net.selterel.arcraiders.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.selterel.arcraiders.common.entity.RocketeerEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class RocketeerModel extends EntityModel<RocketeerEntity> {
	private final ModelPart rocketeer;
	private final ModelPart body;
	private final ModelPart turret;
	private final ModelPart rocket;
	private final ModelPart rocket2;
	/**
	 * bone holds FR and BR, and bone2 holds FL and BL; the cube_r parts under them get no fields
	 * because nothing here poses them.
	 */
	private final ModelPart bone;
	private final ModelPart FR;
	private final ModelPart BR;
	private final ModelPart bone2;
	private final ModelPart FL;
	private final ModelPart BL;

	/**
	 * Each lookup starts from a part fetched just before it, so the order follows the tree, and
	 * every name must match a string given in createBodyLayer.
	 */
	public RocketeerModel(ModelPart root) {
		this.rocketeer = root.m_171324_("rocketeer");
		this.body = this.rocketeer.m_171324_("body");
		this.turret = this.body.m_171324_("turret");
		this.rocket = this.turret.m_171324_("rocket");
		this.rocket2 = this.turret.m_171324_("rocket2");
		this.bone = this.body.m_171324_("bone");
		this.FR = this.bone.m_171324_("FR");
		this.BR = this.bone.m_171324_("BR");
		this.bone2 = this.body.m_171324_("bone2");
		this.FL = this.bone2.m_171324_("FL");
		this.BL = this.bone2.m_171324_("BL");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The root sits at 0, 20, 3 and is turned 3.1416 rad, a half turn, about its second axis;
		// its first and third angles start at zero and are later overwritten by the tilts.
		PartDefinition rocketeer = partdefinition.m_171599_("rocketeer", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 20.0F, 3.0F, 0.0F, 3.1416F, 0.0F));

		PartDefinition body = rocketeer.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-12.0F, -12.0F, -14.0F, 24.0F, 12.0F, 28.0F, new CubeDeformation(0.0F))
		.m_171514_(46, 124).m_171488_(-4.0F, -10.0F, 14.0F, 8.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(46, 109).m_171488_(-6.0F, -12.0F, -19.0F, 12.0F, 10.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition turret = body.m_171599_("turret", CubeListBuilder.m_171558_().m_171514_(0, 127).m_171488_(-3.0F, -1.25F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 106).m_171488_(-5.0F, 4.75F, -6.5F, 10.0F, 8.0F, 13.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 1.5F, -0.2182F, 0.0F, 0.0F));

		turret.m_171599_("rocket", CubeListBuilder.m_171558_().m_171514_(104, 0).m_171488_(3.0F, -3.25F, -6.0F, 7.0F, 7.0F, 16.0F, new CubeDeformation(0.0F))
		.m_171514_(54, 82).m_171488_(0.0F, -1.25F, -2.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 8.0F, -1.5F, 0.1745F, 0.0F, 0.0F));

		// rocket2 repeats rocket on the other side: pose x is -5 instead of 5 and the box x ranges
		// are negated (3 to 10 becomes -10 to -3), with m_171480_ before each box and
		// m_171555_(false) after it.
		turret.m_171599_("rocket2", CubeListBuilder.m_171558_().m_171514_(104, 0).m_171480_().m_171488_(-10.0F, -3.25F, -6.0F, 7.0F, 7.0F, 16.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(54, 82).m_171480_().m_171488_(-3.0F, -1.25F, -2.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.0F, 8.0F, -1.5F, 0.1745F, 0.0F, 0.0F));

		PartDefinition bone = body.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(0.0F, -8.0F, -13.0F, 13.0F, 16.0F, 26.0F, new CubeDeformation(0.0F))
		.m_171514_(108, 99).m_171488_(0.0F, -5.0F, 13.0F, 7.0F, 10.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.0F, -6.0F, 3.0F, 0.0F, 0.1745F, 0.0F));

		bone.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(108, 89).m_171488_(-1.0F, -2.0F, -2.0F, 17.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(13.0F, -4.0F, 7.0F, 0.0F, -0.48F, 0.0F));

		bone.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(118, 118).m_171488_(0.0F, 0.0F, -3.0F, 13.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.0F, -4.0F, -6.0F, 0.0F, 0.48F, 0.0F));

		bone.m_171599_("FR", CubeListBuilder.m_171558_().m_171514_(104, 23).m_171488_(-7.0F, -9.0F, 1.0F, 11.0F, 2.0F, 11.0F, new CubeDeformation(0.0F))
		.m_171514_(78, 67).m_171488_(-9.0F, -16.0F, -1.0F, 15.0F, 7.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(35.0F, 9.0F, 7.0F));

		bone.m_171599_("BR", CubeListBuilder.m_171558_().m_171514_(80, 118).m_171488_(-7.0F, -9.0F, -12.0F, 10.0F, 2.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(57, 92).m_171488_(-8.0F, -14.0F, -14.0F, 12.0F, 5.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(30.0F, 9.0F, -5.0F));

		// bone2 mirrors bone and its children: pose x is -12 against 12, FL is at -35 against FR
		// at 35, BL is at -30 against BR at 30, and the second-angle values 0.1745 and 0.48 flip
		// sign, so a change to one side needs the matching change on the other.
		PartDefinition bone2 = body.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171480_().m_171488_(-13.0F, -8.0F, -13.0F, 13.0F, 16.0F, 26.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(108, 99).m_171480_().m_171488_(-7.0F, -5.0F, 13.0F, 7.0F, 10.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-12.0F, -6.0F, 3.0F, 0.0F, -0.1745F, 0.0F));

		bone2.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(108, 89).m_171480_().m_171488_(-16.0F, -2.0F, -2.0F, 17.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-13.0F, -4.0F, 7.0F, 0.0F, 0.48F, 0.0F));

		bone2.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(118, 118).m_171480_().m_171488_(-13.0F, 0.0F, -3.0F, 13.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-12.0F, -4.0F, -6.0F, 0.0F, -0.48F, 0.0F));

		bone2.m_171599_("FL", CubeListBuilder.m_171558_().m_171514_(104, 23).m_171480_().m_171488_(-4.0F, -9.0F, 1.0F, 11.0F, 2.0F, 11.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(78, 67).m_171480_().m_171488_(-6.0F, -16.0F, -1.0F, 15.0F, 7.0F, 15.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-35.0F, 9.0F, 7.0F));

		bone2.m_171599_("BL", CubeListBuilder.m_171558_().m_171514_(80, 118).m_171480_().m_171488_(-3.0F, -9.0F, -12.0F, 10.0F, 2.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(57, 92).m_171480_().m_171488_(-4.0F, -14.0F, -14.0F, 12.0F, 5.0F, 12.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-30.0F, 9.0F, -5.0F));
		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}

	@Override
	public void m_6973_(RocketeerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Each rotor's flag comes from its own health index: 0 FL, 1 FR, 2 BL, 3 BR; a health of
		// zero or below clears the flag.
		FL.f_104207_ = entity.getRotorHealth(0) > 0;
		FR.f_104207_ = entity.getRotorHealth(1) > 0;
		BL.f_104207_ = entity.getRotorHealth(2) > 0;
		BR.f_104207_ = entity.getRotorHealth(3) > 0;
		
		float maxRotation = entity.maxRotationAmount() * ((float)Math.PI / 180F); // degrees to radians, like the tilts it bounds
		// The target is the first velocity component times 75 degrees per unit, negated and
		// converted to radians, so 0.1 gives -7.5°, about -0.131 rad; it is combined with the
		// previous tilt using weight 0.975 and then bounded to plus or minus maxRotation.
		rocketeer.f_104203_ = Mth.m_14036_(Mth.m_14179_(0.975F, (float)(-(entity.localHorizontalVelocity().f_82470_ * 75) * (Math.PI / 180.0)), rocketeer.f_104203_), -maxRotation, maxRotation); // forward/backward tilt
		// The other component is used without negation, so 0.1 targets +0.131 rad; because the
		// previous tilt feeds each new one, the result depends on earlier calls as well as the
		// current velocity.
		rocketeer.f_104205_ = Mth.m_14036_(Mth.m_14179_(0.975F, (float)((entity.localHorizontalVelocity().f_82471_ * 75) * (Math.PI / 180.0)), rocketeer.f_104205_), -maxRotation, maxRotation); // left/right tilt
		// Body pitch is subtracted so the turret holds the head pitch while the body tilts. For
		// example, headPitch 10° (0.175 rad) with body pitch 0.05 gives 0.125. The root's yaw is
		// its constant half turn, which the turret turns with already, so the head yaw is taken
		// as is. This assignment overwrites the turret's built-in pitch of -0.2182.
		turret.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
		turret.f_104203_ = headPitch * ((float)Math.PI / 180F) - (rocketeer.f_104203_);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only the root gets the pose stack and colour values; every other part is reached as one
		// of its descendants.
		rocketeer.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
