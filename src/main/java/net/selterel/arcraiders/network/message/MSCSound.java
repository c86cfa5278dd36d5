/*
 * Sends a positioned sound made of an id, volume, pitch, a position vector and the sound source
 * category. Decode restores these in the same order, and handle then queues
 * ClientPacketHandler.handleSound on the client's main thread.
 */
package net.selterel.arcraiders.network.message;

import java.util.function.Supplier;

import net.selterel.arcraiders.client.ClientPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;

// Message sent from the server to the client for playing a sound at a position
public class MSCSound implements IMessage {
    private ResourceLocation id;
    private float volume;
    private float pitch;
    private Vector3f pos;
    private SoundSource source;

    public MSCSound() {

    }

    /**
     * Position and source are stored as given; source must be non-null because encode calls
     * ordinal on it.
     */
    public MSCSound(ResourceLocation soundID, float volume, float pitch, Vector3f position, SoundSource source) {
        this.id = soundID;
        this.volume = volume;
        this.pitch = pitch;
        this.pos = position;
        this.source = source;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.id.toString());
        buffer.writeFloat(this.volume);
        buffer.writeFloat(this.pitch);
        buffer.m_269582_(this.pos);
        // The sound source is sent as its enum ordinal in a four-byte int, so server and client
        // must share the same SoundSource constant order.
        buffer.writeInt(this.source.ordinal());
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.id = ResourceLocation.m_135820_(buffer.m_130277_());
        this.volume = buffer.readFloat();
        this.pitch = buffer.readFloat();
        this.pos = buffer.m_269394_();
        // The int indexes SoundSource.values() directly, so ordinal 0 gives the first constant. An
        // ordinal outside that array's range throws ArrayIndexOutOfBoundsException during decode.
        this.source = SoundSource.values()[buffer.readInt()];
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> supplier) {
        supplier.get().enqueueWork(() -> ClientPacketHandler.handleSound(this));
        supplier.get().setPacketHandled(true);
    }

    public ResourceLocation getId() {
        return this.id;
    }

    public float getVolume() {
        return this.volume;
    }

    public float getPitch() {
        return this.pitch;
    }

    public Vector3f getPos() {
        return this.pos;
    }

    public SoundSource getSource() {
        return this.source;
    }
}
