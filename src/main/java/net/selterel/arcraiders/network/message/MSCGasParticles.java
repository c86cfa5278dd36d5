/*
 * Sends only a position from server to client; once decoded, handle queues
 * ClientPacketHandler.handleGasParticles on the main thread to create the cloud's particles.
 */
package net.selterel.arcraiders.network.message;

import java.util.function.Supplier;

import net.selterel.arcraiders.client.ClientPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;

// Message sent from the server to the client to initialize the particles for a gas cloud
public class MSCGasParticles implements IMessage {
    private Vector3f position;

    /**
     * Receiving instances start with a null position until decode sets it.
     */
    public MSCGasParticles() {

    }

    public MSCGasParticles(Vector3f pos) {
        this.position = pos;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_269582_(this.position);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.position = buffer.m_269394_();
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> supplier) {
        supplier.get().enqueueWork(() -> ClientPacketHandler.handleGasParticles(this));
        // Marking the packet handled right after queuing tells Forge the message was consumed,
        // even though the queued work runs later.
        supplier.get().setPacketHandled(true);
    }

    public Vector3f getPosition() {
        return this.position;
    }
}
