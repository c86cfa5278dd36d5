// Stand-in for Forge 47's SimpleChannel: each message is encoded into a FriendlyByteBuf, decoded and handed to its handler on the receiving side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    /** Host: the latest messages the client received, decoded, in order. */
    public final List<Object> receivedByClient = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byClass.put(type, message);
        byIndex.put(index, message);
    }

    /** Reaches the local client when the target includes the player whose client it is; other players have no client here. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer local = server == null ? null : server.getLocalPlayer();
        if (local != null && target.includes().test(local)) deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null), receivedByClient);
    }

    public <M> void sendToServer(M message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, server.getLocalPlayer()), null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context, List<Object> log) {
        Message<M> out = (Message<M>) byClass.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(out.index); // a VarInt, not Forge's byte: each boot's common setup registers the messages again under new indices
        out.encoder.accept(message, buf);
        Message<Object> in = (Message<Object>) byIndex.get(buf.m_130242_());
        Object decoded = in.decoder.apply(buf);
        if (log != null) {
            if (log.size() >= 1024) log.remove(0); // only the latest are kept
            log.add(decoded);
        }
        in.handler.accept(decoded, () -> context);
    }
}
