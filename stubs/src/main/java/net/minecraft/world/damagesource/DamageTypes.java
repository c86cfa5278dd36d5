// Stand-in for Minecraft 1.20.1's DamageTypes: the vanilla damage type keys, registered into BuiltInRegistries.DAMAGE_TYPE.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Each type is put into a static built-in registry when the interface loads, where the game loads
 * damage types per world from data packs, with scaling and effects this record lacks.
 */
public interface DamageTypes {
    ResourceKey<DamageType> GENERIC = register("generic", "generic", 0);
    ResourceKey<DamageType> GENERIC_KILL = register("generic_kill", "genericKill", 0);
    ResourceKey<DamageType> MAGIC = register("magic", "magic", 0);
    ResourceKey<DamageType> FALL = register("fall", "fall", 0);
    ResourceKey<DamageType> ON_FIRE = register("on_fire", "onFire", 0);
    ResourceKey<DamageType> LAVA = register("lava", "lava", 0.1F);
    ResourceKey<DamageType> LIGHTNING_BOLT = register("lightning_bolt", "lightningBolt", 0.1F);
    ResourceKey<DamageType> FLY_INTO_WALL = register("fly_into_wall", "flyIntoWall", 0);
    ResourceKey<DamageType> MOB_ATTACK = register("mob_attack", "mob", 0.1F);
    ResourceKey<DamageType> MOB_PROJECTILE = register("mob_projectile", "mob", 0.1F);
    ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack", "player", 0.1F);
    ResourceKey<DamageType> EXPLOSION = register("explosion", "explosion", 0.1F);
    ResourceKey<DamageType> PLAYER_EXPLOSION = register("player_explosion", "explosion.player", 0.1F);

    static void bootstrap() { // loading this interface registers the types
    }

    private static ResourceKey<DamageType> register(String id, String msgId, float exhaustion) {
        ResourceLocation rl = new ResourceLocation(id);
        Registry.register(BuiltInRegistries.DAMAGE_TYPE, rl, new DamageType(msgId, exhaustion));
        return ResourceKey.create(Registries.f_268580_, rl);
    }
}
