/*
 * Checks the mod's player-event handling: raider dog tags that are named, count kills and move up
 * tiers, the flare fired on death or knock-out, the config switches for both, and the hotbar limit
 * on certain items. kill adds a victim, either a new player who joins or a given entity, and deals
 * it 1000 melee damage from the killer. worn reads the equipped curio stack of a tag tier, and all
 * and flares count live entities of a type. Tests read tag progress through the "Kills" integer in
 * the worn stack's tag.
 */
package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import net.selterel.arcraiders.common.entity.RaiderFlareProjectile;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCFlareParticles;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.selterel.arcraiders.util.CuriosUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;
import top.theillusivec4.curios.api.CuriosApi;

import static net.selterel.arcraiders.registry.ArcItemInit.*;

class PlayerEventsTest {
    @TempDir
    Path dir;

    private static ItemStack worn(ServerPlayer player, RegistryObject<Item> tier) {
        return CuriosUtils.findEquippedCurioStack(player, tier.get());
    }

    /** The killer's melee damage finishes the victim (a fresh player when victim is null). */
    private static LivingEntity kill(Game game, ServerPlayer killer, LivingEntity victim) {
        // A null victim becomes a new player named Victim, who joins through the player list so
        // that it is handled as a real player.
        if (victim == null) game.server().m_6846_().placeNewPlayer((ServerPlayer) (victim = new ServerPlayer(game.server(), game.overworld(), "Victim")));
        else game.overworld().m_7967_(victim);
        // 1000 damage is far above normal health, so one hit kills unless a knock-out steps in, as
        // in the Hardcore Revival test.
        victim.m_6469_(killer.m_269291_().m_269075_(killer), 1000);
        return victim;
    }

    private static List<Entity> all(ServerLevel level, Class<?> type) {
        List<Entity> found = new ArrayList<>();
        // Removed entities are skipped, so a burnt-out flare drops out of the count even if the
        // level still lists it.
        for (Entity e : level.getAllEntities()) if (type.isInstance(e) && !e.isRemoved()) found.add(e);
        return found;
    }

    private static int flares(ServerLevel level) {
        return all(level, RaiderFlareProjectile.class).size();
    }

    @Test
    void dogTagIsNamedOnRespawnCountsKillsAndIsResetOnDeath() {
        Game game = TestGames.boot(dir);
        // The tag only appears after a respawn, named for the player and starting at zero kills.
        ServerPlayer dev = game.server().m_6846_().respawn(game.player(), false);
        ItemStack tag = worn(dev, COPPER_RAIDER_TAG);
        assertEquals("Dev's item.arcrd.copper_tag", tag.m_41786_().getString());
        assertEquals(0, tag.m_41783_().m_128451_("Kills"));
        kill(game, dev, null);
        assertEquals(1, tag.m_41783_().m_128451_("Kills"));
        kill(game, dev, ArcEntityInit.POP.get().m_20615_(game.overworld())); // any victim counts, an ARC mob once
        // The second kill turns copper into iron at zero kills, so copper moves up on its second
        // kill.
        assertTrue(worn(dev, COPPER_RAIDER_TAG).m_41619_());
        assertEquals(0, worn(dev, IRON_RAIDER_TAG).m_41783_().m_128451_("Kills"));
        dev.m_6074_();
        // On death the worn iron tag keeps its item but loses all its tag data.
        assertNull(worn(dev, IRON_RAIDER_TAG).m_41783_());
    }

    @Test
    void eachArcMobKilledCountsOnce() { // each has its own death override
        Game game = TestGames.boot(dir);
        ServerPlayer dev = game.player();
        for (var type : List.of(ArcEntityInit.SHREDDER, ArcEntityInit.LEAPER, ArcEntityInit.BASTION, ArcEntityInit.WASP)) {
            // A fresh copper tag for each mob keeps the earlier kill from upgrading it, so each
            // count must read exactly 1.
            ItemStack tag = new ItemStack(COPPER_RAIDER_TAG.get());
            CuriosApi.getCuriosHelper().setEquippedCurio(dev, "tags", 0, tag);
            kill(game, dev, (LivingEntity) type.get().m_20615_(game.overworld()));
            assertEquals(1, tag.m_41783_().m_128451_("Kills"), type.getId().toString());
        }
    }

    @Test
    void higherTiersUpgradeOnTheThirdKillAndDiamondNeverCounts() {
        Game game = TestGames.boot(dir);
        ServerPlayer dev = game.player();
        CuriosApi.getCuriosHelper().setEquippedCurio(dev, "tags", 0, new ItemStack(IRON_RAIDER_TAG.get()));
        kill(game, dev, null);
        kill(game, dev, null);
        // An iron tag keeps counting through two kills and becomes gold at zero on the third.
        assertEquals(2, worn(dev, IRON_RAIDER_TAG).m_41783_().m_128451_("Kills"));
        kill(game, dev, null);
        assertEquals(0, worn(dev, GOLD_RAIDER_TAG).m_41783_().m_128451_("Kills"));
        CuriosApi.getCuriosHelper().setEquippedCurio(dev, "tags", 0, new ItemStack(DIAMOND_RAIDER_TAG.get()));
        kill(game, dev, null);
        // A diamond tag gains no data at all from a kill.
        assertNull(worn(dev, DIAMOND_RAIDER_TAG).m_41783_());
    }

