// Stand-in for Minecraft 1.20.1's LivingEntityRenderer: poses the model (setupAnim), renders it and its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Quaternionf;

/**
 * Unlike Minecraft, no Forge render events fire here, and sleeping, riding, baby and invisible
 * poses are not handled.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_; // model
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>(); // layers

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { // addLayer
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    // Poses use the entity's current rotations and walk state (no blending between ticks).
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float bodyRot = entity.f_20883_;
        float netHeadYaw = entity.f_20885_ - bodyRot;
        float headPitch = entity.m_146909_();
        float ageInTicks = entity.f_19797_ + partialTick;
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180F - bodyRot)));
        if (entity.deathTime > 0) {
            float fall = Math.min(1F, (float) Math.sqrt((entity.deathTime + partialTick - 1F) / 20F * 1.6F));
            poseStack.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(fall * m_6441_(entity))));
        }
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        // Limbs swing here even after death, while Minecraft leaves both values at zero unless the
        // entity is alive and not riding.
        float limbSwingAmount = Math.min(1F, entity.walkAnimation.speed(partialTick));
        float limbSwing = entity.walkAnimation.position(partialTick);
        f_115290_.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Minecraft picks a translucent, outline or empty render type for invisible or glowing
        // entities, but here it is always the model's own.
        RenderType type = f_115290_.m_103119_(m_5478_(entity));
        f_115290_.m_7695_(poseStack, buffer.m_6299_(type), packedLight, m_115338_(entity, 0), 1, 1, 1, 1);
        if (!entity.m_5833_()) {
            for (RenderLayer<T, M> layer : f_115291_) {
                layer.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
            }
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    // getOverlayCoords: red while hurt or dying (LivingRendererMixin targets this).
    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(whiteOverlayProgress), OverlayTexture.m_118096_(entity.hurtTime > 0 || entity.deathTime > 0));
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) { // scale
    }

    protected float m_6441_(T entity) { // getFlipDegrees
        return 90.0F;
    }
}
