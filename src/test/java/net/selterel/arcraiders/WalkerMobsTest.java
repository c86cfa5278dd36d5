/*
 * Spawns one ground mob at a time in the overworld, a fixed distance east of the player, and ticks
 * the game until the mob's fighting can be checked: the pop's self-destruct, the shredder's bullet
 * waves, the leaper's jumps and the bastion's strafing fire. Each test gets a new game from the
 * boot that runs before it. summon places the mob at height 64 on the player's z, tickUntil
 * advances one tick at a time until a condition holds, and played counts the sounds the overworld
 * recorded for one event and category.
 */
package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.selterel.arcraiders.common.entity.ArcBulletProjectile;
import net.selterel.arcraiders.common.entity.BastionEntity;
import net.selterel.arcraiders.common.entity.LeaperEntity;
import net.selterel.arcraiders.common.entity.PopEntity;
import net.selterel.arcraiders.common.entity.ShredderEntity;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.selterel.arcraiders.registry.ArcSoundInit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** J22-J25: each ground mob, created dx blocks east of the survival player as /summon would, fights on its own. */
class WalkerMobsTest {

    @TempDir
    Path dir;
    Game game;
    ServerPlayer player;

    @BeforeEach
    void boot() {
        game = TestGames.boot(dir);
        player = game.player();
    }

    private <T extends Mob> T summon(EntityType<T> type, double dx) {
        T mob = type.m_20615_(game.overworld());
        mob.moveTo(player.m_20185_() + dx, 64, player.m_20189_(), 0, 0);
        game.overworld().m_7967_(mob);
        return mob;
    }

    /**
     * The condition is checked before every tick, so no tick runs if it already holds; the last
     * check gives false when max ticks pass without it.
     */
    private boolean tickUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) game.tick(1);
        return done.getAsBoolean();
    }

    /**
     * A recorded sound matches on what m_11660_ gives for the event and on its exact category;
     * each recording counts, so repeated plays add up.
     */
    private long played(SoundEvent sound, SoundSource source) {
        return game.overworld().playedSounds.stream().filter(s -> s.sound().equals(sound.m_11660_()) && s.source() == source).count();
    }

    @Test
    void popRollsToThePlayerBeepsAndExplodes() {
        PopEntity pop = summon(ArcEntityInit.POP.get(), 10);
        // Up to 300 ticks for the pop to cover the 10 blocks and remove itself; its removal reason
        // is DISCARDED rather than KILLED.
        assertTrue(tickUntil(300, pop::isRemoved));
        assertEquals(Entity.RemovalReason.DISCARDED, pop.getRemovalReason());
        assertTrue(pop.m_20270_(player) < 5);
        assertTrue(played(ArcSoundInit.POP_BEEP.get(), SoundSource.HOSTILE) >= 3);
        assertEquals(1, played(ArcSoundInit.POP_DETONATE.get(), SoundSource.HOSTILE));
        // The same event is counted under BLOCKS here and under HOSTILE for the shredder at 210,
        // so the category tells the two blasts apart.
        assertEquals(1, played(SoundEvents.f_11913_, SoundSource.BLOCKS));
        assertTrue(player.m_21223_() < 20);
    }

    @Test
    void shredderBlastsFourWavesOfThirtyBulletsNextToThePlayer() {
        ShredderEntity shredder = summon(ArcEntityInit.SHREDDER.get(), 8);
        // Waits until the shredder starts its blast; the next check shows it had closed from 8
        // blocks away to within the limit first.
        assertTrue(tickUntil(200, () -> shredder.exploding));
        assertTrue(shredder.m_20280_(player) <= 9);
        // A set, because the same bullet is seen again on every tick it is alive; scanning on each
        // tick also catches bullets that live only briefly.
        Set<Entity> bullets = new HashSet<>();
        tickUntil(50, () -> {
            game.overworld().getAllEntities().forEach(e -> {
                if (e instanceof ArcBulletProjectile b && b.m_19749_() == shredder) bullets.add(b);
            });
            return !shredder.exploding;
        });
        assertEquals(4, played(SoundEvents.f_11913_, SoundSource.HOSTILE));
        // 4 waves of 30 give 120 distinct bullets owned by the shredder.
        assertEquals(120, bullets.size());
    }

    @Test
    void leaperJumpsAtADistantPlayerAndItsLegsHurtHim() {
        LeaperEntity leaper = summon(ArcEntityInit.LEAPER.get(), 30);
        // An array lets the lambda keep the highest y seen; from a start at 64, a peak above 68
        // means a jump of more than 4 blocks.
        double[] top = {0};
        assertTrue(tickUntil(300, () -> {
            top[0] = Math.max(top[0], leaper.m_20186_());
            return player.m_21223_() < 20;
        }));
        assertTrue(top[0] > 68);
        assertSame(leaper, player.getLastHurtByMob());
    }

    @Test
    void leaperLeapsOncePerInterval() {
        LeaperEntity leaper = summon(ArcEntityInit.LEAPER.get(), 20);
        int leaps = 0;
        for (int i = 0; i < 400; i++) {
            boolean before = leaper.leaping;
            // The player is put back 20 blocks west of the leaper before every tick, so the
            // distance never changes; a leap is counted only on the tick leaping turns from false
            // to true.
            player.m_6021_(leaper.m_20185_() - 20, 64, leaper.m_20189_());
            game.tick(1);
            if (!before && leaper.leaping) leaps++;
        }
        assertEquals(2, leaps);
    }

    @Test
    void bastionStrafesAndFiresLongBurstsThatHitThePlayer() {
        BastionEntity bastion = summon(ArcEntityInit.BASTION.get(), 15);
        game.tick(20);
        // abs accepts strafing in either direction at the 15-block distance.
        assertEquals(0.49, Math.abs(bastion.xxa), 0.01); // strafing sideways at 15 blocks
        game.tick(20);
        // At least 12 shots within the first 40 ticks after the spawn.
        assertTrue(played(ArcSoundInit.BASTION_SHOOT.get(), SoundSource.HOSTILE) >= 12);
        assertTrue(player.m_21223_() < 20);
        assertSame(bastion, player.getLastHurtByMob());
    }
}
