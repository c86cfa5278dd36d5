package net.selterel.arcraiders.network.message;

import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.selterel.arcraiders.network.ServerPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/* An instance of a message sent from the client to the server
 * for notifying that a part of a multipart entity has taken damage
 */
public class MCSMultipartDamage implements IMessage {
    private int partId;
    private int parentId;
    private float damageAmount;
    private ResourceLocation damageSource;
    private UUID playerAttackID;

    public MCSMultipartDamage() {

    }

    /**
     * @param part the ID of the multipart entity part that took damage
     * @param parent the ID of its parent
     * @param damage amount of damage to apply
     * @param source resource location of the damage type/source
     * @param attackerID UUID of the player that attacked it, or null
     */
    public MCSMultipartDamage(int part, int parent, float damage, ResourceLocation source, @Nullable UUID attackerID) {
        this.partId = part;
        this.parentId = parent;
        this.damageAmount = damage;
        this.damageSource = source;
        this.playerAttackID = attackerID;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.partId);
        buffer.writeInt(this.parentId);
        buffer.writeFloat(this.damageAmount);
        buffer.m_130070_(this.damageSource.toString());

        // Flag tells the decoder whether an attacker UUID follows
        buffer.writeBoolean(this.playerAttackID != null);
        if (this.playerAttackID != null) buffer.m_130077_(this.playerAttackID);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.partId = buffer.readInt();
        this.parentId = buffer.readInt();
        this.damageAmount = buffer.readFloat();
        this.damageSource = ResourceLocation.m_135820_(buffer.m_130277_());
        this.playerAttackID = buffer.readBoolean() ? buffer.m_130259_() : null;
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ServerPacketHandler.handleMultipartDamage(ctx.get(), this));
        ctx.get().setPacketHandled(true);
    }

    public int getParentId() {
        return this.parentId;
    }

    public int getPartId() {
        return this.partId;
    }

    public float getDamageAmount() {
        return this.damageAmount;
    }

    public ResourceLocation getDamageSource() {
        return this.damageSource;
    }

    public UUID getAttackerUUID() {
        return this.playerAttackID;
    }
}
