// Stand-in for Minecraft 1.20.1's ModelLayers: the vanilla layers the host's player renderer bakes.
package net.minecraft.client.model.geom;

import java.util.Map;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation PLAYER = create("player");
    public static final ModelLayerLocation PLAYER_INNER_ARMOR = create("player", "inner_armor");
    public static final ModelLayerLocation PLAYER_OUTER_ARMOR = create("player", "outer_armor");

    private static ModelLayerLocation create(String model, String... layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer.length == 0 ? "main" : layer[0]);
    }

    // LayerDefinitions.createRoots: the vanilla part of the model set (players as plain humanoids).
    public static void addVanilla(Map<ModelLayerLocation, LayerDefinition> roots) {
        roots.put(PLAYER, LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0), 64, 64));
        // The game builds both armor layers with HumanoidArmorModel, whose legs grow 0.1 less, but
        // here the legs use the same deformation as the other parts.
        roots.put(PLAYER_INNER_ARMOR, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0), 64, 32));
        roots.put(PLAYER_OUTER_ARMOR, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0), 64, 32));
    }
}
