/*
 * Defines the block model for the pop entity, a cube body flanked by two long boxes under one
 * root, posed by rolling only the body according to the distance walked.
 */
package net.selterel.arcraiders.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.selterel.arcraiders.common.entity.PopEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class PopModel extends EntityModel<PopEntity> {
    private final ModelPart pop;
    private final ModelPart body;
    private final ModelPart ring;

    public PopModel(ModelPart root) {
        this.pop = root.m_171324_("pop");
        this.body = pop.m_171324_("body");
        this.ring = pop.m_171324_("ring");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.m_171576_();

        // Root placed at y 24; the parts below are laid out upward from there.
        PartDefinition pop = partDefinition.m_171599_("pop", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // The 9-wide cube is centred on its pivot, so the roll set in the pose method turns it in
        // place; it spans y 15 to 24 in model space.
        pop.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(6, 1).m_171488_(-4.5F, -4.5F, -4.5F, 9.0F, 9.0F, 9.0F,
                        new CubeDeformation(0.0F)), PartPose.m_171419_(0.5F, -4.5F, 0.5F));

        // Two 5 by 5 by 14 boxes start at x -1 and x 7, shifted by the -5 pose to x -6 to -1 and 2
        // to 7, flanking the body; this part is never rotated, so it stays level while the body
        // rolls.
        pop.m_171599_("ring", CubeListBuilder.m_171558_()
                .m_171514_(7, 28).m_171480_().m_171488_(-1.0F, -6.0F, -2.0F, 5.0F, 5.0F, 14.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(7, 28).m_171488_(7.0F, -6.0F, -2.0F, 5.0F, 5.0F, 14.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-5.0F, -1.0F, -4.5F));
        return LayerDefinition.m_171565_(meshDefinition, 64, 64);
    }

    /**
     * For limbSwing 100: 100 times 0.3 is 30 degrees, about 0.5236 radians of rotation about x.
     */
    @Override
    public void m_6973_(PopEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Rolls the body forward with the entity's own walked distance, in degrees converted to radians
        body.f_104203_ = (float) (limbSwing * 0.3F * (Math.PI / 180));
    }

    /**
     * Only pop is drawn; body and ring are drawn through it as its children.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        pop.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
