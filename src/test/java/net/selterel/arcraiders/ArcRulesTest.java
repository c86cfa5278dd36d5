/*
 * JUnit checks of the ARC mobs' shared rules. Each test boots a game in its own temporary
 * directory and summons mobs through the summon helper. It then drives them with explosions, hits,
 * deaths, brain targets, spawn checks or client part-hit packets, and asserts health, removal,
 * sounds, targets or spawn results. Tests that need the explosion multiplier pass Max Arc Spawn as
 * 5.0 when booting.
 */
package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.selterel.arcraiders.common.entity.BastionEntity;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MCSMultipartDamage;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

import static net.selterel.arcraiders.registry.ArcEntityInit.*;

/** J26: the rules every ARC mob fights by, and the part-hit routing of the leaper and bastion (J24, J25). */
class ArcRulesTest {

    /**
     * JUnit injects a fresh directory for each test, so each booted game keeps its files apart
     * from the others.
     */
    @TempDir
    Path dir;

    /**
     * Creates the mob, places it at height 64 with zero yaw and pitch, adds it to the level and
     * returns it for the test to hit or inspect.
     */
    private static <T extends Mob> T summon(ServerLevel level, EntityType<T> type, double x, double z) {
        T mob = type.m_20615_(level);
        mob.moveTo(x, 64, z, 0, 0);
        level.m_7967_(mob);
        return mob;
    }

    /**
     * The four ground types that the death test runs over.
     */
    private static List<EntityType<? extends Mob>> walkers() {
        return List.of(POP.get(), SHREDDER.get(), LEAPER.get(), BASTION.get());
    }

