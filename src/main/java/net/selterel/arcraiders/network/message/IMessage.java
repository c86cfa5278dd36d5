package net.selterel.arcraiders.network.message;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Represents a network message with methods for encoding, decoding, and handling the message.
 * Acts as a sort of adapter for the Forge network system.
 */
public interface IMessage {
    void encode(FriendlyByteBuf buffer);
    void decode(FriendlyByteBuf buffer);
    void handle(Supplier<NetworkEvent.Context> ctx);
}
