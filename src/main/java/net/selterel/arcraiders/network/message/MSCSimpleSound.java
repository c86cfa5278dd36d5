/*
 * Sends a sound id with volume and pitch but no position or entity; on arrival, handle queues
 * ClientPacketHandler.handleSimpleSound on the client's main thread.
 */
package net.selterel.arcraiders.network.message;

import java.util.function.Supplier;

import net.selterel.arcraiders.client.ClientPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

// Message sent from the server to the client for playing a simple sound
public class MSCSimpleSound implements IMessage {
    private ResourceLocation id;
    private float volume;
    private float pitch;

    /**
     * Receiving instances start with a null id and zero volume and pitch until decode fills them.
     */
    public MSCSimpleSound() {

    }

    public MSCSimpleSound(ResourceLocation soundID, float volume, float pitch) {
        this.id = soundID;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The id must be non-null, since toString is called on it. It travels as text and is
        // rebuilt into a ResourceLocation when decoded.
        buffer.m_130070_(this.id.toString());
        buffer.writeFloat(this.volume);
        buffer.writeFloat(this.pitch);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Reads in the order encode wrote: the id string, then volume, then pitch.
        this.id = ResourceLocation.m_135820_(buffer.m_130277_());
        this.volume = buffer.readFloat();
        this.pitch = buffer.readFloat();
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> supplier) {
        supplier.get().enqueueWork(() -> ClientPacketHandler.handleSimpleSound(this));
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
}
