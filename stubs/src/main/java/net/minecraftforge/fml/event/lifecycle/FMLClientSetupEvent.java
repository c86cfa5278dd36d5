// Stand-in for Forge 47's FMLClientSetupEvent: fired on the mod bus on the client side.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
