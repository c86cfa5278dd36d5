/*
 * A sized hitbox piece of a Bastion that passes damage, removal, identity and pick-item queries on
 * to its parent entity. When a player hits a part on the client, the hit is also sent to the
 * server with the part id, parent id, amount, damage type key and attacker UUID.
 * collideWithNearbyEntities lets the part push and hurt entities touching it, using the parent's
 * attribute as the damage. The part stores no data of its own.
 */
package net.selterel.arcraiders.common.entity.abs;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.entity.BastionEntity;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.entity.PartEntity;

public class AbstractBastionPart extends PartEntity<BastionEntity> {
	
	private final EntityDimensions size;
	/**
	 * Part index sent in the damage packet so the server can tell which part was hit.
	 */
	private final int id;
	
	public AbstractBastionPart(BastionEntity parent, float sizeX, float sizeY, int id) {
		super(parent);
		this.size=EntityDimensions.m_20395_(sizeX, sizeY);
		this.id=id;
		this.m_6210_();
	}
	
	public void collideWithNearbyEntities()
	{
		// Box is grown by 0.2 horizontally and 0.1 vertically, so entities just touching the part
		// are caught.
		List<Entity> list = this.m_9236_().m_45933_(this, this.m_20191_().m_82363_(0.2D, 0.1D, 0.2D));
		LivingEntity parent = this.getParent();
		
		if (parent != null) {
			list.stream().filter(
			entity ->
			entity != parent
			&& (!(entity instanceof AbstractBastionPart) || ((AbstractBastionPart)entity).getParent() != parent)
			&& entity.m_6094_()
			).forEach(entity -> {
				entity.m_7334_(this);
				if (parent.m_21051_(Attributes.f_22281_)!=null) {
					// Damage equals the parent's attribute value, credited to the parent; if the
					// parent lacks the attribute, entities are only pushed.
					entity.m_6469_(this.m_269291_().m_269333_(parent), (float)parent.m_21051_(Attributes.f_22281_).m_22135_());
				}
			});
		}
	}

	@Nullable
	@Override
	public ItemStack m_142340_() {
		Entity parent = this.getParent();
		return parent != null ? parent.m_142340_() : ItemStack.f_41583_;
	}

	@Override
	public boolean m_7306_(Entity entityIn) {
		// A part counts as the same entity as its parent, so checks against the parent also match
		// its parts.
		return this == entityIn || this.getParent() == entityIn;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Parts are never spawned by their own packet.
		throw new UnsupportedOperationException();
	}

	@Override
	public EntityDimensions m_6972_(Pose poseIn) {
		// Can be called before size is assigned, during the superclass constructor; the zero box
		// is replaced when the constructor calls m_6210_.
		return this.size == null ? EntityDimensions.m_20395_(0, 0) : this.size;
	}

	@Override
	public boolean m_6469_(DamageSource pSource, float pAmount) {
		// Client-side player hits on a part are forwarded to the server
		if (this.m_9236_().f_46443_ && !this.getParent().m_6673_(pSource)
		&& pSource.m_7640_() instanceof Player) {
			// The damage type is sent as its registry key, since the DamageSource object cannot be
			// sent over the network.
			ResourceLocation sourceLocation = this.m_9236_().m_9598_().m_6632_(Registries.f_268580_).get().m_7981_(pSource.m_269415_());
			UUID uuid=(pSource.m_7639_() instanceof Player player?player.m_20148_():null);
			ArcPacketHandler.getPlayChannel().sendToServer(new MCSMultipartDamage(id,this.getParent().m_19879_(),pAmount,sourceLocation,uuid));
		}

		// Damage the part is not immune to goes to the parent; the part itself has no health.
		return !this.m_6673_(pSource) && this.getParent().m_6469_(pSource, pAmount);
	}

	@Override
	protected void m_8097_() {}

	@Override
	public void m_8119_() {
		super.m_8119_();
	}

	@Override
	protected void m_7378_(CompoundTag compound) {}

	@Override
	protected void m_7380_(CompoundTag compound) {}

	@Override
	public void m_6074_() {
		// Removing a part removes the whole parent.
		this.getParent().m_6074_();
	}

	@Override
	public boolean m_271807_() {
		return true;
	}

	@Override
	public boolean m_6087_() {
		return true;
	}
}
