// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher: the renderer per entity type (players: PlayerRenderer), and render.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    public Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    private PlayerRenderer playerRenderer;

    // onResourceManagerReload: creates every renderer from its provider.
    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers, EntityModelSet models) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, models);
        Map<EntityType<?>, EntityRenderer<?>> created = new HashMap<>();
        providers.forEach((type, provider) -> created.put(type, provider.create(context)));
        renderers = created;
        playerRenderer = new PlayerRenderer(context);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) { // getRenderer
        // Every player gets the one PlayerRenderer here, while Minecraft picks between wide and
        // slim renderers by the player's skin model.
        if (entity instanceof Player) return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderer;
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    // render: at (x, y, z) relative to the camera.
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) throw new IllegalStateException("No renderer for " + entity.m_6095_());
        poseStack.m_85836_();
        poseStack.m_252880_((float) x, (float) y, (float) z);
        // Minecraft also draws the shadow, fire and hitboxes here, but this stub runs only the
        // renderer.
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
