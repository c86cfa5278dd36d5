/*
 * Shows ArcDropProjectile entities as a random trickle of particles around the entity instead of a
 * textured model. Each m_7392_ call first runs the superclass step. Then, only if
 * Minecraft.m_91087_().f_91073_ is not null, it makes two independent one-in-five rolls, and each
 * successful roll spawns one particle through m_6493_. The private Random is shared by every
 * entity this renderer instance handles, and both rFloat helpers draw from it.
 */
package net.selterel.arcraiders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Random;

import net.selterel.arcraiders.common.entity.ArcDropProjectile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;

public class ArcDropRenderer extends EntityRenderer<ArcDropProjectile> {
	/**
	 * There is one generator per renderer, so its sequence is shared across all ArcDropProjectile
	 * entities rather than kept per entity.
	 */
	private Random random = new Random();

	public ArcDropRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public ResourceLocation m_5478_(ArcDropProjectile entity) {
		// Returns null for every entity, because this renderer looks up no location.
		return null;
	}

	@Override
	public void m_7392_(ArcDropProjectile entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
		// Both spawn calls below dereference f_91073_, so a single null check covers them.
		if (Minecraft.m_91087_().f_91073_ != null) {
			// nextInt(5) == 0 holds for one of five values, so roughly every fifth call spawns
			// this particle, independently of the second roll.
			if (random.nextInt(5) == 0) {
			// Position offsets fall in (-0.1, 0.1) and sideways speeds in (-0.025, 0.025). The
			// upward term adds [0, 0.25) to the f_82480_ part of entity.m_20184_().
			Minecraft.m_91087_().f_91073_.m_6493_(ParticleTypes.f_123777_, true, entity.m_20185_() + rFloat(0.1F), entity.m_20186_(), entity.m_20189_() + rFloat(0.1F), rFloat(0.025F), random.nextFloat() * 0.25F + entity.m_20184_().f_82480_, rFloat(0.025F));
			}
			if (random.nextInt(5) == 0) {
			// This roll has a wider spread, with offsets in (-0.5, 0.5) and speeds in (-0.25,
			// 0.25). rFloat() * 0.25F covers the same range as rFloat(0.25F).
			Minecraft.m_91087_().f_91073_.m_6493_(ParticleTypes.f_123762_, true, entity.m_20185_() + rFloat(0.5F), entity.m_20186_(), entity.m_20189_() + rFloat(0.5F), rFloat(0.25F), random.nextFloat() * 0.25F + entity.m_20184_().f_82480_, rFloat() * 0.25F);
			}
		}
	}

	/**
	 * Returns a value in (-1, 1), taking the magnitude from nextFloat first and then the sign from
	 * nextBoolean.
	 */
	private float rFloat() {
		return random.nextFloat() * (random.nextBoolean() ? 1 : -1);
	}
	/**
	 * For example, mul 0.5 with nextFloat 0.4 and nextBoolean false gives 0.4 * 0.5 * -1 = -0.2.
	 */
	private float rFloat(float mul) {
		return random.nextFloat() * mul * (random.nextBoolean() ? 1 : -1);
	}
}
