/*
 * Defines and poses the block model for the leaper entity: a head block carrying four legs of
 * three segments each, hung from an empty root part. createBodyLayer builds the part tree with its
 * boxes and rest poses, and the constructor fetches the same parts back by name, so the names and
 * nesting in the two must stay in step. On each pose update every part is first returned to its
 * rest pose. The walk animation is then applied while entity.m_20096_() holds, and while the boost
 * counter is positive, particles of two types may be spawned behind the entity. Drawing goes
 * through the root part alone, which carries all its children.
 */
package net.selterel.arcraiders.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.selterel.arcraiders.client.model.anim.LeaperAnimations;
import net.selterel.arcraiders.common.entity.LeaperEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class LeaperModel extends HierarchicalModel<LeaperEntity> {
    /**
     * Root of the part tree; the root accessor, the reset pass and rendering all reach the other
     * parts through it.
     */
    private final ModelPart leaper;
    private final ModelPart head;
    private final ModelPart backLeft;
    private final ModelPart leg;
    private final ModelPart leg2;
    private final ModelPart leg3;
    private final ModelPart backRight;
    private final ModelPart leg4;
    private final ModelPart leg5;
    private final ModelPart leg6;
    private final ModelPart frontLeft;
    private final ModelPart leg10;
    private final ModelPart leg11;
    private final ModelPart leg12;
    private final ModelPart frontRight;
    private final ModelPart leg7;
    private final ModelPart leg8;
    private final ModelPart leg9;
    
    /**
     * Walks the tree top-down, taking each part from its parent by the name given in
     * createBodyLayer, so any renamed or moved part must be changed in both methods together.
     */
    public LeaperModel(ModelPart root) {
        this.leaper = root.m_171324_("leaper");
        this.head = leaper.m_171324_("head");
        this.backLeft = head.m_171324_("backLeft");
        this.leg = backLeft.m_171324_("leg");
        this.leg2 = leg.m_171324_("leg2");
        this.leg3 = leg2.m_171324_("leg3");
        this.backRight = head.m_171324_("backRight");
        this.leg4 = backRight.m_171324_("leg4");
        this.leg5 = leg4.m_171324_("leg5");
        this.leg6 = leg5.m_171324_("leg6");
        this.frontLeft = head.m_171324_("frontLeft");
        this.leg10 = frontLeft.m_171324_("leg10");
        this.leg11 = leg10.m_171324_("leg11");
        this.leg12 = leg11.m_171324_("leg12");
        this.frontRight = head.m_171324_("frontRight");
        this.leg7 = frontRight.m_171324_("leg7");
        this.leg8 = leg7.m_171324_("leg8");
        this.leg9 = leg8.m_171324_("leg9");
    }

    /**
     * Lays out one root, one head and four hip pivots under the head, each hip leading a chain of
     * upper, middle and foot segments, on a 128 by 128 texture. Left and right sides share boxes
     * and texture offsets, with x positions and y and z rotations negated. The front legs repeat
     * the back legs with the x rotation and some z offsets flipped.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.m_171576_();

        // Empty root lifted to y -10.25; the head below adds 30, placing the head pivot at y 19.75
        // in model space.
        PartDefinition leaper = partDefinition.m_171599_("leaper", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, -10.25F, 1.0F));

        // The head box spans x -6.5 to 8.5, centred on x 1, and the hip pivots below sit at 1 plus
        // or minus 4 at the back and 1 plus or minus 5 at the front. The second box repeats the
        // first with a 0.5 inflation, giving a 16 by 17 by 16 shell around it. It is followed by
        // two thin 11 by 1 by 11 plates at bottom and top and four 2 by 7 by 2 posts at the side
        // corners.
        PartDefinition head = leaper.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-6.5F, -38.0F, -11.0F, 15.0F, 16.0F, 15.0F, new CubeDeformation(0.0F))
                .m_171514_(25, 80).m_171488_(-6.5F, -38.0F, -11.0F, 15.0F, 16.0F, 15.0F, new CubeDeformation(0.5F))
                .m_171514_(61, 0).m_171488_(-4.5F, -22.0F, -9.0F, 11.0F, 1.0F, 11.0F, new CubeDeformation(0.0F))
                .m_171514_(61, 0).m_171488_(-4.5F, -39.0F, -9.0F, 11.0F, 1.0F, 11.0F, new CubeDeformation(0.0F))
                .m_171514_(26, 47).m_171488_(8.5F, -35.0F, -10.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(26, 47).m_171480_().m_171488_(-8.5F, -35.0F, -10.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(26, 47).m_171488_(8.5F, -35.0F, 1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(26, 47).m_171480_().m_171488_(-8.5F, -35.0F, 1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 30.0F, 0.0F));

        // Hip pivots carry no boxes; they only set where a leg chain starts and at what yaw, here
        // -0.5236 radians (about -30 degrees) for the back left, negated to +0.5236 for the back
        // right.
        PartDefinition backLeft = head.m_171599_("backLeft", CubeListBuilder.m_171558_(), PartPose.m_171423_(5.0F, -39.0F, 1.25F, 0.0F, -0.5236F, 0.0F));

        // The upper segment is 15 long along x plus a 2-long knob from 15 to 17, so the next
        // segment is pivoted at x 17, at its tip; it is tilted by 0.7854 radians (45 degrees)
        // about z.
        PartDefinition leg = backLeft.m_171599_("leg", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171488_(0.0F, -4.0F, -4.0F, 15.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(14, 47).m_171488_(15.0F, -3.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.7769F, 4.0F, 1.1854F, 0.3054F, -0.2182F, -0.7854F));

        // The middle segment, bent a further 0.2618 radians (15 degrees) about z, runs 26 long
        // down y; the foot segment below is pivoted at y 24, just short of its end.
        PartDefinition leg2 = leg.m_171599_("leg2", CubeListBuilder.m_171558_().m_171514_(46, 31).m_171488_(0.0F, -3.0F, -3.0F, 6.0F, 26.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(76, 37).m_171488_(6.0F, -3.0F, -2.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(34, 47).m_171488_(2.6565F, 22.6327F, -1.7172F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(17.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.2618F));

        // The foot segment is a 28-tall shaft with a 6 by 4 by 5 pad starting at y 27.9123, so the
        // pad caps its far end; it is bent a further 0.3927 radians (22.5 degrees).
        leg2.m_171599_("leg3", CubeListBuilder.m_171558_().m_171514_(0, 47).m_171488_(-0.2351F, -0.0877F, -2.2172F, 4.0F, 28.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(15, 55).m_171488_(3.7649F, -3.0877F, -1.7172F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(15, 69).m_171488_(-1.2351F, 27.9123F, -3.2172F, 6.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, 24.0F, 0.0F, 0.0F, 0.0F, 0.3927F));

        PartDefinition backRight = head.m_171599_("backRight", CubeListBuilder.m_171558_(), PartPose.m_171423_(-3.0F, -39.0F, 1.25F, 0.0F, 0.5236F, 0.0F));

        // The right-side upper segment mirrors leg: its boxes run from x -15 and -17 instead of 0
        // and 15, and its y and z rotations are negated, so the chain reaches out on the negative
        // x side.
        PartDefinition leg4 = backRight.m_171599_("leg4", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171480_().m_171488_(-15.0F, -4.0F, -4.0F, 15.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(14, 47).m_171480_().m_171488_(-17.0F, -3.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.7769F, 4.0F, 1.1854F, 0.3054F, 0.2182F, 0.7854F));

        PartDefinition leg5 = leg4.m_171599_("leg5", CubeListBuilder.m_171558_().m_171514_(46, 31).m_171480_().m_171488_(-6.0F, -3.0F, -3.0F, 6.0F, 26.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(76, 37).m_171480_().m_171488_(-9.0F, -3.0F, -2.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(34, 47).m_171480_().m_171488_(-4.6565F, 22.6327F, -1.7172F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-17.0F, -1.0F, 0.0F, 0.0F, 0.0F, -0.2618F));

        leg5.m_171599_("leg6", CubeListBuilder.m_171558_().m_171514_(0, 47).m_171480_().m_171488_(-3.7649F, -0.0877F, -2.2172F, 4.0F, 28.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(15, 55).m_171480_().m_171488_(-5.7649F, -3.0877F, -1.7172F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(15, 69).m_171480_().m_171488_(-4.7649F, 27.9123F, -3.2172F, 6.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.0F, 24.0F, 0.0F, 0.0F, 0.0F, -0.3927F));

        // Front hips sit 6.25 further toward negative z than the back ones (z -5 against 1.25) and
        // splay by 0.3927 radians instead of 0.5236.
        PartDefinition frontLeft = head.m_171599_("frontLeft", CubeListBuilder.m_171558_(), PartPose.m_171423_(6.0F, -39.75F, -5.0F, 0.0F, 0.3927F, 0.0F));

        // The front upper segment keeps the back one's boxes and differs only in pose: an x
        // rotation of -0.3054 instead of 0.3054 and a slightly shifted pivot, so it tilts the
        // opposite way about x.
        PartDefinition leg10 = frontLeft.m_171599_("leg10", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171488_(0.0F, -4.0F, -4.0F, 15.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(14, 47).m_171488_(15.0F, -3.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, 4.75F, -1.5F, -0.3054F, 0.2182F, -0.7854F));

        // Same boxes as leg2 except the z starts: the 2-deep knob runs -0.2828 to 1.7172 instead
        // of -1.7172 to 0.2828, which is the back box flipped across z = 0.
        PartDefinition leg11 = leg10.m_171599_("leg11", CubeListBuilder.m_171558_().m_171514_(46, 31).m_171488_(0.0F, -3.0F, -3.0F, 6.0F, 26.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(76, 37).m_171488_(6.0F, -3.0F, -2.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(34, 47).m_171488_(2.6565F, 22.6327F, -0.2828F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(17.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.2618F));

        leg11.m_171599_("leg12", CubeListBuilder.m_171558_().m_171514_(0, 47).m_171488_(-0.2351F, -0.0877F, -0.7828F, 4.0F, 28.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(15, 55).m_171488_(3.7649F, -3.0877F, -0.2828F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(15, 69).m_171488_(-1.2351F, 27.9123F, -1.7828F, 6.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, 24.0F, 0.0F, 0.0F, 0.0F, 0.3927F));

        PartDefinition frontRight = head.m_171599_("frontRight", CubeListBuilder.m_171558_(), PartPose.m_171423_(-4.0F, -39.75F, -5.0F, 0.0F, -0.3927F, 0.0F));

        PartDefinition leg7 = frontRight.m_171599_("leg7", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171480_().m_171488_(-15.0F, -4.0F, -4.0F, 15.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(14, 47).m_171480_().m_171488_(-17.0F, -3.0F, -2.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-3.0F, 4.75F, -1.5F, -0.3054F, -0.2182F, 0.7854F));

        PartDefinition leg8 = leg7.m_171599_("leg8", CubeListBuilder.m_171558_().m_171514_(46, 31).m_171480_().m_171488_(-6.0F, -3.0F, -3.0F, 6.0F, 26.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(76, 37).m_171480_().m_171488_(-9.0F, -3.0F, -2.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(34, 47).m_171480_().m_171488_(-4.6565F, 22.6327F, -0.2828F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-17.0F, -1.0F, 0.0F, 0.0F, 0.0F, -0.2618F));

        leg8.m_171599_("leg9", CubeListBuilder.m_171558_().m_171514_(0, 47).m_171480_().m_171488_(-3.7649F, -0.0877F, -0.7828F, 4.0F, 28.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(15, 55).m_171480_().m_171488_(-5.7649F, -3.0877F, -0.2828F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(15, 69).m_171480_().m_171488_(-4.7649F, 27.9123F, -1.7828F, 6.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.0F, 24.0F, 0.0F, 0.0F, 0.0F, -0.3927F));

        return LayerDefinition.m_171565_(meshDefinition, 128, 128);
    }

    /**
     * Resets, animates, then possibly spawns particles; the reset must come first, or the walk
     * pose would be applied on top of an earlier one.
     */
    @Override
    public void m_6973_(LeaperEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part under the root is passed to m_233569_ before any animation, so when the walk
        // branch is skipped the parts stay at their rest poses.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // The walk animation is driven by limbSwing and limbSwingAmount, each scaled by 2.5, and
        // runs only while entity.m_20096_() is true.
        if(entity.m_20096_()) {
            this.m_267799_(LeaperAnimations.WALK, limbSwing, limbSwingAmount, 2.5F, 2.5F);
        }
        // Particles are attempted only while the boost counter is positive; delta is the reversed
        // velocity normalised and then scaled by 0.4, so it has length 0.4 before the x and z
        // jitter.
        if(entity.getBoostTick() > 0) {
            // Particles drift opposite to the current movement while boosting
            Vec3 delta = entity.m_20184_().m_82548_().m_82541_().m_82542_(0.4, 0.4, 0.4);
            // Spawn position is the entity's x and z, each moved by up to 0.25 either way, and 2.0
            // above its y. The velocity gets the same kind of x and z jitter, while y is kept. The
            // 0.9 threshold makes this type more frequent than the one below, at 0.95.
            if(entity.m_217043_().m_188501_() > 0.9F) {
                entity.m_9236_().m_6493_(ParticleTypes.f_123744_, true,
          entity.m_20185_() + rFloat(entity.m_217043_(), 0.25F), entity.m_20186_() + 2.0, entity.m_20189_() + rFloat(entity.m_217043_(), 0.25F),
                        delta.f_82479_ + rFloat(entity.m_217043_(), 0.25F), delta.f_82480_, delta.f_82481_ + rFloat(entity.m_217043_(), 0.25F));
            }
            // The rarer second particle type uses the same position and velocity rules; each
            // jitter term is a fresh draw, so the two particles do not share offsets.
            if(entity.m_217043_().m_188501_() > 0.95F) {
                entity.m_9236_().m_6493_(ParticleTypes.f_123755_, true,
          entity.m_20185_() + rFloat(entity.m_217043_(), 0.25F), entity.m_20186_() + 2.0, entity.m_20189_() + rFloat(entity.m_217043_(), 0.25F),
                        delta.f_82479_ + rFloat(entity.m_217043_(), 0.25F), delta.f_82480_, delta.f_82481_ + rFloat(entity.m_217043_(), 0.25F));
            }
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only the root is drawn; its children are drawn through it with the same light, overlay
        // and colour arguments.
        leaper.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public ModelPart m_142109_() {
        return this.leaper;
    }

    // Random value between -multiplier and multiplier
    private float rFloat(RandomSource random, float multiplier) {
        // The sign comes from one draw and the magnitude from another, so each call uses two
        // random values; with multiplier 0.25, a magnitude draw of 0.5 gives 0.125 or -0.125.
        return random.m_188499_() ? random.m_188501_() * multiplier : -random.m_188501_() * multiplier;
    }
}
