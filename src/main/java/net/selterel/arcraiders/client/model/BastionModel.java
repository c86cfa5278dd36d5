/*
 * Builds, poses and draws the multi-part model for BastionEntity. createBodyLayer defines a tree
 * under one root: a body carrying a head, which carries a gun, plus six two-segment legs in
 * mirrored pairs, on a 512 by 512 texture. The constructor walks that tree by the same string
 * keys. Each frame the animation override first runs one pass over every part. It then writes the
 * head yaw and gun pitch, and on the ground the walk animation. The render override draws only the
 * root, which brings all children with it.
 */
package net.selterel.arcraiders.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.selterel.arcraiders.client.model.anim.BastionAnimations;
import net.selterel.arcraiders.common.entity.BastionEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class BastionModel extends HierarchicalModel<BastionEntity> {
	/**
	 * Root of the tree: the one part drawn directly and the one m_142109_ returns for the
	 * per-frame pass.
	 */
	private final ModelPart bastion;
	private final ModelPart body;
	private final ModelPart head;
	private final ModelPart gun;
	/**
	 * Legs pair up as leg/leg8, leg2/leg7 and leg3/leg6. Each legpN is the lower segment fetched
	 * from one of them, so it follows that leg's rotation.
	 */
	private final ModelPart leg;
	private final ModelPart legp;
	private final ModelPart leg8;
	private final ModelPart legp14;
	private final ModelPart leg2;
	private final ModelPart legp2;
	private final ModelPart leg7;
	private final ModelPart legp13;
	private final ModelPart leg3;
	private final ModelPart legp11;
	private final ModelPart leg6;
	private final ModelPart legp12;
	
	/**
	 * Lookups go parent before child, since each child is fetched from the part just returned.
	 */
	public BastionModel(ModelPart root){
		this.bastion = root.m_171324_("bastion");
		this.body = bastion.m_171324_("body");
		this.head = body.m_171324_("head");
		this.gun = head.m_171324_("gun");
		this.leg = bastion.m_171324_("leg");
		this.legp = leg.m_171324_("legp");
		this.leg8 = bastion.m_171324_("leg8");
		this.legp14 = leg8.m_171324_("legp14");
		this.leg2 = bastion.m_171324_("leg2");
		this.legp2 = leg2.m_171324_("legp2");
		this.leg7 = bastion.m_171324_("leg7");
		this.legp13 = leg7.m_171324_("legp13");
		this.leg3 = bastion.m_171324_("leg3");
		this.legp11 = leg3.m_171324_("legp11");
		this.leg6 = bastion.m_171324_("leg6");
		this.legp12 = leg6.m_171324_("legp12");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The root holds no boxes of its own. Its offset (0, 2, -4.5) shifts the whole tree.
		PartDefinition bastion = partdefinition.m_171599_("bastion", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, -4.5F));
		PartDefinition body = bastion.m_171599_("body",
				CubeListBuilder.m_171558_().m_171514_(17, 68).m_171488_(-17.0F, 1.0F, -11.0F, 35.0F, 3.0F, 31.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		body.m_171599_("cube_r1",
				CubeListBuilder.m_171558_()
						.m_171514_(23, 230).m_171480_().m_171488_(-8.0F, -3.0F, 12.0F, 26.0F, 6.0F, 12.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-18.0F, 6.0F, -6.0F, 0.0F, 1.5708F, 0.0F));
		// -0.7854 is -45 degrees about Y, so this 38 by 38 square turns diagonal. With its pivot
		// at y 29 and the box from -25 to -15, it spans y 4 to 14, directly below the body plate
		// at y 1 to 4.
		body.m_171599_("cube_r2",
				CubeListBuilder.m_171558_()
						.m_171514_(169, 398).m_171488_(-18.5F, -25.0F, -18.5F, 38.0F, 10.0F, 38.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 29.0F, 3.0F, 0.0F, -0.7854F, 0.0F));
		// z 4.5 cancels the root's -4.5, so the head's yaw pivot lands at z 0 of model space. The
		// side boxes (x -16..-2 and 2..16) share a top face at y -26 with the centre box (x
		// -6..6). The 0.001 and -0.001 deformations keep those faces out of one plane.
		PartDefinition head = body.m_171599_("head",
				CubeListBuilder.m_171558_()
						.m_171514_(117, 95).m_171488_(-13.0F, -18.0F, -25.5F, 26.0F, 17.0F, 42.0F, new CubeDeformation(0.0F))
						.m_171514_(238, 174).m_171488_(-6.0F, -16.0F, 16.5F, 12.0F, 4.0F, 7.0F, new CubeDeformation(0.0F))
						.m_171514_(300, 195).m_171488_(-3.0F, -12.0F, 16.5F, 6.0F, 11.0F, 6.0F, new CubeDeformation(0.0F))
						.m_171514_(422, 242).m_171488_(-13.0F, -30.0F, 9.3812F, 26.0F, 14.0F, 18.0F, new CubeDeformation(0.0F))
						.m_171514_(125, 180).m_171488_(-16.0F, -26.0F, -21.6F, 14.0F, 10.0F, 42.0F, new CubeDeformation(0.001F))
						.m_171514_(102, 242).m_171488_(-8.0F, -29.0F, -12.5F, 16.0F, 3.0F, 17.0F, new CubeDeformation(0.0F))
						.m_171514_(193, 44).m_171488_(-6.0F, -26.0F, -23.5F, 12.0F, 8.0F, 40.0F, new CubeDeformation(-0.001F))
						.m_171514_(420, 225).m_171488_(6.0F, -24.0F, -21.5F, 7.0F, 6.0F, 38.0F, new CubeDeformation(0.0F))
						.m_171514_(119, 112).m_171480_().m_171488_(-13.0F, -1.0F, -18.5F, 26.0F, 2.0F, 40.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(420, 225).m_171480_().m_171488_(-13.0F, -24.0F, -21.5F, 7.0F, 6.0F, 38.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(125, 180).m_171480_().m_171488_(2.0F, -26.0F, -21.6F, 14.0F, 10.0F, 42.0F, new CubeDeformation(0.001F)).m_171555_(false),
				PartPose.m_171419_(0.0F, 0.0F, 4.5F));
		// cube_r3/cube_r4, cube_r8/cube_r5 and cube_r7/cube_r6 are mirrored pairs. Each partner
		// negates the X offset (25 against -25) and the Y and Z rotations, while the X tilt of
		// 0.1654 stays the same.
		head.m_171599_("cube_r3",
				CubeListBuilder.m_171558_()
						.m_171514_(87, 205).m_171488_(-11.0F, -22.0F, -21.0F, 3.0F, 10.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(25.0F, 4.0F, -9.5F, 0.1654F, 0.1491F, 0.1585F));
		head.m_171599_("cube_r4",
				CubeListBuilder.m_171558_()
						.m_171514_(87, 205).m_171480_().m_171488_(8.0F, -22.0F, -21.0F, 3.0F, 10.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-25.0F, 4.0F, -9.5F, 0.1654F, -0.1491F, -0.1585F));
		head.m_171599_("cube_r5",
				CubeListBuilder.m_171558_()
						.m_171514_(339, 403).m_171480_().m_171488_(0.0F, -31.0F, -19.0F, 17.0F, 24.0F, 49.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-25.0F, 4.0F, -4.5F, 0.1654F, -0.1491F, -0.1585F));
		head.m_171599_("cube_r6",
				CubeListBuilder.m_171558_()
						.m_171514_(75, 285).m_171480_().m_171488_(2.0F, -26.0F, -24.0F, 10.0F, 17.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-24.0F, 4.0F, -4.5F, 0.1654F, -0.1491F, -0.1585F));
		head.m_171599_("cube_r7",
				CubeListBuilder.m_171558_()
						.m_171514_(75, 285).m_171488_(-12.0F, -26.0F, -24.0F, 10.0F, 17.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(24.0F, 4.0F, -4.5F, 0.1654F, 0.1491F, 0.1585F));
		head.m_171599_("cube_r8",
				CubeListBuilder.m_171558_()
						.m_171514_(339, 403).m_171488_(-17.0F, -31.0F, -19.0F, 17.0F, 24.0F, 49.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(25.0F, 4.0F, -4.5F, 0.1654F, 0.1491F, 0.1585F));
		// The pivot's z of -25.5 is the head box's front face. Pitch therefore swings the barrel,
		// which runs from z -15 to -4 relative to the pivot, about the point where it leaves the
		// head.
		head.m_171599_("gun",
				CubeListBuilder.m_171558_()
						.m_171514_(132, 119).m_171488_(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
						.m_171514_(201, 25).m_171488_(-1.0F, -1.0F, -15.0F, 2.0F, 2.0F, 11.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -8.0F, -25.5F));
		// The front pair sits at z -13, on the gun's side. leg8 negates this leg's X offset (11 to
		// -11) and its Y and Z rotations (0.7682 to -0.7682, -0.4764 to 0.4764), and reflects the
		// box X ranges (-1..16 becomes -16..1).
		PartDefinition leg = bastion.m_171599_("leg",
				CubeListBuilder.m_171558_()
						.m_171514_(170, 239).m_171488_(-1.0F, -3.0F, -4.0F, 17.0F, 9.0F, 9.0F, new CubeDeformation(0.0F))
						.m_171514_(314, 157).m_171488_(16.0F, -2.0F, -2.0F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(11.0F, 8.0F, -13.0F, -0.3499F, 0.7682F, -0.4764F));
		// The pivot at x 18.15 lies inside the knob spanning x 16 to 21, with a 0.2618 (15 degree)
		// roll. The mirrored segments use -18.15 and -0.2618.
		leg.m_171599_("legp",
				CubeListBuilder.m_171558_()
						.m_171514_(246, 92).m_171488_(-0.15F, -4.0F, -4.0F, 9.0F, 11.0F, 9.0F, new CubeDeformation(0.0F))
						.m_171514_(304, 104).m_171488_(7.85F, 2.0F, -2.0F, 2.0F, 9.0F, 5.0F, new CubeDeformation(0.0F))
						.m_171514_(164, 73).m_171488_(2.0F, 6.9F, -3.0F, 6.0F, 11.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(18.15F, 3.0F, 0.0F, 0.0F, 0.0F, 0.2618F));
		PartDefinition leg8 = bastion.m_171599_("leg8",
				CubeListBuilder.m_171558_()
						.m_171514_(170, 239).m_171480_().m_171488_(-16.0F, -3.0F, -4.0F, 17.0F, 9.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(314, 157).m_171480_().m_171488_(-21.0F, -2.0F, -2.0F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-11.0F, 8.0F, -13.0F, -0.3499F, -0.7682F, 0.4764F));
		leg8.m_171599_("legp14",
				CubeListBuilder.m_171558_()
						.m_171514_(246, 92).m_171480_().m_171488_(-8.85F, -4.0F, -4.0F, 9.0F, 11.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(304, 104).m_171480_().m_171488_(-9.85F, 2.0F, -2.0F, 2.0F, 9.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(164, 73).m_171480_().m_171488_(-8.0F, 6.9F, -3.0F, 6.0F, 11.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-18.15F, 3.0F, 0.0F, 0.0F, 0.0F, -0.2618F));
		// The rear pair sits at z 22. Its boxes are shifted 3 units in X (knob at 13..18), but
		// legp2 keeps the shared pivot x 18.15, so its boxes are shifted by the same 3 to match.
		PartDefinition leg2 = bastion.m_171599_("leg2",
				CubeListBuilder.m_171558_()
						.m_171514_(170, 239).m_171488_(-4.0F, -3.0F, -5.0F, 17.0F, 9.0F, 9.0F, new CubeDeformation(0.0F))
						.m_171514_(314, 157).m_171488_(13.0F, -2.0F, -3.0F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(14.0F, 8.0F, 22.0F, 0.2526F, -0.6105F, -0.4142F));
		leg2.m_171599_("legp2",
				CubeListBuilder.m_171558_()
						.m_171514_(246, 92).m_171488_(-3.15F, -4.0F, -5.0F, 9.0F, 11.0F, 9.0F, new CubeDeformation(0.0F))
						.m_171514_(304, 104).m_171488_(4.85F, 2.0F, -3.0F, 2.0F, 9.0F, 5.0F, new CubeDeformation(0.0F))
						.m_171514_(164, 73).m_171488_(-1.0F, 6.9F, -4.0F, 6.0F, 11.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(18.15F, 3.0F, 0.0F, 0.0F, 0.0F, 0.2618F));
		PartDefinition leg7 = bastion.m_171599_("leg7",
				CubeListBuilder.m_171558_()
						.m_171514_(170, 239).m_171480_().m_171488_(-13.0F, -3.0F, -5.0F, 17.0F, 9.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(314, 157).m_171480_().m_171488_(-18.0F, -2.0F, -3.0F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-14.0F, 8.0F, 22.0F, 0.2526F, 0.6105F, 0.4142F));
		leg7.m_171599_("legp13",
				CubeListBuilder.m_171558_()
						.m_171514_(246, 92).m_171480_().m_171488_(-5.85F, -4.0F, -5.0F, 9.0F, 11.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(304, 104).m_171480_().m_171488_(-6.85F, 2.0F, -3.0F, 2.0F, 9.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(164, 73).m_171480_().m_171488_(-5.0F, 6.9F, -4.0F, 6.0F, 11.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-18.15F, 3.0F, 0.0F, 0.0F, 0.0F, -0.2618F));
		// The middle pair sits at z 5 and x ±20, tilted only by roll (-0.3612, and 0.3612 for
		// leg6).
		PartDefinition leg3 = bastion.m_171599_("leg3",
				CubeListBuilder.m_171558_()
						.m_171514_(170, 239).m_171488_(-1.0F, -3.0F, -5.0F, 17.0F, 9.0F, 9.0F, new CubeDeformation(0.0F))
						.m_171514_(314, 157).m_171488_(16.0F, -2.0F, -3.0F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(20.0F, 8.0F, 5.0F, 0.0F, 0.0F, -0.3612F));
		leg3.m_171599_("legp11",
				CubeListBuilder.m_171558_()
						.m_171514_(246, 92).m_171488_(-0.15F, -4.0F, -5.0F, 9.0F, 11.0F, 9.0F, new CubeDeformation(0.0F))
						.m_171514_(304, 104).m_171488_(7.85F, 2.0F, -3.0F, 2.0F, 9.0F, 5.0F, new CubeDeformation(0.0F))
						.m_171514_(164, 73).m_171488_(2.0F, 6.9F, -4.0F, 6.0F, 11.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(18.15F, 3.0F, 0.0F, 0.0F, 0.0F, 0.2618F));
		PartDefinition leg6 = bastion.m_171599_("leg6",
				CubeListBuilder.m_171558_()
						.m_171514_(170, 239).m_171480_().m_171488_(-16.0F, -3.0F, -5.0F, 17.0F, 9.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(314, 157).m_171480_().m_171488_(-21.0F, -2.0F, -3.0F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-20.0F, 8.0F, 5.0F, 0.0F, 0.0F, 0.3612F));
		leg6.m_171599_("legp12",
				CubeListBuilder.m_171558_()
						.m_171514_(246, 92).m_171480_().m_171488_(-8.85F, -4.0F, -5.0F, 9.0F, 11.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(304, 104).m_171480_().m_171488_(-9.85F, 2.0F, -3.0F, 2.0F, 9.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(164, 73).m_171480_().m_171488_(-8.0F, 6.9F, -4.0F, 6.0F, 11.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-18.15F, 3.0F, 0.0F, 0.0F, 0.0F, -0.2618F));
		// The head box at (422, 242), 26 wide and 18 deep, unwraps to 2 × (26 + 18) = 88 columns,
		// reaching 510 of the 512.
		return LayerDefinition.m_171565_(meshdefinition, 512, 512);
	}

	@Override
	public void m_6973_(BastionEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch) {
		// Applies m_233569_ to the root and every descendant before any angle below is written.
		// Placed after those lines, it would run over the new yaw, pitch and walk values.
		this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
		// Degrees to radians.
		this.head.f_104204_ = netHeadYaw * 0.017453292F;
		// netHeadYaw 90 gives the head 1.5708; headPitch -30 gives the gun -0.5236. Here yaw goes
		// to the head alone and pitch to the gun alone.
		this.gun.f_104203_ = headPitch * 0.017453292F;

        // The walk cycle only plays while standing on the ground.
        if (entity.m_20096_()) {
            this.m_267799_(BastionAnimations.WALK, limbSwing, limbSwingAmount, 4.f, 2.5f);
        }
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Each child is drawn under its parent's pose, so drawing the root covers every field
		// without rendering them one by one.
		bastion.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public ModelPart m_142109_() {
		return bastion;
	}

}
