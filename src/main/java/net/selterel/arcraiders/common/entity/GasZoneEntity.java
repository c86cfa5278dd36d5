/*
 * Implements a thrown projectile that falls with drag and gravity until it hits a block, then
 * stays in place as a gas zone that only does work on the server. m_8119_ first runs groundTick,
 * then checks for an impact, then moves the entity. m_8060_ sets landed and calls m_20242_(true).
 * After that, the motion step zeroes velocity whenever m_20068_ is true. While landed, lifetime
 * counts up toward maxLifetime, and nearby players get a mob effect, the chunk ticket is renewed
 * and particle packets are sent. The three fields are saved and restored through the tag methods.
 */
package net.selterel.arcraiders.common.entity;

import java.util.List;

import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCGasDrop;
import net.selterel.arcraiders.network.message.MSCGasParticles;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class GasZoneEntity extends Projectile {
    /**
     * Ticket type named "gas", keyed by BlockPos and ordered with Vec3i.compareTo. groundTick adds
     * one at the entity's own chunk.
     */
    public static final TicketType<BlockPos> GAS = TicketType.m_9465_("gas", Vec3i::compareTo, 110);
    private static final Vector3f gasDust = new Vector3f(0.64705884F, 0.72156864F, 0.09411765F);
    /**
     * Counts only calls made after landing, starting from 0.
     */
    private int lifetime = 0;
    /**
     * Removal cap, 500 by default. setLifeTime can change it, and it is saved under "MaxLife".
     */
    private int maxLifetime = 500;
    private boolean landed = false;

    public GasZoneEntity(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * A tag without "MaxLife" resets the cap to 500, which overwrites any value set earlier with
     * setLifeTime. Missing "LifeTime" and "Landed" keys read back as 0 and false.
     */
    @Override
    protected void m_7378_(@NotNull CompoundTag pCompound) {
        this.lifetime = pCompound.m_128451_("LifeTime");
        this.landed = pCompound.m_128471_("Landed");
        if (pCompound.m_128441_("MaxLife")) {
            this.maxLifetime = pCompound.m_128451_("MaxLife");
        } else {
            this.maxLifetime = 500;
        }
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag pCompound) {
        pCompound.m_128405_("LifeTime", this.lifetime);
        pCompound.m_128405_("MaxLife", this.maxLifetime);
        pCompound.m_128379_("Landed", this.landed);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        groundTick();
        // The lambda passes m_5603_ as the entity filter for the hit search. The impact is handled
        // only when something was hit and Forge's onProjectileImpact does not cancel it.
        HitResult hitresult = ProjectileUtil.m_278158_(this, (entity) -> {
            return this.m_5603_(entity);
        });
        if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
            this.m_6532_(hitresult);
        }

        m_20101_();
        Vec3 velocity = this.m_20184_();
        // The target position uses the velocity from before drag and gravity are applied, so this
        // call moves by the old velocity and the damped value takes effect on the next call.
        double nextX = this.m_20185_() + velocity.f_82479_;
        double nextY = this.m_20186_() + velocity.f_82480_;
        double nextZ = this.m_20189_() + velocity.f_82481_;
        this.m_37283_();
        float drag;
        // Drag is 0.8 when m_20069_ is true, else 0.99. For example, a vertical speed of -1.0
        // becomes -0.99, then gravity makes it -1.07.
        if (m_20069_()) {
            drag = 0.8F;
        } else {
            drag = 0.99F;
        }
        this.m_20256_(velocity.m_82490_(drag));
        if (!this.m_20068_()) {
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_, motion.f_82480_ - this.getGravity(), motion.f_82481_);
        } else {
            m_20334_(0, 0, 0);
        }
        // Places the entity at the position computed before velocity was changed.
        m_6034_(nextX, nextY, nextZ);
    }

    private void groundTick() {
        if (m_9236_() instanceof ServerLevel sLevel) {
            if (landed) {
                lifetime++;
                // With the default cap of 500, removal happens on the 501st landed call. The rest
                // of this call still runs.
                if (lifetime > maxLifetime) {
                    m_146870_();
                }
                List<ServerPlayer> playerList = sLevel.m_6907_();
                for (Player player : playerList) {
                    // Both checks run per player, so on every 20th count each player within 200
                    // gets the effect. Its 30-count duration outlasts that 20-count gap.
                    if (player.m_20270_(this) < 200 && this.f_19797_ % 20 == 0) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 30, 1, false, false));
                    }
                }
                // lifetime was incremented just above, so this is true only on the first landed
                // call. The drop packet goes to all players.
                if (lifetime <= 1) {
                    ArcPacketHandler.getPlayChannel().send(PacketDistributor.ALL.noArg(), new MSCGasDrop(this.m_20182_().m_252839_(), true, 5));
                }
                // Renews the ticket every 100 counts with radius 3 at the entity's block.
                if (f_19797_ % 100 == 0) {
                    sLevel.m_7726_().m_8387_(GAS, new ChunkPos(m_20183_()), 3, m_20183_());
                }
                // Sends particle packets every 10 counts to players within 300 in this dimension.
                if (f_19797_ % 10 == 0) {
                    ArcPacketHandler.getPlayChannel().send(PacketDistributor.NEAR.with(() -> PacketDistributor.TargetPoint.p(m_20185_(), m_20186_(), m_20189_(), 300, m_9236_().m_46472_()).get()), new MSCGasParticles(this.m_20182_().m_252839_()));
                }
            } else {
                // While in flight, sends a drop packet with flag false and count 1 every 2 counts.
                if (f_19797_ % 2 == 0)
                    ArcPacketHandler.getPlayChannel().send(PacketDistributor.NEAR.with(() -> PacketDistributor.TargetPoint.p(m_20185_(), m_20186_(), m_20189_(), 300, m_9236_().m_46472_()).get()), new MSCGasDrop(this.m_20182_().m_252839_(), false, 1));
            }
        }
    }

    /**
     * Any block hit lands the zone. From then on, groundTick runs the landed branch.
     */
    @Override
    protected void m_8060_(@NotNull BlockHitResult pResult) {
        landed = true;
        m_20242_(true);
    }

    /**
     * Subtracted from vertical speed each motion step while m_20068_ is false.
     */
    protected float getGravity() {
        return 0.08F;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public void m_7334_(@NotNull Entity pEntity) {

    }

    /**
     * Sets the cap, not the counter. A later m_7378_ replaces it with the saved value or 500.
     */
    public void setLifeTime(int lifeTime) {
        this.maxLifetime = lifeTime;
    }
}
