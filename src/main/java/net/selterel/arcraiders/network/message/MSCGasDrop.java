/*
 * Tells clients to start a gas cloud at a position, with a flag for playing its sound and a
 * particle count. Decode rebuilds the fields in the order they were written, and handle defers
 * ClientPacketHandler.handleGasCloud to the client's main thread.
 */
package net.selterel.arcraiders.network.message;

import java.util.function.Supplier;

import net.selterel.arcraiders.client.ClientPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;

// Message sent from the server to the client for initializing a gas cloud at a position
public class MSCGasDrop implements IMessage {
    private Vector3f position;
    private boolean playSound;
    private int particleCount;

    public MSCGasDrop() {

    }

    public MSCGasDrop(Vector3f pos, boolean shouldPlay, int amount) {
        this.position = pos;
        this.playSound = shouldPlay;
        this.particleCount = amount;
    }

    /**
     * The field order here is position, sound flag, then count. Decode must read the same
     * sequence, or the flag and count bytes would be misread.
     */
    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_269582_(this.position);
        buffer.writeBoolean(this.playSound);
        // The count is sent as a fixed four-byte int, so a negative or zero value passes through
        // unchanged.
        buffer.writeInt(this.particleCount);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.position = buffer.m_269394_();
        this.playSound = buffer.readBoolean();
        this.particleCount = buffer.readInt();
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> supplier) {
        supplier.get().enqueueWork(() -> ClientPacketHandler.handleGasCloud(this));
        supplier.get().setPacketHandled(true);
    }

    public int getParticleCount() {
        return this.particleCount;
    }

    public boolean shouldPlay() {
        return this.playSound;
    }

    public Vector3f getPosition() {
        return this.position;
    }
}
