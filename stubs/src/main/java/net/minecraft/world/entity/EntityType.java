// Stand-in for Minecraft 1.20.1's EntityType: factory, category and size of an entity kind; the vanilla types the host needs.
package net.minecraft.world.entity;

import com.google.common.collect.ImmutableSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", (t, l) -> null, MobCategory.MISC, false, 0.6F, 1.8F);
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", LightningBolt::new, MobCategory.MISC, false, 0, 0); // LIGHTNING_BOLT
    public static final EntityType<Villager> f_20492_ = register("villager", Villager::new, MobCategory.MISC, true, 0.6F, 1.95F); // VILLAGER
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MobCategory.MISC, true, 0.25F, 0.25F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final boolean serialize, summon, fireImmune;
    private final EntityDimensions dimensions;
    @Nullable private Component description;

    public EntityType(EntityFactory<T> factory, MobCategory category, boolean serialize, boolean summon, boolean fireImmune,
                      boolean canSpawnFarFromPlayer, ImmutableSet<Block> immuneTo, EntityDimensions dimensions,
                      int clientTrackingRange, int updateInterval, FeatureFlagSet requiredFeatures) {
        // Immune blocks, far-spawn flag, tracking range, update interval and required features are
        // dropped here; Minecraft keeps them all.
        this.factory = factory;
        this.category = category;
        this.serialize = serialize;
        this.summon = summon;
        this.fireImmune = fireImmune;
        this.dimensions = dimensions;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, MobCategory category, boolean summon, float w, float h) {
        // Saves every type here, unlike Minecraft, whose player and lightning bolt types are
        // marked not to save; fire immunity is always false here.
        return Registry.register(BuiltInRegistries.f_256780_, new ResourceLocation(id), new EntityType<>(factory, category, true, summon,
                false, false, ImmutableSet.of(), EntityDimensions.m_20395_(w, h), 8, 1, FeatureFlags.f_244377_));
    }

    @Nullable
    public T m_20615_(Level level) { // create
        return factory.create(this, level);
    }

    public EntityDimensions m_20680_() { return dimensions; } // getDimensions

    public boolean fireImmune() { return fireImmune; }

    public Component m_20676_() { // getDescription
        if (description == null) {
            ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(this);
            description = Component.m_237115_(id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath());
        }
        return description;
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(this);
        return id == null ? "unregistered" : id.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
