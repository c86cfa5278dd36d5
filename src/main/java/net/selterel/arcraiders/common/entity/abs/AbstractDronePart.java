/*
 * A single drone hitbox, sized from two floats and tagged with an id, that passes damage,
 * collision, sameness checks and kills on to its parent AbstractDroneEntity. On the client, hits
 * from a player are sent to the server as an MCSMultipartDamage message carrying the part id,
 * parent id, amount, damage type and attacker UUID. Every hit is also passed to the parent's hurt.
 * A rotor part counts as dead once its parent's health for its id is at most zero, and it then
 * reports false from m_271807_ and m_6087_.
 */
package net.selterel.arcraiders.common.entity.abs;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MCSMultipartDamage;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.entity.PartEntity;

public class AbstractDronePart extends PartEntity<AbstractDroneEntity> {

    private final EntityDimensions size;
    private final int id;

    public AbstractDronePart(final AbstractDroneEntity parent, final float sizeX, final float sizeY, final int id) {
        super(parent);
        this.size = EntityDimensions.m_20395_(sizeX, sizeY);
        this.id = id;
        // m_6972_ returns zero-size dimensions while size is null, and the real size from this
        // point on.
        this.m_6210_();
    }

    protected void collideWithNearbyEntities() {
        // Searches this part's box grown by 0.2 horizontally. It skips the parent, other parts of
        // the same drone and entities whose m_6094_ is false, then calls m_7334_ on each remaining
        // entity with the parent.
        final List<Entity> entities = this.m_9236_().m_45933_(this, this.m_20191_().m_82363_(0.2, 0.0, 0.2));
        final Entity parent = this.getParent();
        if (parent != null) entities.stream().filter(entity -> {
            if (entity == parent) return false;
            if (entity instanceof AbstractDronePart ent && ent.getParent() == parent) return false;
            if (!entity.m_6094_()) return false;
            else return true;
        }).forEach(entity -> entity.m_7334_(parent));
    }

    @Nullable
    @Override
    public ItemStack m_142340_() {
        final Entity parent = this.getParent();
        return (parent != null) ? parent.m_142340_() : ItemStack.f_41583_;
    }

    @Override
    public boolean m_7306_(final Entity entityIn) {
        // Counts the parent as the same entity, so checks against the drone also match its parts.
        return this == entityIn || this.getParent() == entityIn;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        throw new UnsupportedOperationException();
    }

    @Override
    public EntityDimensions m_6972_(final Pose poseIn) {
        return (this.size == null) ? EntityDimensions.m_20395_(0.0f, 0.0f) : this.size;
    }

    @Override
    public boolean m_6469_(final DamageSource pSource, final float pAmount) {
        // Only the client side sends the message, and only when the direct source is a player and
        // the parent does not reject the source. The UUID is null when the causing entity is not a
        // player.
        if (this.m_9236_().f_46443_ && !this.getParent().m_6673_(pSource) && pSource.m_7640_() instanceof Player) {
            final ResourceLocation sourceLocation = this.m_9236_().m_9598_().m_6632_(Registries.f_268580_).get()
                    .m_7981_(pSource.m_269415_());
            final UUID uuid = (pSource.m_7639_() instanceof Player player) ? player.m_20148_() : null;
            ArcPacketHandler.getPlayChannel().sendToServer(new MCSMultipartDamage(this.id, this.getParent().m_19879_(), pAmount, sourceLocation, uuid));
        }
        // False when this part rejects the source. Otherwise the result is the parent's hurt,
        // which also refuses dead rotors.
        return !this.m_6673_(pSource) && this.getParent().hurt(this, pSource, pAmount);
    }

    public int id() {
        return this.id;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    @Override
    protected void m_7378_(final CompoundTag compound) {
    }

    @Override
    protected void m_7380_(final CompoundTag compound) {
    }

    @Override
    public boolean m_271807_() {
        return !this.isDead();
    }

    @Override
    public boolean m_6087_() {
        return !this.isDead();
    }

    public boolean isDead() {
        // The body, with id 4, is never dead.
        return this.id < 4 && this.getParent().getRotorHealth(this.id) <= 0;
    }

    public void m_6074_() {
        this.getParent().m_6074_();
    }
}
