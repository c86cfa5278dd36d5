/*
 * Renders ArcProbeEntity with an ArcProbeModel built from
 * context.m_174023_(RegisterRenderers.ARC_PROBE) and the arc_probe texture. m_7392_ runs the
 * superclass step first. It then draws the model between a m_85836_ call and a m_85849_ call on
 * the PoseStack, with fixed -1 factors and a -1.501 offset applied in between. m_6512_ defers to
 * the superclass only when entity.m_8077_() is true.
 */
package net.selterel.arcraiders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.selterel.arcraiders.client.events.RegisterRenderers;
import net.selterel.arcraiders.client.model.ArcProbeModel;
import net.selterel.arcraiders.common.entity.ArcProbeEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class ArcProbeRenderer extends EntityRenderer<ArcProbeEntity> {

	/**
	 * m_5478_ and the RenderType handed to buffer.m_6299_ both use this field, so the two always
	 * name the same texture.
	 */
	public static final ResourceLocation ARC_PROBE = new ResourceLocation("arcrd", "textures/entity/arc_probe.png");
	private final ArcProbeModel model;

	public ArcProbeRenderer(EntityRendererProvider.Context context) {
		super(context);
		// The model is created once per renderer and reused for every entity it handles.
		model = new ArcProbeModel(context.m_174023_(RegisterRenderers.ARC_PROBE));
	}

	@Override
	public ResourceLocation m_5478_(ArcProbeEntity entity) {
		return ARC_PROBE;
	}

	@Override
	protected boolean m_6512_(ArcProbeEntity entity) {
		// When entity.m_8077_() is false, this returns false without consulting the superclass.
		if (entity.m_8077_()) return super.m_6512_(entity);

		return false;
	}

	@Override
	public void m_7392_(ArcProbeEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// The superclass call runs before the pose changes below, so it receives poseStack
		// unmodified.
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);

		// This call is paired with m_85849_ at the end, and an early return between them would
		// leave the pair unbalanced.
		poseStack.m_85836_();
		// The first two factors are negative and the third is 1.0f. The offset on the next line is
		// applied after them.
		poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
		poseStack.m_252880_(0.0f, -1.501f, 0.00000f);

		VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(ARC_PROBE));
		// This draw passes the incoming packedLight, OverlayTexture.f_118083_, and 1.0f for each
		// of the four trailing floats.
		model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

		poseStack.m_85849_();

	}
}
