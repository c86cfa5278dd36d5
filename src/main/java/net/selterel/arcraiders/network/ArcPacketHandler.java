/*
 * Creates one Forge SimpleChannel, "arcrd:play", and registers the mod's messages on it with
 * sequential ids. Each registration wires up the IMessage encode and decode pair. It also adds a
 * handler that rejects a message arriving on the wrong logical side before passing it to
 * IMessage.handle. init must run once, in the same order on both ends, because the ids come from
 * registration order; senders obtain the channel through getPlayChannel.
 */
package net.selterel.arcraiders.network;

import java.util.function.Supplier;

import net.selterel.arcraiders.network.message.IMessage;
import net.selterel.arcraiders.network.message.MCSMultipartDamage;
import net.selterel.arcraiders.network.message.MSCFlareParticles;
import net.selterel.arcraiders.network.message.MSCGasDrop;
import net.selterel.arcraiders.network.message.MSCGasParticles;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.network.message.MSCSimpleSound;
import net.selterel.arcraiders.network.message.MSCSound;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ArcPacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The version supplier and both acceptance predicates use the same string, so a peer is
     * accepted only if it reports exactly "1". Because this is a plain equals check, a peer
     * lacking the channel is refused as well.
     */
    private static final SimpleChannel PLAY_CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("arcrd", "play"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
    /**
     * Incremented once per registration, so the ids depend only on the call order in init. The six
     * client-bound messages get 0 to 5 and MCSMultipartDamage gets 6.
     */
    private static int nextMessageId = 0;

    public static void init() {
        // Client-bound messages: each is accepted only when received on the client.
        registerPlayMessage(MSCSimpleSound.class, MSCSimpleSound::new, LogicalSide.CLIENT);
        registerPlayMessage(MSCSound.class, MSCSound::new, LogicalSide.CLIENT);
        registerPlayMessage(MSCFlareParticles.class, MSCFlareParticles::new, LogicalSide.CLIENT);
        registerPlayMessage(MSCGasDrop.class, MSCGasDrop::new, LogicalSide.CLIENT);
        registerPlayMessage(MSCGasParticles.class, MSCGasParticles::new, LogicalSide.CLIENT);
        registerPlayMessage(MSCMovingSound.class, MSCMovingSound::new, LogicalSide.CLIENT);

        // The only message accepted on the server side.
        registerPlayMessage(MCSMultipartDamage.class, MCSMultipartDamage::new, LogicalSide.SERVER);
    }

    private static <T extends IMessage> void registerPlayMessage(final Class<T> clazz, final Supplier<T> messageSupplier, final LogicalSide side) {
        // Decoding makes a blank instance from the supplier and lets it fill itself from the
        // buffer, so every message class needs a no-argument constructor.
        PLAY_CHANNEL.registerMessage(nextMessageId++, clazz, IMessage::encode, buffer -> {
            final T t = messageSupplier.get();
            t.decode(buffer);
            return t;
        }, (t, supplier) -> {
            // Compares the side actually receiving the packet with the side given at registration;
            // for example, an MSCSound arriving at the server throws here instead of being
            // handled.
            if (supplier.get().getDirection().getReceptionSide() != side) {
                throw new RuntimeException("Attempted to handle message " + clazz.getSimpleName() + " on the wrong logical side!");
            }
            // The context supplier is passed on untouched; this code neither enqueues work nor
            // marks the packet handled, so that is left to each IMessage.handle.
            t.handle(supplier);
        });
    }

    public static SimpleChannel getPlayChannel() { return PLAY_CHANNEL; }
}
