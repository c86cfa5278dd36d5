// Stand-in for Curios API's CuriosCapability (own code): the item capability carrying an ICurio.
package top.theillusivec4.curios.api;

import net.minecraftforge.common.capabilities.Capability;
import top.theillusivec4.curios.api.type.capability.ICurio;

public final class CuriosCapability {
    public static final Capability<ICurio> ITEM = new Capability<>("curios:item");
}
