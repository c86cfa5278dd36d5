/*
 * Checks the mod's play channel messages: one encode/decode round trip and the rule that a message
 * handled on the wrong logical side throws. trip encodes a message into a fresh netty buffer,
 * decodes it into an empty instance and requires every written byte to be read. The side test
 * boots a game so that the channel has both a server and a client to reach.
 */
package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.*;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class NetworkMessagesTest {
    @TempDir
    Path dir;

    private static final ResourceLocation ID = new ResourceLocation("arcrd", "fx.insertion");
    /**
     * The position has negative, fractional and large components, so a lossy float encoding would
     * show in the round trip.
     */
    private static final Vector3f POS = new Vector3f(1.5F, -2F, 300.25F);

    private static <T extends IMessage> T trip(T message, T empty) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        message.encode(buf);
        empty.decode(buf);
        // Zero readable bytes left means decode read exactly what encode wrote; a field written
        // but not read back fails here.
        assertEquals(0, buf.readableBytes());
        return empty;
    }

    @Test
    void positionalSoundSurvivesEncodeAndDecode() { // the one message no game path sends through the channel
        MSCSound sound = trip(new MSCSound(ID, 0.5F, 1.5F, POS, SoundSource.HOSTILE), new MSCSound());
        // Wrapping both sides in List.of compares all five fields, in order, in one assertion.
        assertEquals(List.of(ID, 0.5F, 1.5F, POS, SoundSource.HOSTILE), List.of(sound.getId(), sound.getVolume(), sound.getPitch(), sound.getPos(), sound.getSource()));
    }

    @Test
    void aMessageHandledOnTheWrongSideThrows() {
        Game game = TestGames.boot(dir);
        SimpleChannel channel = ArcPacketHandler.getPlayChannel();
        // Sending this message to the server throws with the message naming the class and the
        // wrong logical side.
        RuntimeException wrong = assertThrows(RuntimeException.class, () -> channel.sendToServer(new MSCSimpleSound(ID, 1F, 1F)));
        assertEquals("Attempted to handle message MSCSimpleSound on the wrong logical side!", wrong.getMessage());
        // The damage message sent to the player's client throws too.
        assertThrows(RuntimeException.class, () -> channel.send(PacketDistributor.PLAYER.with(game::player),
                new MCSMultipartDamage(1, 2, 1F, new ResourceLocation("minecraft", "generic"), null)));
        // No sound reached the client, so neither send ran a handler.
        assertTrue(game.client().m_91106_().played.isEmpty());
    }
}
