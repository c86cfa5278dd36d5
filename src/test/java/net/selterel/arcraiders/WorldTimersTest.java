/*
 * Runs the mod's world-wide timers through whole cycles: the electro storm's warning, start,
 * lightning, end and saved countdown; the arc probe's drop, landing, loot and departure; and the
 * gas strike's warnings, falling cloud and poison. Each test boots with config keys that turn off
 * the timers it does not watch, moves time with game.tick and game.command, and reads results from
 * the world, the player's chat and the play channel's receivedByClient list. Tests clear that
 * shared list before the stretch they check, and several stop and boot again in the same folder to
 * see what a restart keeps.
 */
package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.Blocks;
import net.selterel.arcraiders.common.entity.ArcProbeEntity;
import net.selterel.arcraiders.common.entity.GasZoneEntity;
import net.selterel.arcraiders.data.ArcSavedData;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCGasDrop;
import net.selterel.arcraiders.network.message.MSCGasParticles;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.network.message.MSCSimpleSound;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class WorldTimersTest {

    @TempDir
    Path dir;

    /**
     * Read when the test object is made, before the boot inside the test, so the tests depend on
     * the channel filling this same list after the start.
     */
    final List<Object> client = ArcPacketHandler.getPlayChannel().receivedByClient;

    /**
     * Keeps only MSCSimpleSound messages, as the path of their id, in the order they arrived.
     */
    List<String> sounds() {
        return client.stream().filter(m -> m instanceof MSCSimpleSound).map(m -> ((MSCSimpleSound) m).getId().getPath()).toList();
    }

    long count(Class<?> type) {
        return client.stream().filter(type::isInstance).count();
    }

    /**
     * Returns the first matching entity in iteration order, or null when there is none.
     */
    static <T extends Entity> T find(Game game, Class<T> type) {
        for (Entity e : game.overworld().getAllEntities()) if (type.isInstance(e)) return type.cast(e);
        return null;
    }

    @Test
    void electroStormWarnsStartsStrikesEndsAndIsSaved() {
        // Gas strikes and probes are off so that only the storm sends sounds; the length of 2000
        // and delay of 3000 bound the values checked at 317 and 331.
        String[] config = {"Arc Gas Strikes Enabled", "false", "Arc Probes Enabled", "false", "Electro Storm Length", "2000", "Electro Storm Delay", "3000"};
        Game game = TestGames.boot(dir, config);
        ArcSavedData data = ArcSavedData.getOrCreate(game.server());
        // With 700 ticks set, the warning comes on the 100th tick (600 left) and the storm starts
        // on tick 701, not 700.
        game.command("electrostorm set 700");
        client.clear();
        game.tick(99);
        assertEquals(List.of(), sounds());
        game.tick(1);
        assertEquals(List.of("radio.electrostorm"), sounds());
        game.tick(600);
        assertFalse(data.isElectroStorm());
        game.tick(1);
        // Once the storm runs, the timer holds its length; the check accepts from the configured
        // 2000 up to just under twice that.
        int length = data.getElectroStormTime();
        assertTrue(data.isElectroStorm() && length >= 2000 && length < 4000, "" + length);
        assertTrue(game.overworld().isRaining() && game.overworld().isThundering());

        // Sets the running storm's remaining time, so it is still on after the loop's 4000 ticks
        // and ends on the next one.
        game.command("electrostorm set 4000");
        Set<Entity> bolts = new HashSet<>();
        // Bolts are gathered on every tick into a set, since each one lives only briefly and can
        // be seen on several ticks.
        for (int i = 0; i < 4000; i++) {
            game.tick(1);
            for (Entity e : game.overworld().getAllEntities()) if (e instanceof LightningBolt) bolts.add(e);
        }
        assertTrue(bolts.size() >= 3, "bolts: " + bolts.size());
        for (Entity bolt : bolts) assertTrue(Math.abs(bolt.m_20185_()) <= 101 && Math.abs(bolt.m_20189_()) <= 101 && bolt.m_20186_() == 64);
        assertTrue(data.isElectroStorm());
        game.tick(1);
        int next = data.getElectroStormTime();
        // After the end the timer holds the delay to the next storm, accepted from 3000 up to just
        // under 6000.
        assertTrue(!data.isElectroStorm() && next >= 3000 && next < 6000, "" + next);

        game.stop();
        // A new boot must report exactly the delay read before the stop, so the countdown is kept
        // in the folder rather than drawn again.
        assertEquals("Next electrostorm in: " + next + " ticks\n", TestGames.boot(dir, config).command("electrostorm get"));
    }

    @Test
    void rainAndThunderOutlastARestartInAStorm() {
        Game game = TestGames.boot(dir, "Arc Gas Strikes Enabled", "false");
        // 5s is 100 ticks, so the storm is running after 101, just as 700 gave a start on tick 701
        // above.
        game.command("electrostorm set 5s");
        game.tick(101);
        assertTrue(game.overworld().isRaining() && game.overworld().isThundering());
        game.stop();
        // No keys are passed, so the file from the first boot, with gas strikes off, is kept; rain
        // and thunder hold on the first tick after the restart.
        game = TestGames.boot(dir);
        game.tick(1);
        assertTrue(game.overworld().isRaining() && game.overworld().isThundering());
    }

    @Test
    void inactiveStormsFreezeTheTimer() {
        Game game = TestGames.boot(dir, "Arc Gas Strikes Enabled", "false", "Electro Storms Active", "false");
        String before = game.command("electrostorm get");
        game.tick(100);
        assertEquals(before, game.command("electrostorm get"));
    }

    @Test
    void arcProbeDropsLandsOpensAndLeaves() {
        // Arrival and duration of 100 give the landing timer range of 100 up to under 200 checked
        // at 372.
        String[] config = {"Arc Gas Strikes Enabled", "false", "Electro Storms Active", "false", "Arc Probe Arrive", "100", "Arc Probe Duration", "100"};
        Game game = TestGames.boot(dir, config);
        ArcProbeEntity probe = null;
        for (int i = 0; i < 200000 && probe == null; i++) {
            game.tick(1);
            probe = find(game, ArcProbeEntity.class);
        }
        double x = probe.m_20185_(), z = probe.m_20189_();
        // A new probe appears within 500 blocks of the origin at y 664.5, high above the ground at
        // 64 where it lands.
        assertTrue(Math.abs(x) <= 500 && Math.abs(z) <= 500 && probe.m_20186_() == 664.5, probe.toString());
        assertEquals(new ResourceLocation("esap", "chests/arcprobe"), probe.m_214142_());
        CompoundTag tag = new CompoundTag();
        probe.m_7380_(tag);
        // After landing, the test waits exactly this many ticks and the probe is still at 64; it
        // leaves only after that.
        int timer = tag.m_128451_("Timer");
        assertTrue(timer >= 100 && timer < 200, "" + timer);

        while (!probe.m_20096_()) game.tick(1);
        assertEquals(64, probe.m_20186_());
        // x was read before the fall, so the landing sound must play at an unchanged x.
        assertTrue(game.overworld().playedSounds.stream().anyMatch(s -> s.sound().getPath().equals("entity.arc_probe.land") && s.pos().f_82479_ == x));
        game.player().m_6021_(x + 2, 64, z);
        game.interact(game.player(), probe);
        ChestMenu menu = (ChestMenu) game.player().containerMenu;
        // The chest's 27 slots plus the player's 36 inventory slots.
        assertEquals(27 + 36, menu.slots.size());
        assertEquals(3, probe.m_213659_().stream().mapToInt(s -> s.m_41613_()).sum()); // the default table's three rolls

        // A stone block 6 above the landed probe; it is air again once the probe has risen past
        // 600.
        BlockPos roof = BlockPos.containing(x, 70, z);
        game.overworld().m_46597_(roof, Blocks.STONE.m_49966_());
        client.clear();
        game.tick(timer);
        assertEquals(64, probe.m_20186_());
        for (int i = 0; i < 300 && !probe.m_213877_(); i++) game.tick(1);
        assertTrue(probe.m_213877_() && probe.m_20186_() > 600);
        int id = probe.m_19879_();
        // Exactly one MSCMovingSound for this probe's id arrives after the clear at 385.
        assertEquals(1, client.stream().filter(m -> m instanceof MSCMovingSound s && s.getID() == id).count());
        assertTrue(game.overworld().m_8055_(roof).isAir());

        // A blacklisted biome skips the drops (the static timer is now at most 199).
        game = TestGames.boot(dir, config[0], config[1], config[2], config[3], config[4], config[5], "Arc Biome Blacklist", "[\"minecraft:plains\"]");
        game.tick(200);
        assertNull(find(game, ArcProbeEntity.class));
    }

    @Test
    void gasStrikeWarnsThenCloudLandsPoisonsAndExpires() {
        // The single strike position [30, 40] fixes where the cloud falls; a 12001-tick delay and
        // a 100-tick duration.
        Game game = TestGames.boot(dir, "Electro Storms Active", "false", "Arc Probes Enabled", "false", "Arc Gas Strikes Enabled", "true",
                "Arc Gas Strike Delay", "12001", "Arc Gas Strike Duration", "100", "Arc Gas Strike Positions", "[[30, 40]]");
        List<String> chat = game.player().receivedMessages;
        // The other tests here turn gas strikes off, so this JVM's gas timer is as a start leaves it.
        game.tick(1); // no strike on the first tick after the start: it waits to be announced
        assertNull(find(game, GasZoneEntity.class));
        String warning = "Arc Orbiter strike at: 30, 40 in ";
        // Ticks until the ten-minute warning is in chat, clearing the list before each tick so
        // that only that tick's messages remain; the far radio sound comes on that same tick.
        for (int i = 0; i < 300000 && !chat.contains(warning + "10 minutes. Get clear, raider!"); i++) {
            client.clear();
            game.tick(1);
        }
        assertEquals(List.of("radio.orbiter.far"), sounds());
        client.clear();
        // At 20 ticks a second, 6000 ticks move the countdown from 10 minutes to 5, and 5400 more
        // leave 30 seconds (600 ticks); the near and in_range sounds both arrive in between.
        game.tick(6000);
        assertEquals(warning + "5 minutes. Get clear, raider!", chat.get(chat.size() - 1));
        game.tick(5400);
        assertEquals(warning + "30 seconds. Get clear, raider!", chat.get(chat.size() - 1));
        assertEquals(List.of("radio.orbiter.near", "radio.orbiter.in_range"), sounds());

        // 600 ticks reach the strike time, yet the cloud appears only one tick later, at y 600
        // above (30, 40).
        game.tick(600);
        assertNull(find(game, GasZoneEntity.class));
        game.tick(1);
        GasZoneEntity gas = find(game, GasZoneEntity.class);
        assertEquals("(30.0, 600.0, 40.0)", gas.m_20182_().toString());
        while (!gas.m_20068_()) game.tick(1);
        assertTrue(gas.m_20186_() < 64 && count(MSCGasDrop.class) > 10);
        game.tick(20);
        assertTrue(game.player().m_21023_(MobEffects.f_19614_));
        assertTrue(count(MSCGasParticles.class) >= 1);
        // 220 ticks after the landing the cloud is removed, and 40 ticks after that the player no
        // longer has the effect.
        game.tick(200);
        assertTrue(gas.m_213877_());
        game.tick(40);
        assertFalse(game.player().m_21023_(MobEffects.f_19614_));
    }
}
