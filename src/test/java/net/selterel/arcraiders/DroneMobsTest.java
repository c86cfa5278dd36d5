/*
 * Tests the drone mobs on a booted server: the wasp's aiming and bursts, rotor damage and
 * crashing, the hornet's taser, the snitch calling in drops, rocketeer rockets, and hits on parts
 * sent from the client. Each test boots with probes turned off, summons mobs near the player and
 * ticks until a condition holds, failing if it never does within a limit. Helpers collect live
 * entities of a class, read the four rotor healths and drop player bullets straight onto parts.
 */
package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.minecraft.client.particle.ParticleEngine.VanillaParticle;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.selterel.arcraiders.common.entity.ArcBulletProjectile;
import net.selterel.arcraiders.common.entity.ArcDropProjectile;
import net.selterel.arcraiders.common.entity.ArcRocketProjectile;
import net.selterel.arcraiders.common.entity.RocketeerEntity;
import net.selterel.arcraiders.common.entity.WaspEntity;
import net.selterel.arcraiders.common.entity.abs.AbstractDroneEntity;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class DroneMobsTest {

    @TempDir
    Path dir;

    /**
     * Config is a flat list of alternating keys and values; the probe setting comes first and the
     * test's own pairs follow it.
     */
    private Game boot(String... config) {
        List<String> kv = new ArrayList<>(List.of("Arc Probes Enabled", "false"));
        kv.addAll(List.of(config));
        return TestGames.boot(dir, kv.toArray(String[]::new));
    }

    /** As /summon does: create, position, add. */
    private static <T extends Entity> T summon(Game game, EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(game.overworld());
        e.m_6034_(x, y, z);
        game.overworld().m_7967_(e);
        return e;
    }

    /**
     * Checks the condition after each tick, not before the first, and returns false if max ticks
     * pass without it holding.
     */
    private static boolean tickUntil(Game game, int max, BooleanSupplier done) {
        for (int i = 0; i < max; i++) {
            game.tick(1);
            if (done.getAsBoolean()) return true;
        }
        return false;
    }

    /**
     * Removed entities are skipped, so the list holds only live instances.
     */
    private static <T> List<T> all(Game game, Class<T> c) {
        List<T> list = new ArrayList<>();
        for (Entity e : game.overworld().getAllEntities()) if (c.isInstance(e) && !e.m_213877_()) list.add(c.cast(e));
        return list;
    }

    private static float[] rotors(AbstractDroneEntity d) {
        return new float[] { d.getRotorHealth(0), d.getRotorHealth(1), d.getRotorHealth(2), d.getRotorHealth(3) };
    }

    /** A player's bullet dropped straight onto a part. */
    private static void shootDown(Game game, Entity part, float damage) {
        // The bullet starts 2 blocks above the part and moves down 3 per tick, so it reaches the
        // part on its first move.
        ArcBulletProjectile b = new ArcBulletProjectile(game.player(), game.overworld(), damage);
        b.m_146884_(part.m_20182_().m_82520_(0, 2, 0));
        b.m_20334_(0, -3, 0);
        game.overworld().m_7967_(b);
    }

    @Test
    void waspClosesInAndFiresBurstsOfTwentyOneThatHurtThePlayer() {
        Game game = boot();
        ServerPlayer player = game.player();
        WaspEntity wasp = summon(game, ArcEntityInit.WASP.get(), 24.5, 66, 0.5);
        // The set keeps every bullet seen, so a bullet that has already despawned is still counted
        // once.
        Set<Entity> bullets = new HashSet<>();
        double[] closest = { 99 };
        int[] quiet = { 0 };
        // Until the first burst has been followed by 60 ticks without a new bullet.
        assertTrue(tickUntil(game, 600, () -> {
            int n = bullets.size();
            bullets.addAll(all(game, ArcBulletProjectile.class));
            closest[0] = Math.min(closest[0], wasp.m_20270_(player));
            // The quiet count stays at zero until the first bullet and again after any tick that
            // adds one; otherwise it grows by one per tick.
            quiet[0] = bullets.size() > n || n == 0 ? 0 : quiet[0] + 1;
            return quiet[0] == 60;
        }));
        // Exactly 21 bullets must have been fired in the first burst, and the wasp must have come
        // closer than 12.25 blocks at some point.
        assertEquals(21, bullets.size());
        assertTrue(closest[0] < 12.25, "closest " + closest[0]);
        assertSame(player, BrainUtils.getTargetOfEntity(wasp));
        assertTrue(player.m_21223_() < 20);
        assertSame(wasp, player.getLastHurtByMob());
    }

    @Test
    void rotorHitsLowerThatRotorAndDeadRotorsBringTheDroneDown() {
        Game game = boot();
        WaspEntity wasp = summon(game, ArcEntityInit.WASP.get(), 6.5, 70, 0.5);
        game.tick(1);
        Entity[] parts = wasp.getParts();
        // The source of the direct part hits made below, attributed to the player.
        var hit = game.player().m_269291_().m_269075_(game.player());
        shootDown(game, parts[0], 10);
        shootDown(game, parts[1], 10);
        // Rotors start at 10: the two 10 hits empty rotors 0 and 1, and the 4 hit leaves rotor 2
        // at 6.
        shootDown(game, parts[2], 4);
        game.tick(1);
        // Rotor damage ignores the hurt cooldown that keeps the body at one 10 hit, and stops at zero.
        assertArrayEquals(new float[] { 0, 0, 6, 10 }, rotors(wasp));
        // The body takes only one of the 10 hits because of its hurt cooldown, going from 50 to
        // 40.
        assertEquals(40, wasp.m_21223_());
        // A further hit on an emptied rotor is refused.
        assertFalse(parts[0].m_6469_(hit, 1));

        // Two dead rotors: it sinks to the ground and takes crash damage there.
        assertTrue(tickUntil(game, 200, wasp::m_20096_));
        // Health is read once the wasp is on the ground; 20 more ticks must lower it.
        float health = wasp.m_21223_();
        game.tick(20);
        assertTrue(wasp.m_21223_() < health);

        // Killing the two remaining rotors must kill the wasp and remove it within one tick.
        parts[2].m_6469_(hit, 10);
        parts[3].m_6469_(hit, 10);
        game.tick(1);
        assertTrue(wasp.isDeadOrDying() && wasp.m_213877_());
    }

    @Test
    void hornetTaserStopsAndSlowsThePlayer() {
        Game game = boot();
        ServerPlayer player = game.player();
        summon(game, ArcEntityInit.HORNET.get(), 8.5, 66, 0.5);
        assertTrue(tickUntil(game, 600, () -> player.m_21023_(MobEffects.f_19597_)));
        // The effect must have amplifier 2, and the value asserted 0 right after it lands must be
        // exactly zero.
        assertEquals(2, player.getEffect(MobEffects.f_19597_).getAmplifier());
        assertEquals(0, player.m_20184_().m_165924_());
        assertTrue(player.m_21223_() < 20);
    }

    @Test
    void snitchScansThenCallsInDropsThatSpawnTheConfiguredMobs() {
        // Drops are set to spawn only rocketeers, so every rocketeer found later comes from a
        // drop.
        Game game = boot("Arc Drop Entities", "[\"arcrd:rocketeer\"]");
        summon(game, ArcEntityInit.SNITCH.get(), 8.5, 66, 0.5);
        assertTrue(tickUntil(game, 2400, () -> !all(game, ArcDropProjectile.class).isEmpty()));
        assertTrue(game.overworld().playedSounds.stream().anyMatch(s -> s.sound().getPath().equals("entity.snitch.warn")));
        List<ArcDropProjectile> drops = all(game, ArcDropProjectile.class);
        assertTrue(drops.size() >= 2 && drops.size() <= 6, "drops: " + drops.size());
        // Every drop starts above y 660 and no rocketeer exists yet when the drops first appear.
        assertTrue(drops.stream().allMatch(d -> d.m_20186_() > 660));
        assertTrue(all(game, RocketeerEntity.class).isEmpty());

        Map<Entity, Vec3> lastAt = new HashMap<>(), firstAt = new HashMap<>();
        assertTrue(tickUntil(game, 400, () -> {
            // putIfAbsent keeps each rocketeer's first position, while each drop's last position
            // is overwritten every tick until it is removed.
            all(game, RocketeerEntity.class).forEach(r -> firstAt.putIfAbsent(r, r.m_20182_()));
            drops.stream().filter(d -> !d.m_213877_()).forEach(d -> lastAt.put(d, d.m_20182_()));
            return drops.stream().allMatch(Entity::m_213877_);
        }));
        // One rocketeer where each drop hit: mostly the ground, sometimes a mob in its way.
        assertEquals(drops.size(), firstAt.size());
        // Each drop's last position must lie within 0.5 blocks of some rocketeer's first position,
        // since 0.25 is the squared distance.
        for (Vec3 hit : lastAt.values()) assertTrue(firstAt.values().stream().anyMatch(r -> r.distanceToSqr(hit) < 0.25));
    }

    @Test
    void rocketeerRocketsExplodeWhereTheyHit() {
        Game game = boot();
        ServerLevel level = game.overworld();
        summon(game, ArcEntityInit.ROCKETEER.get(), 12.5, 66, 0.5);
        // For each rocket, the position and the position plus its motion, recorded each tick until
        // its explosion event shows up.
        Map<Entity, Vec3[]> lastMove = new HashMap<>();
        assertTrue(tickUntil(game, 600, () -> {
            if (level.gameEvents.stream().anyMatch(e -> e.source() instanceof ArcRocketProjectile)) return true;
            // The event check comes first, so the move kept is the one recorded on the tick before
            // the event.
            for (ArcRocketProjectile r : all(game, ArcRocketProjectile.class)) lastMove.put(r, new Vec3[] { r.m_20182_(), r.m_20182_().m_82549_(r.m_20184_()) });
            return false;
        }));
        ServerLevel.EmittedGameEvent boom = level.gameEvents.stream().filter(e -> e.source() instanceof ArcRocketProjectile).findFirst().get();
        assertSame(GameEvent.EXPLODE, boom.event());
        assertTrue(boom.source().m_213877_());
        // The explosion sits on the rocket's last move, where the hit test stopped it.
        Vec3[] move = lastMove.get(boom.source());
        // A point lies on the segment between two others exactly when the two distances to it add
        // up to the segment's length, here within 1e-6.
        assertEquals(Math.sqrt(move[0].distanceToSqr(move[1])), Math.sqrt(move[0].distanceToSqr(boom.pos())) + Math.sqrt(boom.pos().distanceToSqr(move[1])), 1e-6);
        assertTrue(game.player().m_21223_() < 20);
    }

    @Test
    void droneShotsFlyAlongThePassedAim() {
        Game game = boot();
        // The player faces yaw 0, pitch 0; the shot is aimed at yaw 90 (west), pitch -30 (up).
        ArcBulletProjectile b = new ArcBulletProjectile(game.player(), game.overworld(), 1);
        // The aim is passed as pitch -30 and yaw 90 with speed 2 and spread 0, while the player
        // still faces yaw 0 and pitch 0.
        b.m_37251_(game.player(), -30, 90, 0, 2, 0);
        Vec3 v = b.m_20184_();
        // The direction for yaw 90 and pitch -30 is (-cos 30°, sin 30°, 0), about (-0.866, 0.5,
        // 0); times speed 2 this is (-√3, 1, 0).
        assertEquals(-Math.sqrt(3), v.f_82479_, 1e-5);
        assertEquals(1, v.f_82480_, 1e-5);
        assertEquals(0, v.f_82481_, 1e-5);
    }

    @Test
    void partHitsSentByTheClientReachTheServerParts() {
        Game game = boot();
        WaspEntity wasp = summon(game, ArcEntityInit.WASP.get(), 4.5, 70, 0.5);
        var leaper = summon(game, ArcEntityInit.LEAPER.get(), 0.5, 64, -20.5);
        var bastion = summon(game, ArcEntityInit.BASTION.get(), 0.5, 64, 20.5);
        // Ten ticks let the client learn of the three mobs before their client copies' parts are
        // attacked.
        game.tick(10);
        ServerPlayer player = game.player();
        // The client copy's rotor sends the hit on as MCSMultipartDamage; the server counts its own player's full-strength damage (1).
        game.attack(player, game.onClient(wasp).getParts()[1]);
        // The hit of 1 takes one from rotor 1 and one from the body, which starts at 50.
        assertArrayEquals(new float[] { 10, 9, 10, 10 }, rotors(wasp));
        assertEquals(49, wasp.m_21223_());
        // Server-side routing by part id: the leaper's body (last in its array) and a bastion leg count 1.5x.
        player.m_6021_(0.5, 64, -17.5);
        // The player is moved within a few blocks of each mob before attacking it; part 8 is the
        // leaper's body and part 0 a bastion leg.
        game.attack(player, game.onClient(leaper).getParts()[8]);
        player.m_6021_(0.5, 64, 17.5);
        game.attack(player, game.onClient(bastion).getParts()[0]);
        // Each loses 1.5 from the hit of 1.
        assertEquals(498.5f, leaper.m_21223_());
        assertEquals(798.5f, bastion.m_21223_());

        // Two rotors knocked out by a stronger arm: the wasp comes down, its client copy smoking at the dead rotors.
        player.m_21051_(Attributes.f_22281_).setBaseValue(10);
        // With attack damage at 10, one hit on each of the first two rotors empties them.
        player.m_6021_(0.5, 64, 0.5);
        game.attack(player, game.onClient(wasp).getParts()[0]);
        game.attack(player, game.onClient(wasp).getParts()[1]);
        assertEquals(2, wasp.destroyedRotorCount());
        game.tick(1);
        // One tick later the client shows exactly two smoke particles, one for each dead rotor.
        assertEquals(2, game.client().particleEngine.particles.stream().filter(p -> p instanceof VanillaParticle v && v.options == ParticleTypes.f_123755_).count());
        assertTrue(tickUntil(game, 200, wasp::m_20096_));
    }
}
