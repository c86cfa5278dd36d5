package net.selterel.arcraiders.common.item;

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

/**
 * The tag is only placed through code, such as DogTagEvents.
 */
public class RaiderTagItem extends Item implements ICurioItem {
	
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
		// Both checks return false, so a player can neither equip nor remove the tag by hand.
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

}
