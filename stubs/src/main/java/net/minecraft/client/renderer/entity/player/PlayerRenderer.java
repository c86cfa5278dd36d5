// Stand-in for Minecraft 1.20.1's PlayerRenderer: a plain humanoid with the armour layer and the worn-curios layer Curios adds.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Minecraft uses PlayerModel and adds held-item, arrow, cape, elytra, head and parrot layers, but
 * this renderer has only the armour and curios layers.
 */
public class PlayerRenderer extends LivingEntityRenderer<Player, HumanoidModel<Player>> {
    private static final ResourceLocation SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.PLAYER)), 0.5F);
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(ModelLayers.PLAYER_INNER_ARMOR)), new HumanoidModel<>(context.m_174023_(ModelLayers.PLAYER_OUTER_ARMOR))));
        m_115326_(new CuriosLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(Player player) {
        // Every player wears this fixed skin here, while Minecraft uses each player's own skin.
        return SKIN;
    }

    // Every worn curio with a registered ICurioRenderer renders through it.
    static class CuriosLayer extends RenderLayer<Player, HumanoidModel<Player>> {
        private final PlayerRenderer parent;

        CuriosLayer(PlayerRenderer parent) {
            super(parent);
            this.parent = parent;
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, Player player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            CuriosApi.getCuriosHelper().getCuriosHandler(player).ifPresent(handler -> handler.getCurios().forEach((id, handlerForId) -> {
                IDynamicStackHandler stacks = handlerForId.getStacks();
                for (int i = 0; i < stacks.getSlots(); i++) {
                    ItemStack stack = stacks.getStackInSlot(i);
                    SlotContext slot = new SlotContext(id, player, i);
                    // Curios also skips slots whose rendering is toggled off, but here every
                    // non-empty slot renders.
                    if (!stack.m_41619_()) CuriosRendererRegistry.getRenderer(stack.m_41720_()).ifPresent(renderer ->
                            renderer.render(stack, slot, poseStack, parent, buffer, light, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch));
                }
            }));
        }
    }
}
