// Stand-in for Curios API's ICuriosHelper (own code): equip, find and reach an entity's curios.
package top.theillusivec4.curios.api.type.util;

import java.util.Optional;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import org.apache.commons.lang3.tuple.ImmutableTriple;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public interface ICuriosHelper {
    LazyOptional<ICuriosItemHandler> getCuriosHandler(LivingEntity entity);

    // Code placement: no canEquip check (as Curios does for code).
    void setEquippedCurio(LivingEntity entity, String identifier, int index, ItemStack stack);

    // The first worn stack of the item: (slot id, index, the live stack).
    Optional<ImmutableTriple<String, Integer, ItemStack>> findEquippedCurio(Item item, LivingEntity entity);
}
