package net.selterel.arcraiders;

import static net.selterel.arcraiders.ExtractionBlocksTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.selterel.arcraiders.common.block.ResourceFuelBlock;
import net.selterel.arcraiders.common.block.TimerBlock;
import net.selterel.arcraiders.registry.ArcBlockInit;
import net.selterel.arcraiders.registry.ArcItemInit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;

class InsertionBlocksTest {
    /**
     * JUnit injects a new temporary directory for each test method, and every test hands it to
     * TestGames.boot for its game.
     */
    @TempDir
    Path dir;

    /**
     * Replaces whatever is in the main-hand slot with a new stack, which is what the next useBlock
     * call sees the player holding.
     */
    static void hold(ServerPlayer p, Item item, int count) {
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item, count));
    }

    /**
     * True if any sound recorded by the level has exactly this full id, such as
     * "arcrd:block.terminal.fail", whatever its position or order.
     */
    static boolean heard(ServerLevel level, String sound) {
        return level.playedSounds.stream().anyMatch(s -> s.sound().toString().equals(sound));
    }

    @Test
    void podInsertsPadPlayersUpToTheMaximum() {
        // One insertion destination at (200, 70, 200) and a limit of two players.
        Game game = TestGames.boot(dir, "Insertion Positions", "[[200, 70, 200]]", "Insertion Max Players", "2");
        ServerLevel level = game.overworld();
        ServerPlayer dev = game.player(), bob = player(game, "Bob"), carl = player(game, "Carl");
        // The button sits four blocks east of the pod and is linked to it, and two doors stand
        // stacked at x = 2.
        BlockPos pod = new BlockPos(0, 64, 0), b = new BlockPos(4, 64, 0), lower = new BlockPos(2, 65, 0), upper = lower.m_6630_(1);
        place(game, pod, ArcBlockInit.INSERTION_POD, 0);
        place(game, b, linked(ArcBlockInit.INSERTION_BUTTON, pod), 90);
        for (BlockPos d : new BlockPos[] {lower, upper}) {
            place(game, d, ArcBlockInit.EXTRACTION_DOOR, 0);
            // Each door is forced open first, so the test can watch the insertion close and then
            // reopen them.
            level.m_46597_(d, level.m_8055_(d).m_61124_(BlockStateProperties.f_61446_, true));
        }
        dev.m_6021_(1.5, 64, 1.5);
        bob.m_6021_(-1.5, 64, 1.5);
        carl.m_6021_(1.5, 64, -1.5);
        // With PASS returned, Carl is moved off below so that only Dev and Bob stand on the pad
        // for the real run.
        assertEquals(InteractionResult.PASS, game.useBlock(dev, b)); // three on the pad, two allowed
        carl.m_6021_(9.5, 64, 0.5);
        // Bob carries an item while Dev's hand is empty; the checks after teleport expect Dev to
        // get six MREs and a raider tool and Bob to get nothing added.
        hold(bob, ArcItemInit.MRE.get(), 1);
        assertEquals(InteractionResult.CONSUME, game.useBlock(dev, b));
        carl.m_6021_(1.5, 64, -1.5); // steps on after the call

        // The lower door closes on the first tick while the upper one is still open; the upper
        // follows by tick 6, and the insertion sound reaches the client's sound manager.
        game.tick(1);
        assertFalse(open(game, lower));
        assertTrue(open(game, upper));
        assertTrue(game.client().m_91106_().played.stream().anyMatch(s -> s.getLocation().toString().equals("arcrd:fx.insertion")));
        game.tick(5);
        assertFalse(open(game, upper));
        // 1 + 5 + 136 = 142 ticks after the use, both pad players stand within 2.5 blocks of (200,
        // 200) horizontally.
        game.tick(136);
        for (ServerPlayer p : new ServerPlayer[] {dev, bob}) {
            assertEquals(200, p.m_20185_(), 2.5);
            assertEquals(200, p.m_20189_(), 2.5);
        }
        // (1, 64, -2) is the block holding (1.5, 64, -1.5), where Carl stepped on after the use,
        // so he was not sent: occupants are taken when the button is pressed.
        assertEquals(new BlockPos(1, 64, -2), carl.m_20183_());
        assertEquals(6, dev.m_150109_().m_8020_(0).m_41613_());
        assertEquals(ArcItemInit.MRE.get(), dev.m_150109_().m_8020_(0).m_41720_());
        assertEquals(ArcItemInit.RAIDER_TOOL.get(), dev.m_150109_().m_8020_(1).m_41720_());
        assertEquals(1, bob.m_150109_().m_8020_(0).m_41613_());
        assertTrue(bob.m_150109_().m_8020_(1).m_41619_());
        // After 142 + 61 = 203 ticks both doors are open again.
        game.tick(61);
        assertTrue(open(game, lower) && open(game, upper));
    }

    @Test
    void podCountsOnlyPadPlayersAgainstTheMaximum() {
        Game game = TestGames.boot(dir, "Insertion Positions", "[[200, 70, 200]]", "Insertion Max Players", "1");
        ServerPlayer dev = game.player(), bob = player(game, "Bob");
        BlockPos pod = new BlockPos(0, 64, 0), b = new BlockPos(4, 64, 0);
        place(game, pod, ArcBlockInit.INSERTION_POD, 0);
        place(game, b, linked(ArcBlockInit.INSERTION_BUTTON, pod), 90);
        // Dev is off the pad but comes before Bob in the player list, so counting or picking
        // players by list order instead of by position would stop Bob from being sent under the
        // limit of one.
        dev.m_6021_(4.5, 64, 1.5); // beside the pad, listed before Bob
        bob.m_6021_(-1.5, 64, 1.5);
        assertEquals(InteractionResult.CONSUME, game.useBlock(dev, b));
        game.tick(142);
        assertEquals(200, bob.m_20185_(), 2.5);
    }

    @Test
    void hatchOpensWithTheKeyAndExtractsTheColumnBelow() {
        // The hatch reaches ten blocks down and stays open for 20 ticks; extracted players go to
        // the configured position.
        Game game = TestGames.boot(dir, "Extraction Position", "[100, 64, -20]", "Raider Hatch Duration", "20", "Raider Hatch Depth", "10");
        ServerLevel level = game.overworld();
        ServerPlayer dev = game.player(), bob = player(game, "Bob");
        BlockPos h = new BlockPos(0, 70, 0);
        place(game, h, ArcBlockInit.RAIDER_HATCH, 0);
        // Clears the block right under the hatch, leaving air between the hatch at y = 70 and Bob
        // six blocks below.
        level.m_46597_(h.m_7495_(), Blocks.AIR.m_49966_());
        bob.m_6021_(0.5, 64, 0.5);
        // Dev stands one block east of the hatch column, so his position must not change.
        dev.m_6021_(1.5, 64, 0.5);
        hold(dev, ArcItemInit.MRE.get(), 1);
        // Any item other than the key is refused and the hatch stays shut.
        assertEquals(InteractionResult.PASS, game.useBlock(dev, h));
        assertFalse(open(game, h));
        hold(dev, ArcItemInit.RAIDER_HATCH_KEY.get(), 2);
        assertEquals(InteractionResult.CONSUME, game.useBlock(dev, h));
        assertTrue(open(game, h));
        assertEquals(InteractionResult.PASS, game.useBlock(dev, h)); // already open: the key stays
        // Two keys minus the one spent on opening leaves one; the second use consumed nothing.
        assertEquals(1, dev.m_21120_(net.minecraft.world.InteractionHand.MAIN_HAND).m_41613_());
        // The hatch is still open after 19 ticks and shut on the 20th, matching the configured
        // duration, by which point Bob has been moved to EXTRACT.
        game.tick(19);
        assertTrue(open(game, h));
        game.tick(1);
        assertFalse(open(game, h));
        assertEquals(EXTRACT, bob.m_20183_());
        assertEquals(new BlockPos(1, 64, 0), dev.m_20183_());
    }

    @Test
    void fuelTerminalCountsItsItemUpToCapacity() {
        Game game = TestGames.boot(dir);
        ServerLevel level = game.overworld();
        ServerPlayer dev = game.player();
        BlockPos f = new BlockPos(5, 64, 5);
        place(game, f, ArcBlockInit.QUEEN_REACTOR_TERMINAL, 0);
        // The wrong item gets PASS, a chat line stating that five reactors are needed, and the
        // fail sound.
        hold(dev, ArcItemInit.MRE.get(), 1);
        assertEquals(InteractionResult.PASS, game.useBlock(dev, f));
        assertEquals("Requires 5 item.arcrd.queen_reactor", last(dev));
        assertTrue(heard(level, "arcrd:block.terminal.fail"));
        hold(dev, ArcItemInit.QUEEN_REACTOR.get(), 7);
        // Each of five uses with seven reactors in hand succeeds and lowers the stated requirement
        // by one, from 4 down to 0.
        for (int i = 4; i >= 0; i--) {
            assertEquals(InteractionResult.SUCCESS, game.useBlock(dev, f));
            assertEquals("Requires " + i + " item.arcrd.queen_reactor", last(dev));
        }
        assertTrue(heard(level, "arcrd:block.terminal.success"));
        // When full, the state holds AMOUNT 5 and PROGRESS 10; a sixth use is refused, and 7 - 5 =
        // 2 reactors stay in hand.
        assertEquals(5, level.m_8055_(f).m_61143_(ResourceFuelBlock.AMOUNT));
        assertEquals(10, level.m_8055_(f).m_61143_(ResourceFuelBlock.PROGRESS));
        assertEquals(InteractionResult.PASS, game.useBlock(dev, f));
        assertEquals(2, dev.m_21120_(net.minecraft.world.InteractionHand.MAIN_HAND).m_41613_());
    }

    @Test
    void activeFuelTimerBroadcastsTheCountdown() {
        Game game = TestGames.boot(dir);
        ServerLevel level = game.overworld();
        ServerPlayer dev = game.player(), bob = player(game, "Bob");
        BlockPos t = new BlockPos(-5, 64, 5);
        place(game, t, ArcBlockInit.TIMER_BLOCK, 0);
        game.tick(20);
        // An inactive timer sends nothing in 20 ticks.
        assertNull(last(bob));
        level.m_46597_(t, Blocks.AIR.m_49966_());
        ItemStack active = new ItemStack(ArcBlockInit.TIMER_BLOCK.get().m_5456_());
        // A block item copies the properties under "BlockStateTag" into the placed state, so the
        // timer is placed already active.
        active.getOrCreateTagElement("BlockStateTag").putString("active", "true");
        place(game, t, active, 0);
        game.tick(20);
        // The first broadcast from an active timer reaches other players and reads 30 minutes with
        // PROGRESS 0.
        assertEquals("Spaceport Rocket fueling completion in: 30 minutes", last(bob));
        assertEquals(0, level.m_8055_(t).m_61143_(TimerBlock.PROGRESS));
        BlockEntity be = level.m_7702_(t);
        // TimeRemaining is changed by writing it into the block entity's saved tag and loading
        // that tag back, with no way of setting it directly.
        CompoundTag tag = be.m_187482_();
        tag.m_128405_("TimeRemaining", 901);
        be.m_142466_(tag);
        game.tick(20);
        // With 901 written, the next broadcast reads 15 minutes and PROGRESS is 6.
        assertEquals("Spaceport Rocket fueling completion in: 15 minutes", last(dev));
        assertEquals(6, level.m_8055_(t).m_61143_(TimerBlock.PROGRESS));
        // With 1 written, the next broadcast announces completion and the timer turns itself
        // inactive.
        tag.m_128405_("TimeRemaining", 1);
        be.m_142466_(tag);
        game.tick(20);
        assertEquals("Spaceport Rocket fueling complete", last(bob));
        assertFalse(level.m_8055_(t).m_61143_(TimerBlock.ACTIVE));
    }
}
