/*
 * Implements one body part of a LeaperEntity that has a fixed size and passes damage, removal and
 * item lookups on to its parent. When a player hits a part on the client, a packet goes to the
 * server with the part id, the parent's entity id, the amount, the damage type key and the
 * attacker's UUID. The part then forwards the same hit to the parent locally.
 * collideWithNearbyEntities pushes and damages nearby entities but skips the parent and its
 * sibling parts. The part saves, loads and syncs no data of its own.
 */
package net.selterel.arcraiders.common.entity.abs;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.entity.LeaperEntity;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MCSMultipartDamage;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.entity.PartEntity;

/**
 * A leaper part model
 * That forwards damage to the main leaper one
 */
public class AbstractLeaperPart extends PartEntity<LeaperEntity>
{
    /**
     * Set once in the constructor and returned by m_6972_ for every pose.
     */
    private final EntityDimensions size;
    /**
     * It is paired with the parent's entity id in the packet so the receiver can tell which part
     * of which leaper was hit.
     */
    private final int id; // part id sent with multipart damage

    public AbstractLeaperPart(LeaperEntity parent, float sizeX, float sizeY, int id)
    {
        super(parent);
        this.size = EntityDimensions.m_20395_(sizeX, sizeY);
        this.id = id;
        // The final size field is still null if the super constructor asks for dimensions, which
        // is why m_6972_ has a zero-size fallback. This call then recomputes the dimensions from
        // the real size.
        m_6210_(); // refresh dimensions
    }

    /**
     * Searches a box grown by 0.2 horizontally and 0.1 vertically. It skips the parent, any part
     * with the same parent, and entities failing m_6094_. Each entity left is pushed, then damaged
     * by the parent's attribute value when that attribute exists. Nothing happens if there is no
     * parent.
     */
    public void collideWithNearbyEntities()
    {
        List<Entity> list = this.m_9236_().m_45933_(this, this.m_20191_().m_82363_(0.2, 0.1, 0.2));
        LivingEntity parent = this.getParent();

        if (parent != null)
        {
            list.stream()
                    .filter(entity -> entity !=  parent
                            && (!(entity instanceof AbstractLeaperPart) || ((AbstractLeaperPart) entity).getParent() != parent)
                            && entity.m_6094_())
                    .forEach(entity -> {
                        entity.m_7334_(this); // push the entity away
                        // If the parent lacks the attribute instance, entities are only pushed and
                        // take no damage.
                        if (parent.m_21051_(Attributes.f_22281_) != null)
                        {
                            entity.m_6469_(m_269291_().m_269333_(parent), (float) parent.m_21051_(Attributes.f_22281_).m_22135_());
                        }
                    });
        }
    }

    @Override
    @Nullable
    public ItemStack m_142340_()
    {
        Entity parent = this.getParent();
        // With no parent this falls back to the empty stack rather than null.
        return parent != null ? parent.m_142340_() : ItemStack.f_41583_;
    }

    @Override
    public boolean m_7306_(Entity entityIn)
    {
        // The parent counts as the same entity, so comparisons through this method treat the part
        // and the leaper as one.
        return this == entityIn || this.getParent() == entityIn;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_()
    {
        // A part has no spawn packet of its own, so any request for one throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public EntityDimensions m_6972_(Pose poseIn)
    {
        // This guards the window before size is assigned in the constructor.
        return this.size == null ? EntityDimensions.m_20395_(0.0F, 0.0F) : this.size;
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount)
    {
        // This runs only on the client side, only when the parent does not reject the source, and
        // only when the direct cause is a Player.
        if (this.m_9236_().f_46443_ && !this.getParent().m_6673_(pSource) && pSource.m_7640_() instanceof Player)
        {
            // The damage type is sent as its registry key so the receiver can look it up again.
            ResourceLocation dmgType = this.m_9236_().m_9598_().m_6632_(Registries.f_268580_).get().m_7981_(pSource.m_269415_());
            // The UUID is null when the causing entity is not a Player.
            UUID uuid = pSource.m_7639_() instanceof Player ? ((Player) pSource.m_7639_()).m_20148_() : null;
            ArcPacketHandler.getPlayChannel().sendToServer(new MCSMultipartDamage(this.id, this.getParent().m_19879_(), pAmount, dmgType, uuid));
        }
        // The parent is called only if the part itself does not reject the source. The result is
        // whatever the parent's damage call returns.
        return !this.m_6673_(pSource) && this.getParent().m_6469_(pSource, pAmount);
    }

    /**
     * There is no synced data, since the part's state lives on the parent.
     */
    @Override
    protected void m_8097_() {}

    @Override
    public void m_8119_()
    {
        super.m_8119_();
    }

    @Override
    public boolean m_271807_()
    {
        return true;
    }

    /**
     * Nothing is read or written for the part.
     */
    @Override
    protected void m_7378_(CompoundTag compound) {}

    @Override
    protected void m_7380_(CompoundTag compound) {}

    @Override
    public void m_6074_()
    {
        // Removing a part removes the whole leaper.
        this.getParent().m_6074_();
    }

    @Override
    public boolean m_6087_()
    {
        return true;
    }
}
