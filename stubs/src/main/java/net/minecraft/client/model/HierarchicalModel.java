// Stand-in for Minecraft 1.20.1's HierarchicalModel: an entity model with one root part, posed by keyframe animations.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Optional;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        m_142109_().m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
    }

    public abstract ModelPart m_142109_(); // root

    public Optional<ModelPart> m_233393_(String name) { // getAnyDescendantWithName
        return m_142109_().m_171331_().filter(part -> part.m_233562_(name)).findFirst().map(part -> part.m_171324_(name));
    }

    // animateWalk: the walk clip runs at limbSwing * 50 ms * speed, weighted by how fast the entity walks.
    protected void m_267799_(AnimationDefinition definition, float limbSwing, float limbSwingAmount, float maxAnimSpeed, float animScaleFactor) {
        long elapsedMillis = (long) (limbSwing * 50.0F * maxAnimSpeed);
        float scale = Math.min(limbSwingAmount * animScaleFactor, 1.0F);
        KeyframeAnimations.animate(this, definition, elapsedMillis, scale);
    }
}
