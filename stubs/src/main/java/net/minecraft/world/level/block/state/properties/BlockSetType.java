// Stand-in for Minecraft 1.20.1's BlockSetType: only the trapdoor sounds of a block set.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public record BlockSetType(String name, SoundEvent trapdoorClose, SoundEvent trapdoorOpen) {
    public static final BlockSetType f_271132_ = of("iron"); // IRON

    private static BlockSetType of(String name) {
        return new BlockSetType(name, SoundEvent.m_262824_(new ResourceLocation("block." + name + "_trapdoor.close")),
                SoundEvent.m_262824_(new ResourceLocation("block." + name + "_trapdoor.open")));
    }
}
