/*
 * Builds the shredder's part tree, a head and a body under one root part, and poses it on each
 * call. m_6973_ tilts the root from the entity's local horizontal velocity, turns the head by the
 * head yaw and bobs the root on a sine wave of the entity's tick count. It also sometimes spawns
 * two kinds of particles at the entity, and m_7695_ then draws the whole tree from the root. The
 * tilts carry over between calls, since each new tilt is computed from the root's previous value.
 */
package net.selterel.arcraiders.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.selterel.arcraiders.common.entity.ShredderEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class ShredderModel extends EntityModel<ShredderEntity> {
	private final ModelPart shredder;
	private final ModelPart head;
	private final ModelPart body;

	public ShredderModel(ModelPart root) {
		// Only shredder, head and body get fields; cube_r1 to cube_r3 hang under body and are
		// never posed here.
		this.shredder = root.m_171324_("shredder");
		this.head = this.shredder.m_171324_("head");
		this.body = this.shredder.m_171324_("body");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition shredder = partdefinition.m_171599_("shredder", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 22.0F, 0.0F));

		shredder.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(2, 0).m_171488_(-6.0F, -28.0F, -7.0F, 12.0F, 5.0F, 14.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 111).m_171488_(0.0F, -23.0F, -7.0F, 6.0F, 2.0F, 14.0F, new CubeDeformation(0.0F))
		.m_171514_(32, 93).m_171488_(-4.0F, -23.0F, -4.0F, 4.0F, 2.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(49, 111).m_171488_(-6.0F, -23.0F, -7.0F, 2.0F, 2.0F, 14.0F, new CubeDeformation(0.0F))
		.m_171514_(48, 25).m_171488_(1.0F, -29.0F, -8.0F, 4.0F, 5.0F, 16.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 52).m_171488_(-5.0F, -30.0F, -7.0F, 5.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -1.0F, 0.0F));

		PartDefinition body = shredder.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-6.0F, -21.0F, -6.0F, 12.0F, 17.0F, 12.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 54).m_171488_(6.0F, -13.0F, -2.0F, 2.0F, 9.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 54).m_171480_().m_171488_(-8.0F, -13.0F, -2.0F, 2.0F, 9.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(88, 9).m_171488_(-5.0F, -22.0F, -5.0F, 10.0F, 1.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 52).m_171488_(-2.0F, -19.0F, 6.0F, 4.0F, 14.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(94, 91).m_171488_(-3.0F, -4.0F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r2 and cube_r3 mirror each other at x -6 and 6, with third angles of 0.3927 and
		// -0.3927 rad (22.5°), while cube_r1 sits at z -6, tilted -0.3927 about the first axis.
		body.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(22, 52).m_171488_(-3.0F, -1.0F, -1.0F, 6.0F, 14.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -18.0F, -6.0F, -0.3927F, 0.0F, 0.0F));

		body.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(48, 46).m_171480_().m_171488_(-1.0F, -1.0F, -3.0F, 1.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-6.0F, -18.0F, 0.0F, 0.0F, 0.0F, 0.3927F));

		body.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(48, 46).m_171488_(0.0F, -1.0F, -3.0F, 1.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, -18.0F, 0.0F, 0.0F, 0.0F, -0.3927F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(ShredderEntity shredderEntity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		float maxRotation = 90.0F * ((float)Math.PI / 180F); // degrees to radians, like the tilts it bounds
		// Unlike the rocketeer, this value is not negated and the scale is 100 degrees per unit,
		// so a component of 0.1 targets 10°, about 0.175 rad; the 90° bound is fixed rather than
		// read from the entity.
		shredder.f_104203_ = Mth.m_14036_(Mth.m_14179_(0.975F, (float)((shredderEntity.localHorizontalVelocity().f_82470_ * 100) * (Math.PI / 180.0)), shredder.f_104203_), -maxRotation, maxRotation); // forward/backward tilt
		shredder.f_104205_ = Mth.m_14036_(Mth.m_14179_(0.975F, (float)((shredderEntity.localHorizontalVelocity().f_82471_ * 100) * (Math.PI / 180.0)), shredder.f_104205_), -maxRotation, maxRotation); // left/right tilt
		head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
		// Oscillates between 18.5 and 21.5 with a period of 2π/0.2, about 31.4 ticks; adding the
		// partial tick moves the wave between whole ticks rather than in steps.
		shredder.f_104201_ = (float)(20.0 + 1.5 * Math.sin(0.2 * (shredderEntity.f_19797_ + Minecraft.m_91087_().getPartialTick())));
	
		// The particles are spawned from this pose method, so how often they appear follows how
		// often it runs; each kind needs its own random draw above 0.9 or 0.95, and both share an
		// origin 0.5 above the entity with a downward -0.1 middle value.
		if(shredderEntity.m_217043_().m_188501_() > 0.9F) {
			shredderEntity.m_9236_().m_6493_(ParticleTypes.f_123744_, true, shredderEntity.m_20185_(), shredderEntity.m_20186_() + 0.5, shredderEntity.m_20189_(), rFloat(shredderEntity.m_217043_(), 0.1F), -0.1f, rFloat(shredderEntity.m_217043_(), 0.1F));
		}

		if(shredderEntity.m_217043_().m_188501_() > 0.95F) {
			shredderEntity.m_9236_().m_6493_(ParticleTypes.f_123755_, true, shredderEntity.m_20185_(), shredderEntity.m_20186_() + 0.5, shredderEntity.m_20189_(), rFloat(shredderEntity.m_217043_(), 0.1F), -0.1f, rFloat(shredderEntity.m_217043_(), 0.1F));
		}
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		shredder.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * A second random draw picks the sign, so the result is the first draw times mult, either
	 * positive or negative; with mult 0.1 and a draw of 0.4, it gives 0.04 or -0.04.
	 */
	private float rFloat(RandomSource rand, float mult) {
		return rand.m_188499_() ? rand.m_188501_() * mult : -rand.m_188501_() * mult;
	}
}
