/*
 * Registers one item colour handler on the mod bus for 24 dyeable armour pieces: six sets of
 * helmet, chestplate, leggings and boots. The handler tints only layer 0 with the stack's dye
 * colour and leaves the higher layers untinted.
 */
package net.selterel.arcraiders.client.events;

import net.selterel.arcraiders.ArcRaiders;
import net.selterel.arcraiders.registry.ArcItemInit;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = ArcRaiders.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class RegisterColourEvents {
    @SubscribeEvent
    public static void itemColorHandler(RegisterColorHandlersEvent.Item event) {
        // Layer 0 takes its colour from m_41121_ after the item is cast to DyeableLeatherItem, so
        // every listed item must implement that interface or tinting throws ClassCastException.
        // Layers above 0 get -1, which leaves their texture colour unchanged.
        event.getItemColors().m_92689_((stack, tintIndex) -> tintIndex > 0 ? -1 : DyeableLeatherItem.class.cast(stack.m_41720_()).m_41121_(stack), new ItemLike[] {
                ArcItemInit.LUNA_HELMET.get(),
                ArcItemInit.LUNA_CHESTPLATE.get(),
                ArcItemInit.LUNA_LEGGINGS.get(),
                ArcItemInit.LUNA_BOOTS.get(),
                ArcItemInit.ORIGIN_HELMET.get(),
                ArcItemInit.ORIGIN_CHESTPLATE.get(),
                ArcItemInit.ORIGIN_LEGGINGS.get(),
                ArcItemInit.ORIGIN_BOOTS.get(),
                ArcItemInit.RYDER_HELMET.get(),
                ArcItemInit.RYDER_CHESTPLATE.get(),
                ArcItemInit.RYDER_LEGGINGS.get(),
                ArcItemInit.RYDER_BOOTS.get(),
                ArcItemInit.SFORZA_HELMET.get(),
                ArcItemInit.SFORZA_CHESTPLATE.get(),
                ArcItemInit.SFORZA_LEGGINGS.get(),
                ArcItemInit.SFORZA_BOOTS.get(),
                ArcItemInit.STRIKER_HELMET.get(),
                ArcItemInit.STRIKER_CHESTPLATE.get(),
                ArcItemInit.STRIKER_LEGGINGS.get(),
                ArcItemInit.STRIKER_BOOTS.get(),
                ArcItemInit.TORPEDO_HELMET.get(),
                ArcItemInit.TORPEDO_CHESTPLATE.get(),
                ArcItemInit.TORPEDO_LEGGINGS.get(),
                ArcItemInit.TORPEDO_BOOTS.get()
        });
    }
}
