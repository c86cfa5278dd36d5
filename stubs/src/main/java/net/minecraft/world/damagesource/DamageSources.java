// Stand-in for Minecraft 1.20.1's DamageSources: factory of damage sources over the damage type registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registryAccess) {
        DamageTypes.bootstrap();
        this.damageTypes = registryAccess.m_175515_(Registries.f_268580_);
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        DamageType type = damageTypes.m_7745_(key.location());
        if (type == null) throw new IllegalStateException("Missing damage type " + key.location());
        return new DamageSource(damageTypes.m_263177_(type), direct, causing);
    }

    private DamageSource source(ResourceKey<DamageType> key) {
        return source(key, null, null);
    }

    /**
     * Each call builds a new source, where the game builds these once and reuses them.
     */
    public DamageSource generic() {
        return source(DamageTypes.GENERIC);
    }

    public DamageSource genericKill() {
        return source(DamageTypes.GENERIC_KILL);
    }

    public DamageSource magic() {
        return source(DamageTypes.MAGIC);
    }

    public DamageSource fall() {
        return source(DamageTypes.FALL);
    }

    public DamageSource onFire() {
        return source(DamageTypes.ON_FIRE);
    }

    public DamageSource lightningBolt() {
        return source(DamageTypes.LIGHTNING_BOLT);
    }

    public DamageSource m_269515_() { // flyIntoWall
        return source(DamageTypes.FLY_INTO_WALL);
    }

    public DamageSource m_269333_(LivingEntity mob) { // mobAttack
        return source(DamageTypes.MOB_ATTACK, mob, mob);
    }

    public DamageSource m_269299_(Entity projectile, @Nullable LivingEntity shooter) { // mobProjectile
        return source(DamageTypes.MOB_PROJECTILE, projectile, shooter);
    }

    public DamageSource m_269075_(Player player) { // playerAttack
        return source(DamageTypes.PLAYER_ATTACK, player, player);
    }

    public DamageSource explosion(@Nullable Entity source, @Nullable Entity indirect) {
        // Picks the player kind only for a Player causer, while the game picks it whenever both
        // entities are non-null.
        return source(indirect instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, source, indirect);
    }
}
