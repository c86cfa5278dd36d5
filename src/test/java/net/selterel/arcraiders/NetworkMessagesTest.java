package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.*;
import net.selterel.arcraiders.registry.ArcEntityInit;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class NetworkMessagesTest {
    @TempDir
    Path dir;

    private static final ResourceLocation ID = new ResourceLocation("arcrd", "fx.insertion");
    private static final Vector3f POS = new Vector3f(1.5F, -2F, 300.25F), MOTION = new Vector3f(0.1F, 0F, -0.2F);

    private static <T extends IMessage> T trip(T message, T empty) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        message.encode(buf);
        empty.decode(buf);
        assertEquals(0, buf.readableBytes());
        return empty;
    }

    @Test
    void eachMessageSurvivesEncodeAndDecode() {
        Game game = TestGames.boot(dir);
        MSCSimpleSound simple = trip(new MSCSimpleSound(ID, 0.5F, 1.5F), new MSCSimpleSound());
        assertEquals(List.of(ID, 0.5F, 1.5F), List.of(simple.getId(), simple.getVolume(), simple.getPitch()));
        MSCSound sound = trip(new MSCSound(ID, 0.5F, 1.5F, POS, SoundSource.HOSTILE), new MSCSound());
        assertEquals(List.of(ID, 0.5F, 1.5F, POS, SoundSource.HOSTILE), List.of(sound.getId(), sound.getVolume(), sound.getPitch(), sound.getPos(), sound.getSource()));
        MSCFlareParticles flare = trip(new MSCFlareParticles(POS, MOTION), new MSCFlareParticles());
        assertEquals(List.of(POS, MOTION), List.of(flare.getPosition(), flare.getMotion()));
        MSCGasDrop drop = trip(new MSCGasDrop(POS, true, 5), new MSCGasDrop());
        assertEquals(List.of(POS, true, 5), List.of(drop.getPosition(), drop.shouldPlay(), drop.getParticleCount()));
        assertEquals(POS, trip(new MSCGasParticles(POS), new MSCGasParticles()).getPosition());

        Entity wasp = ArcEntityInit.WASP.get().m_20615_(game.overworld());
        MSCMovingSound moving = trip(new MSCMovingSound(ID, 20F, 1.2F, wasp, SoundSource.HOSTILE), new MSCMovingSound());
        assertEquals(List.of(ID, 20F, 1.2F, wasp.m_19879_(), wasp.m_20148_(), wasp.m_6095_(), SoundSource.HOSTILE),
                List.of(moving.getSoundID(), moving.getVolume(), moving.getPitch(), moving.getID(), moving.getUUID(), moving.getType(), moving.getSoundSource()));

        UUID attacker = UUID.randomUUID();
        ResourceLocation type = new ResourceLocation("minecraft", "player_attack");
        MCSMultipartDamage hit = trip(new MCSMultipartDamage(7, 3, 4.5F, type, attacker), new MCSMultipartDamage());
        assertEquals(List.of(7, 3, 4.5F, type, attacker), List.of(hit.getPartId(), hit.getParentId(), hit.getDamageAmount(), hit.getDamageSource(), hit.getAttackerUUID()));
        assertNull(trip(new MCSMultipartDamage(7, 3, 4.5F, type, null), new MCSMultipartDamage()).getAttackerUUID());
    }

    @Test
    void aMessageHandledOnTheWrongSideThrows() {
        Game game = TestGames.boot(dir);
        SimpleChannel channel = ArcPacketHandler.getPlayChannel();
        RuntimeException wrong = assertThrows(RuntimeException.class, () -> channel.sendToServer(new MSCSimpleSound(ID, 1F, 1F)));
        assertEquals("Attempted to handle message MSCSimpleSound on the wrong logical side!", wrong.getMessage());
        assertThrows(RuntimeException.class, () -> channel.send(PacketDistributor.PLAYER.with(game::player),
                new MCSMultipartDamage(1, 2, 1F, new ResourceLocation("minecraft", "generic"), null)));
        assertTrue(game.client().m_91106_().played.isEmpty());
    }
}