    @Test
    void deathFiresAFlareThatRisesBouncesAndBurnsOut() {
        Game game = TestGames.boot(dir);
        ServerLevel level = game.overworld();
        // A 5x5 stone roof at y = 75 above the spawn point gives the flare something to bounce
        // off.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-2, 75, -2), new BlockPos(2, 75, 2))) level.m_46597_(pos, Blocks.STONE.m_49966_());
        // Flare particle messages are counted before the death, because earlier messages may
        // already be in the list.
        long packets = ArcPacketHandler.getPlayChannel().receivedByClient.stream().filter(m -> m instanceof MSCFlareParticles).count();
        game.player().m_6074_();
        assertEquals(1, flares(level));
        assertEquals("arcrd:entity.raider_flare", level.playedSounds.get(level.playedSounds.size() - 1).sound().toString());
        Entity flare = all(level, RaiderFlareProjectile.class).get(0);
        game.tick(2);
        // Two ticks after the death the flare is already above y = 67.
        assertTrue(flare.m_20186_() > 67);
        game.tick(200); // up against the roof, then down onto the floor: a step sound at each bounce
        List<Vec3> steps = level.playedSounds.stream().filter(s -> s.sound().getPath().equals("block.stone.step")).map(s -> s.pos()).toList();
        assertEquals(2, steps.size());
        // One step sound comes from hitting the roof and one from the floor, the second at y =
        // 64.0.
        assertEquals(64.0, steps.get(1).f_82480_);
        game.tick(397);
        // 2 + 200 + 397 = 599 ticks in, the flare still exists, and it is gone on tick 600.
        assertEquals(1, flares(level));
        game.tick(1);
        assertEquals(0, flares(level));
        // Exactly 600 particle messages were added, one for each tick the flare lived.
        assertEquals(packets + 600, ArcPacketHandler.getPlayChannel().receivedByClient.stream().filter(m -> m instanceof MSCFlareParticles).count());
    }

    @Test
    void configTurnsOffFlaresButNotKillCountingAndTheHotbarLimit() {
        Game game = TestGames.boot(dir, "Raider Flares Enabled", "false", "Limited Hotbar", "false");
        ServerPlayer dev = game.server().m_6846_().respawn(game.player(), false);
        kill(game, dev, null);
        assertEquals(0, flares(game.overworld()));
        // With flares off, the kill still counts on the copper tag.
        assertEquals(1, worn(dev, COPPER_RAIDER_TAG).m_41783_().m_128451_("Kills"));
        for (int i = 0; i < 3; i++) dev.m_150109_().m_6836_(i, new ItemStack(RAIDER_TOOL.get()));
        game.tick(1);
        // With Limited Hotbar off, a third raider tool stays in hotbar slot 2.
        assertFalse(dev.m_150109_().m_8020_(2).m_41619_());
    }

    @Test
    void knockOutFiresTheFlareAndUpgradesTagsWithHardcoreRevival() {
        // The property is set only around the boot and cleared in finally, so later tests boot
        // without it even if this boot throws.
        System.setProperty("standin.hardcorerevival", "true");
        Game game;
        try {
            game = TestGames.boot(dir);
        } finally {
            System.clearProperty("standin.hardcorerevival");
        }
        ServerPlayer dev = game.server().m_6846_().respawn(game.player(), false);
        LivingEntity victim = kill(game, dev, null);
        // With Hardcore Revival the victim is knocked out instead of dying, and that knock-out
        // fires one flare.
        assertTrue(victim.isAlive());
        assertEquals(1, flares(game.overworld()));
        kill(game, dev, ArcEntityInit.POP.get().m_20615_(game.overworld())); // a death is no knock-out
        // The knock-out counted as a kill and the mob's death did not, so the tag still reads 1.
        assertEquals(1, worn(dev, COPPER_RAIDER_TAG).m_41783_().m_128451_("Kills"));
        kill(game, dev, null);
        // The second knock-out moves copper up to iron at zero kills.
        assertEquals(0, worn(dev, IRON_RAIDER_TAG).m_41783_().m_128451_("Kills"));
    }

    @Test
    void extraLimitedItemsLeaveTheHotbarAndPickupsNeedRoom() {
        Game game = TestGames.boot(dir);
        ServerPlayer dev = game.player();
        Inventory inv = dev.m_150109_();
        for (int i = 0; i < 4; i++) inv.m_6836_(i, new ItemStack(RAIDER_TOOL.get()));
        game.tick(1);
        // Of four raider tools in slots 0 to 3, the hotbar keeps two and the extras move into the
        // main inventory, one of them at slot 10.
        assertEquals(RAIDER_TOOL.get(), inv.m_8020_(1).m_41720_());
        assertTrue(inv.m_8020_(2).m_41619_() && inv.m_8020_(3).m_41619_());
        assertEquals(RAIDER_TOOL.get(), inv.m_8020_(10).m_41720_());
        // Every empty main inventory slot from 9 to 35 is filled with 64 MREs, leaving nowhere to
        // move an extra tool.
        for (int i = 9; i < 36; i++) if (inv.m_8020_(i).m_41619_()) inv.m_6836_(i, new ItemStack(MRE.get(), 64));
        inv.m_6836_(2, new ItemStack(RAIDER_TOOL.get()));
        game.tick(1);
        assertTrue(inv.m_8020_(2).m_41619_()); // dropped: the main inventory is full
        // The extra tool was dropped as the only item entity in the level.
        assertEquals(1, all(game.overworld(), ItemEntity.class).size());
        ItemEntity loose = new ItemEntity(game.overworld(), dev.m_20185_(), dev.m_20186_(), dev.m_20189_(), new ItemStack(RAIDER_TOOL.get()));
        game.overworld().m_7967_(loose);
        game.tick(5);
        // A loose raider tool at the player's feet stays unpicked while the main inventory is
        // full.
        assertFalse(loose.isRemoved());
        // Emptying slot 9 makes room, and the next tick picks the tool up.
        inv.m_6836_(9, ItemStack.f_41583_);
        game.tick(1);
        assertTrue(loose.isRemoved());
    }
}