    @Test
    void explosionDamageIsMultipliedByMaxArcSpawn() {
        ServerLevel level = TestGames.boot(dir, "Max Arc Spawn", "5.0").overworld();
        int z = 0;
        for (EntityType<? extends Mob> type : List.of(SHREDDER.get(), LEAPER.get(), BASTION.get())) {
            // z steps through 50, 100 and 150, so each mob stands well clear of the blast aimed at
            // the one before.
            Mob mob = summon(level, type, 0, z += 50);
            // at the centre of a power 2 explosion a living entity takes 29
            level.m_254849_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 2, Level.ExplosionInteraction.NONE);
            // With the multiplier at 5.0, the expected loss is 29 * 5 = 145 from max health; the
            // type name labels any failure.
            assertEquals(mob.m_21233_() - 29 * 5, mob.m_21223_(), type.toString());
        }
    }

    @Test
    void aboutOneHitInThreeRetargetsTheNearestPlayer() {
        Game game = TestGames.boot(dir);
        for (EntityType<? extends Mob> type : List.of(SHREDDER.get(), LEAPER.get(), BASTION.get())) {
            Mob mob = summon(game.overworld(), type, 10, 0);
            int retargets = 0;
            for (int i = 0; i < 300; i++) {
                // Clearing the target before each hit means any target seen afterwards was set by
                // that hit.
                mob.m_6710_(null);
                // A generic hit of zero damage, repeated 300 times on the same mob.
                mob.m_6469_(mob.m_269291_().generic(), 0);
                if (mob.m_5448_() == game.player()) retargets++;
            }
            // One in three of 300 is 100, and the open window from 60 to 140 allows for random
            // spread.
            assertTrue(retargets > 60 && retargets < 140, type + ": " + retargets);
        }
    }

    @Test
    void deathExplodesHarmlesslyAndRemovesTheMob() {
        Game game = TestGames.boot(dir);
        for (EntityType<? extends Mob> type : walkers()) {
            Mob mob = summon(game.overworld(), type, 2, 2);
            // Cleared so that only sounds from this death are matched.
            game.overworld().playedSounds.clear();
            mob.m_6074_();
            assertEquals(Entity.RemovalReason.KILLED, mob.getRemovalReason(), type.toString());
            // The expected sound must have played at the dead mob's exact position.
            assertTrue(game.overworld().playedSounds.stream().anyMatch(s -> s.sound().equals(SoundEvents.f_11913_.m_11660_())
                    && s.pos().equals(mob.m_20182_())), type.toString());
        }
        // After all four deaths nearby, the player still has the full 20 health.
        assertEquals(20, game.player().m_21223_());
    }

    @Test
    void aTargetLongOutOfSightIsForgottenByTheBrainToo() {
        Game game = TestGames.boot(dir);
        ServerLevel level = game.overworld();
        BlockPos feet = game.player().m_20183_();
        // This encloses the player in stone: every block of the 3x3x3 box around the feet, except
        // the feet and head blocks of the player's own column, with the block above the head
        // filled too.
        for (BlockPos pos : BlockPos.m_121940_(feet.m_7918_(-1, 0, -1), feet.m_7918_(1, 2, 1))) {
            if (pos.m_123341_() != feet.m_123341_() || pos.m_123343_() != feet.m_123343_() || pos.m_123342_() == feet.m_123342_() + 2) level.m_46597_(pos, Blocks.STONE.m_49966_());
        }
        List<Mob> mobs = List.of(summon(level, SHREDDER.get(), 10, 0), summon(level, LEAPER.get(), -20, 0), summon(level, ROCKETEER.get(), 0, -15),
                summon(level, WASP.get(), 15, 0), summon(level, HORNET.get(), 0, 15));
        // Targets are set directly in each brain, so clearing them must come from the unseen timer
        // and not from lost sight at the start.
        for (Mob mob : mobs) BrainUtils.setTargetOfEntity(mob, game.player());
        game.tick(610); // the leaper, the slowest, gives up after 600 ticks unseen
        // After 610 ticks, every brain, the slowest one included, must hold no target.
        for (Mob mob : mobs) assertNull(BrainUtils.getTargetOfEntity(mob), mob.toString());
    }

    @Test
    void naturalSpawnsNeedDarknessAndNoPlayerWithin48() {
        ServerLevel level = TestGames.boot(dir).overworld();
        // far lies 100 blocks out on x, while (40, 64, 20) is about 44.7 blocks from the origin,
        // inside the 48 of the test name.
        BlockPos far = new BlockPos(100, 64, 0);
        for (EntityType<? extends Mob> type : List.of(WASP.get(), HORNET.get(), SNITCH.get(), ROCKETEER.get(), POP.get(), SHREDDER.get(),
                LEAPER.get(), BASTION.get())) {
            assertTrue(spawns(level, type, far), type.toString());
            assertFalse(spawns(level, type, new BlockPos(40, 64, 20)), type.toString());
        }
        // Glowstone's light of 15 falls by one per block, so a lamp six above far leaves block
        // light 9 there, and spawning is allowed.
        level.m_7731_(far.m_6630_(6), Blocks.GLOWSTONE.m_49966_(), 3);
        assertTrue(spawns(level, POP.get(), far));
        // A second lamp five above raises far to light 10, which refuses the spawn; the neighbour,
        // six steps from that lamp, is back at 9.
        level.m_7731_(far.m_6630_(5), Blocks.GLOWSTONE.m_49966_(), 3);
        assertFalse(spawns(level, POP.get(), far));
        assertTrue(spawns(level, POP.get(), far.m_122030_(1)));
    }

    private static boolean spawns(ServerLevel level, EntityType<?> type, BlockPos pos) {
        // Runs only the registered placement check for a natural spawn with the level's random
        // source; no mob is created.
        return SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, level.m_213780_());
    }

    @Test
    void partHitsSentByTheClientCountOneAndAHalfOnTheLeaperBodyAndBastionLegs() {
        Game game = TestGames.boot(dir, "Max Arc Spawn", "5.0");
        ServerLevel level = game.overworld();
        ServerPlayer player = game.player();
        player.m_21051_(Attributes.f_22281_).setBaseValue(10);
        // One second of ticks passes before the first packet is sent.
        game.tick(20);
        // Each row gives type, part index, expected health lost and the player the packet names. A
        // 10-damage hit counts 15 on leaper part 0 and bastion part 4, and 10 elsewhere; it counts
        // 0 with no player named or with another player named.
        Object[][] hits = {{LEAPER.get(), 0, 15, player}, {LEAPER.get(), 3, 10, player}, {BASTION.get(), 4, 15, player},
                {BASTION.get(), 0, 10, player}, {BASTION.get(), 6, 0, null}, {LEAPER.get(), 0, 0, ExtractionBlocksTest.player(game, "Bob")}};
        for (Object[] hit : hits) {
            // A new mob for every row, so the loss measured below comes from that row's hit alone.
            LivingEntity mob = summon(level, (EntityType<? extends Mob>) hit[0], 0, 40);
            // Puts the sender 5 blocks from the mob, within reach.
            player.m_6021_(0, 64, 35);
            // Hits named by no player or by another player than the sender are refused.
            ArcPacketHandler.getPlayChannel().sendToServer(new MCSMultipartDamage((int) hit[1], mob.m_19879_(), 10,
                    new ResourceLocation("generic"), hit[3] == null ? null : ((Player) hit[3]).m_20148_()));
            assertEquals((int) hit[2], mob.m_21233_() - mob.m_21223_(), hit[0] + " part " + hit[1]);
            // Bastion parts must also report 3.5 from m_20205_ for part 0, and 1.5 for parts 4 and
            // 6.
            if (mob instanceof BastionEntity bastion) assertEquals((int) hit[1] == 0 ? 3.5F : 1.5F, bastion.getPart((int) hit[1]).m_20205_());
        }
        // So are hits on a mob beyond reach, and the explosion rule stands on the bastion's legs.
        BastionEntity bastion = summon(level, BASTION.get(), 0, 60);
        // The bastion is 25 blocks from the player, who is still at z 35, so this part-4 hit must
        // add nothing.
        ArcPacketHandler.getPlayChannel().sendToServer(new MCSMultipartDamage(4, bastion.m_19879_(), 10, new ResourceLocation("generic"), player.m_20148_()));
        Registry<DamageType> damageTypes = level.m_9598_().m_175515_(Registries.f_268580_);
        // Builds an explosion damage source from the level's damage-type registry and hits part 6
        // with 10.
        bastion.hurt(6, new DamageSource(damageTypes.m_263177_(damageTypes.m_7745_(new ResourceLocation("explosion")))), 10);
        // The whole loss of 10 comes from the explosion hit, with neither the 1.5 leg rate nor the
        // 5.0 multiplier applied.
        assertEquals(10, bastion.m_21233_() - bastion.m_21223_());
    }
}
