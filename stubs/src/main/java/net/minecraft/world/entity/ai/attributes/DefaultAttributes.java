// Stand-in for Minecraft 1.20.1's DefaultAttributes: attribute suppliers per living entity type (vanilla player and villager + event-registered).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        // Only two types are filled in here, whereas the game maps every living entity type; any
        // other type throws at getSupplier until put is called for it.
        SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.f_20492_, Mob.m_21552_().m_22265_());
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) throw new IllegalStateException("No attributes registered for entity type " + type);
        return s;
    }

    // Host: EntityAttributeCreationEvent.put lands here.
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
