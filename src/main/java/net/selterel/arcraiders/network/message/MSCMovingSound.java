/*
 * Carries a sound that should follow an entity. The constructor copies the entity's id, UUID and
 * type rather than sending the entity, along with the sound id, volume, pitch and sound source.
 * Encode and decode walk the fields in one fixed order, and handle passes the decoded message to
 * ClientPacketHandler.handleMovingSound on the client's main thread.
 */
package net.selterel.arcraiders.network.message;

import java.util.UUID;
import java.util.function.Supplier;

import net.selterel.arcraiders.client.ClientPacketHandler;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.network.NetworkEvent;

// Message sent from the server to the client for updating a sound that follows an entity
public class MSCMovingSound implements IMessage {
    private ResourceLocation soundID;
    private float soundVolume;
    private float soundPitch;
    private int id;
    private UUID uuid;
    private EntityType<?> type;
    private SoundSource source;

    public MSCMovingSound() {

    }

    /**
     * The entity must be non-null. Its identifiers are read once here, so later changes to the
     * entity are not reflected in the message.
     */
    public MSCMovingSound(ResourceLocation soundID, float volume, float pitch, Entity entity, SoundSource source) {
        this.id = entity.m_19879_();
        this.uuid = entity.m_20148_();
        this.type = entity.m_6095_();
        this.soundPitch = pitch;
        this.soundVolume = volume;
        this.soundID = soundID;
        this.source = source;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(this.id);
        buffer.m_130077_(this.uuid);
        // The same registry is used here and in decode, so the type is written and read against
        // one registry.
        buffer.m_236818_(BuiltInRegistries.f_256780_, this.type);
        // Pitch is written before volume, the reverse of the constructor's argument order. Decode
        // follows this order, so changing only one side would swap the two values.
        buffer.writeFloat(this.soundPitch);
        buffer.writeFloat(this.soundVolume);
        buffer.m_130070_(this.soundID.toString());
        buffer.m_130068_(this.source);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.id = buffer.m_130242_();
        this.uuid = buffer.m_130259_();
        this.type = buffer.m_236816_(BuiltInRegistries.f_256780_);
        this.soundPitch = buffer.readFloat();
        this.soundVolume = buffer.readFloat();
        this.soundID = ResourceLocation.m_135820_(buffer.m_130277_());
        this.source = buffer.m_130066_(SoundSource.class);
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> supplier) {
        supplier.get().enqueueWork(() -> ClientPacketHandler.handleMovingSound(this));
        supplier.get().setPacketHandled(true);
    }

    public int getID() {
        return this.id;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public SoundSource getSoundSource() {
        return this.source;
    }

    public ResourceLocation getSoundID() {
        return this.soundID;
    }

    public float getVolume() {
        return this.soundVolume;
    }

    public float getPitch() {
        return this.soundPitch;
    }
}
