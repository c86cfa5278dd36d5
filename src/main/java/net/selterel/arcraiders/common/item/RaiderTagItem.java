/*
 * Defines the raider tag as a Curios item that refuses both equipping and unequipping through
 * Curios checks. It supplies its own model layer for IRenderableCurio. One texture location is
 * named for each tier under textures/entity/curios.
 */
package net.selterel.arcraiders.common.item;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class RaiderTagItem extends Item implements ICurioItem, IRenderableCurio {
	
    private static final ResourceLocation COPPER = new ResourceLocation("arcrd", "textures/entity/curios/copper_tag");
    private static final ResourceLocation IRON = new ResourceLocation("arcrd", "textures/entity/curios/iron_tag");
    private static final ResourceLocation GOLD = new ResourceLocation("arcrd", "textures/entity/curios/gold_tag");
    private static final ResourceLocation EMERALD = new ResourceLocation("arcrd", "textures/entity/curios/emerald_tag");
    private static final ResourceLocation DIAMOND = new ResourceLocation("arcrd", "textures/entity/curios/diamond_tag");
    
    public RaiderTagItem(Properties properties) {
        super(properties);
    }
    
	@Nullable
	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
		// Each stack gets a curio provider whose getStack returns that same stack and whose
		// canEquip and canUnequip both answer false. Placement is left to code such as the
		// setEquippedCurio calls in the event handlers.
		return CuriosApi.createCurioProvider(new ICurio() {
			
			@Override
			public ItemStack getStack() {
				return stack;
			}
			
			@Override
			public boolean canEquip(SlotContext slotContext) {
				return false;
			}
			
			@Override
			public boolean canUnequip(SlotContext slotContext) {
				return false;
			}
			
		});
	}

	/**
	 * A small tag hanging on a cord over the chest, in body space (the cord spans the neck, the plate
	 * sits below it). Texture 16x16.
	 */
	@Override
	public LayerDefinition constructLayerDefinition() {
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition partDefinition = meshDefinition.m_171576_();

		// The cord box is 4 wide and 3 tall, centred on x, and posed at z -2.35.
		partDefinition.m_171599_("cord", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.0F, 0.0F, -0.25F, 4.0F, 3.0F, 0.5F,
				new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, -2.35F));
		// The plate is posed 3 down (the cord's height), so it starts where the cord ends, and 0.2
		// further out at z -2.55. Its texture area starts at (0, 4).
		partDefinition.m_171599_("plate", CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(-1.5F, 0.0F, -0.25F, 3.0F, 4.0F, 0.5F,
				new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.0F, -2.55F));
		return LayerDefinition.m_171565_(meshDefinition, 16, 16);
	}
}
