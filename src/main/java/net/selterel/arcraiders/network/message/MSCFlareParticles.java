/*
 * Carries a flare's position and motion vectors from server to client, where handle queues
 * ClientPacketHandler.handleFlareParticles on the client's main thread to spawn the particles.
 */
package net.selterel.arcraiders.network.message;

import java.util.function.Supplier;

import net.selterel.arcraiders.client.ClientPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;

// Message sent from the server to the client to render the particles for a flare object
public class MSCFlareParticles implements IMessage {
    private Vector3f position;
    private Vector3f delta;

    /**
     * Used on the receiving side; both vectors stay null until decode fills them.
     */
    public MSCFlareParticles() {

    }

    /**
     * Keeps the caller's vectors by reference, so changing them before encode changes what is
     * sent.
     */
    public MSCFlareParticles(Vector3f pos, Vector3f motion) {
        this.position = pos;
        this.delta = motion;
    }

    /**
     * Position is written before motion, and decode reads them back in that same order.
     */
    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_269582_(this.position);
        buffer.m_269582_(this.delta);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.position = buffer.m_269394_();
        this.delta = buffer.m_269394_();
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> supplier) {
        supplier.get().enqueueWork(() -> ClientPacketHandler.handleFlareParticles(this));
        supplier.get().setPacketHandled(true);
    }

    public Vector3f getPosition() {
        return this.position;
    }

    public Vector3f getMotion() {
        return this.delta;
    }
}
