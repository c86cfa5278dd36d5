/*
 * Checks vanilla behaviour as the mod's mixins change it: ender chest size and particles,
 * precipitation in every biome, what lightning does to villagers, and the hurt tint on the mod's
 * entities. Each test boots its own game with the config it needs, then inspects vanilla objects,
 * the client's particle engine or rendered vertex buffers.
 */
package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.selterel.arcraiders.registry.ArcEntityInit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The mixins as the game applies them (surefire runs the tests in the stand-in's transforming class loader). */
class MixinsTest {

    @TempDir
    Path dir;

    @Test
    void enderChestsShowNoParticlesAndHold54WhenExpanded() {
        BlockPos pos = new BlockPos(2, 64, 2);
        Game game = null;
        // Boots twice, first with the expanded chest on and then off, and keeps the second game
        // for the particle check.
        for (boolean on : new boolean[] {true, false}) {
            game = TestGames.boot(dir, "Expanded Ender Chest", "" + on);
            ServerPlayer player = game.player();
            // The player's ender inventory has 54 slots when expanded and vanilla's 27 when not,
            // and opening a chest shows the matching 9x6 or 9x3 menu.
            assertEquals(on ? 54 : 27, player.m_36327_().m_6643_());
            game.overworld().m_46597_(pos, Blocks.ENDER_CHEST.m_49966_());
            game.useBlock(player, pos);
            assertEquals(on ? MenuType.GENERIC_9x6 : MenuType.GENERIC_9x3, player.containerMenu.getType());
            // The menu's first slot is backed by the player's own ender inventory object.
            assertSame(player.m_36327_(), player.containerMenu.slots.get(0).container);
        }
        Minecraft mc = Minecraft.m_91087_();
        // The particle list is cleared first, so only particles made during the 100 ticks can fail
        // the check.
        mc.particleEngine.particles.clear();
        game.tick(100); // the client's animate ticks pass over the chest beside the player
        assertTrue(mc.particleEngine.particles.isEmpty());
    }

    @Test
    void rainEverywhereGivesEveryBiomePrecipitation() {
        TestGames.boot(dir, "Rain Everywhere", "true");
        // With Rain Everywhere on, even a biome built with false as its only argument passes this
        // precipitation check.
        assertTrue(new Biome(false).m_264473_());
    }

    @Test
    void villagersIgnoreLightning() {
        Game game = TestGames.boot(dir);
        Villager villager = EntityType.f_20492_.m_20615_(game.overworld());
        LightningBolt bolt = EntityType.f_20465_.m_20615_(game.overworld());
        villager.m_6034_(0.5, 64, 0.5);
        bolt.m_6034_(0.5, 64, 0.5);
        game.overworld().m_7967_(villager);
        game.overworld().m_7967_(bolt);
        game.tick(40);
        // The bolt did strike the villager; in vanilla a struck villager is replaced by a witch
        // and removed, so isAlive tells the two outcomes apart.
        assertTrue(bolt.getHitEntities().contains(villager));
        assertTrue(villager.isAlive());
        // Equal health readings mean the strike did no damage either.
        assertEquals(villager.m_21233_(), villager.m_21223_());
    }

    @Test
    void arcEntitiesShowNoHurtOverlay() {
        Game game = TestGames.boot(dir);
        LivingEntity wasp = ArcEntityInit.WASP.get().m_20615_(game.overworld());
        wasp.m_6034_(0.5, 70, 4.5);
        game.overworld().m_7967_(wasp);
        // Both the wasp and the player take one point of generic damage, so both are in their hurt
        // state when drawn.
        wasp.m_6469_(wasp.m_269291_().generic(), 1);
        game.player().m_6469_(game.player().m_269291_().generic(), 1);
        game.tick(1); // the client copies take the hurt animation, and the frame draws them
        for (LivingEntity entity : List.<LivingEntity>of(game.onClient(wasp), game.client().f_91074_)) {
            Set<Integer> overlays = game.client().renderedEntities.get(entity).buffers.values().stream()
                    .flatMap(b -> b.vertices.stream()).map(v -> (int) v[9]).collect(Collectors.toSet());
            // The wasp's vertices use only OverlayTexture.f_118083_, while the player's must show
            // something else, proving the hurt tint is removed only for the mod's entities.
            assertEquals(entity != game.client().f_91074_, overlays.equals(Set.of(OverlayTexture.f_118083_)), entity.toString());
        }
    }
}
