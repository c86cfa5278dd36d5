// Stand-in for Curios API's CuriosApi (own code): the helper and curio capability providers.
package top.theillusivec4.curios.api;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;
import top.theillusivec4.curios.common.CuriosHelper;

public final class CuriosApi {
    /**
     * A fixed helper owned by this stub; Curios itself installs its helper into the API when the
     * mod starts.
     */
    private static final CuriosHelper HELPER = new CuriosHelper();

    public static ICuriosHelper getCuriosHelper() {
        return HELPER;
    }

    // A provider answering CuriosCapability.ITEM with the given curio.
    public static ICapabilityProvider createCurioProvider(ICurio curio) {
        LazyOptional<ICurio> holder = LazyOptional.of(() -> curio);
        return new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                return cap == CuriosCapability.ITEM ? holder.cast() : LazyOptional.empty();
            }
        };
    }
}
