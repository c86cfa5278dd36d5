/*
 * Tests the extraction blocks on a booted server with a short configured cycle: a call button
 * linked to an elevator or vent runs arriving, idling, leaving and cooldown, opening doors or
 * grate rows layer by layer and sending players found in the shaft to the extraction position.
 * Blocks are placed through their items by the local player, and linked items carry the target
 * position in their block entity tag. Each test calls boot first, which fills the shared fields
 * for the game, the level and the two players; other helpers read door state, a player's last
 * message and the elevator's call state.
 */
package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.registries.RegistryObject;
import net.selterel.arcraiders.common.blockentity.AbstractExtractionElevatorBlockEntity;
import net.selterel.arcraiders.common.blockentity.AbstractExtractionElevatorBlockEntity.CallState;
import net.selterel.arcraiders.registry.ArcBlockInit;
import net.selterel.arcraiders.registry.ArcEntityInit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Game;

class ExtractionBlocksTest {
    /**
     * Key and value pairs: arrive 60 ticks, idle 40, cooldown 100, and the extraction position
     * equal to EXTRACT.
     */
    static final String[] CYCLE = {"Extraction Arrive", "60", "Extraction Idle", "40", "Extraction Cooldown", "100", "Extraction Position", "[100, 64, -20]"};
    static final BlockPos EXTRACT = new BlockPos(100, 64, -20);

    @TempDir
    Path dir;
    /**
     * Shared by all helpers of one test and set only by boot.
     */
    Game game;
    ServerLevel level;
    ServerPlayer dev, bob;

    void boot(String... config) {
        game = TestGames.boot(dir, config);
        level = game.overworld();
        dev = game.player();
        bob = player(game, "Bob");
    }

    /** A second survival player joining the overworld. */
    static ServerPlayer player(Game game, String name) {
        // Created by name on the game's server and added to the overworld, so it ticks with the
        // level.
        ServerPlayer p = new ServerPlayer(game.server(), game.overworld(), name);
        game.overworld().addNewPlayer(p);
        return p;
    }

    /** Placed through its block item by the local player looking at yRot, on a stone support where the block below is air. */
    static void place(Game game, BlockPos pos, RegistryObject<Block> block, float yRot) {
        place(game, pos, new ItemStack(block.get().m_5456_()), yRot);
    }

    static void place(Game game, BlockPos pos, ItemStack stack, float yRot) {
        // Adds a stone support only when the block below is air, leaving any block already there.
        if (game.overworld().m_8055_(pos.m_7495_()).isAir()) game.overworld().m_46597_(pos.m_7495_(), Blocks.STONE.m_49966_());
        // The facing is set before placing, so it decides how the placed block faces.
        game.player().m_146922_(yRot);
        game.placeBlock(game.player(), pos, stack);
    }

    /** The block's item linked to a target as /give with NBT makes it: BlockEntityTag {X, Y, Z}. */
    static ItemStack linked(RegistryObject<Block> block, BlockPos to) {
        ItemStack stack = new ItemStack(block.get().m_5456_());
        CompoundTag tag = stack.getOrCreateTagElement("BlockEntityTag");
        // Only the three coordinates are written; a block placed from the stack links to that
        // position.
        tag.m_128405_("X", to.m_123341_());
        tag.m_128405_("Y", to.m_123342_());
        tag.m_128405_("Z", to.m_123343_());
        return stack;
    }

    /**
     * True when the block at pos has its open property set.
     */
    static boolean open(Game game, BlockPos pos) {
        return game.overworld().m_8055_(pos).m_61143_(BlockStateProperties.f_61446_);
    }

    static String last(ServerPlayer p) {
        List<String> m = p.receivedMessages;
        // Null when the player has not received any message yet.
        return m.isEmpty() ? null : m.get(m.size() - 1);
    }

    /**
     * Fails with a cast error if the block entity at pos is not an extraction elevator.
     */
    CallState state(BlockPos pos) {
        return ((AbstractExtractionElevatorBlockEntity) level.m_7702_(pos)).getCallState();
    }

    @Test
    void callButtonRunsTheElevatorCycle() {
        boot(CYCLE);
        // The elevator sits at y 62 with its cell and the block above cleared to air; the doors
        // stand one above the other at low and high.
        BlockPos e = new BlockPos(0, 62, 0), b = new BlockPos(3, 64, 3), low = new BlockPos(9, 64, 0), high = low.m_6630_(1);
        level.m_46597_(e.m_6630_(1), Blocks.AIR.m_49966_());
        level.m_46597_(e, Blocks.AIR.m_49966_());
        place(game, e, ArcBlockInit.EXTRACTION_ELEVATOR, 0);
        place(game, b, ArcBlockInit.EXTRACTION_CALL_BUTTON, 90);
        place(game, low, ArcBlockInit.EXTRACTION_DOOR, 0);
        place(game, high, ArcBlockInit.EXTRACTION_DOOR, 0);
        // Unlinked, the button looks at 0,0,0 and refuses silently.
        assertEquals(InteractionResult.PASS, game.useBlock(dev, b));
        assertFalse(level.m_8055_(b).m_61143_(BlockStateProperties.f_61448_));
        assertNull(last(dev));

        level.m_46597_(b, Blocks.AIR.m_49966_());
        place(game, b, linked(ArcBlockInit.EXTRACTION_CALL_BUTTON, e), 90);
        dev.m_6021_(3.5, 64, 0.5); // in a lift cell
        bob.m_6021_(9.5, 64, 5.5); // in the search box but on no cell
        // The leaper is added far away to check that the call sends it toward the elevator.
        Mob leaper = ArcEntityInit.LEAPER.get().m_20615_(level);
        leaper.m_6021_(40, 64, 40);
        level.m_7967_(leaper);
        // The first use starts the call; the second, right after, only reports the 60 ticks as 3
        // seconds at 20 ticks per second.
        assertEquals(InteractionResult.CONSUME, game.useBlock(dev, b));
        assertEquals(CallState.ARRIVING, state(e));
        assertEquals(e, leaper.m_21573_().m_26567_());
        leaper.m_146870_();
        assertEquals(InteractionResult.PASS, game.useBlock(dev, b));
        assertEquals("Extraction inbound in: 3 seconds", last(dev));

        // The timer counts down from 60, so after 39 ticks it reads 21.
        game.tick(39); // timer 21: layer 3 opens
        assertTrue(open(game, high));
        assertFalse(open(game, low));
        game.tick(10); // 11: layer 2
        assertTrue(open(game, low));
        assertFalse(level.m_8055_(b).m_61143_(BlockStateProperties.f_61448_));

        game.tick(54); // arrived at 61, idled 40, leaving since 102; layer 2 closes at 51
        assertEquals(CallState.LEAVING, state(e));
        assertFalse(open(game, low));
        assertTrue(open(game, high));
        // A use while leaving reports the time left instead of calling again.
        game.useBlock(dev, b);
        assertEquals("Extraction leaving in: 2 seconds", last(dev));
        game.tick(52);
        assertFalse(open(game, high));
        // Dev stood in a lift cell and is moved to the extraction position; Bob, outside any cell,
        // stays where he was.
        assertEquals(EXTRACT, dev.m_20183_());
        assertEquals(new BlockPos(9, 64, 5), bob.m_20183_());
        game.useBlock(dev, b);
        // The 100 cooldown ticks read as 5 seconds.
        assertEquals("Extraction on cooldown for: 5 seconds", last(dev));
        // After the cooldown the elevator waits again and a new call is accepted.
        game.tick(101);
        assertEquals(CallState.WAITING, state(e));
        assertEquals(InteractionResult.CONSUME, game.useBlock(dev, b));
    }

    @Test
    void ventOpensGrateRowsAndExtractsTheShaft() {
        boot(CYCLE);
        // The grates lie 8 below the vent at the centre and two rows beside it; dev stands 16
        // below the vent.
        BlockPos v = new BlockPos(0, 80, 0), b = new BlockPos(3, 64, 3), centre = v.m_6625_(8), row0 = centre.m_122020_(1), row2 = centre.m_122030_(2);
        place(game, v, ArcBlockInit.EXTRACTION_VENT, 0);
        place(game, b, linked(ArcBlockInit.EXTRACTION_CALL_BUTTON, v), 90);
        for (BlockPos g : List.of(centre, row0, row2)) place(game, g, ArcBlockInit.EXTRACTION_GRATE, 0);
        dev.m_6021_(2.5, 64, 2.5); // shaft floor, 16 below the vent
        bob.m_6021_(13.5, 64, 0.5);
        ServerPlayer carl = player(game, "Carl");
        // A stone ledge 8 below the vent holds Carl in the shaft above the floor.
        level.m_7731_(new BlockPos(7, 71, 0), Blocks.STONE.m_49966_(), 3);
        carl.m_6021_(7.5, 72, 0.5); // on a ledge in the layer 8 below the vent
        game.useBlock(dev, b);
        game.tick(9); // 51: row 0, zipline in the centre
        assertTrue(open(game, row0));
        assertEquals(ArcBlockInit.ZIPLINE.get(), level.m_8055_(centre).m_60734_());
        assertFalse(open(game, row2));
        game.tick(10); // 41: row 2
        assertTrue(open(game, row2));
        // The total of 155 ticks covers arriving, idling and leaving, after which both rows are
        // closed and the shaft players are moved.
        game.tick(136);
        assertFalse(open(game, row0) || open(game, row2));
        assertEquals(EXTRACT, dev.m_20183_());
        assertEquals(EXTRACT, carl.m_20183_());
        // Bob, 13 blocks out, is outside the shaft and stays put.
        assertEquals(new BlockPos(13, 64, 0), bob.m_20183_());
    }

    @Test
    void terminalClicksSendAnIdlingElevatorAway() {
        boot(CYCLE);
        BlockPos v = new BlockPos(0, 64, 0), b = new BlockPos(3, 64, 3), t = new BlockPos(-3, 64, 3);
        place(game, v, ArcBlockInit.EXTRACTION_VENT, 0);
        place(game, b, linked(ArcBlockInit.EXTRACTION_CALL_BUTTON, v), 90);
        place(game, t, linked(ArcBlockInit.EXTRACTION_TERMINAL, v), 90);
        // Seven clicks while the elevator waits change nothing.
        for (int i = 0; i < 7; i++) game.useBlock(dev, t);
        game.tick(2);
        assertEquals(CallState.WAITING, state(v));
        game.useBlock(dev, b);
        game.tick(61);
        assertEquals(CallState.IDLING, state(v));
        // Six clicks while idling are accepted but keep it from leaving.
        for (int i = 0; i < 6; i++) assertEquals(InteractionResult.SUCCESS, game.useBlock(dev, t));
        game.tick(1); // 36 is not above 40; decays to 35
        assertTrue(((AbstractExtractionElevatorBlockEntity) level.m_7702_(v)).getTimer() > 0);
        // This click must lift the decayed count above 40 for the state to change to LEAVING.
        game.useBlock(dev, t);
        game.tick(2);
        assertEquals(CallState.LEAVING, state(v));
    }

    @Test
    void ziplineLiftsAirborneEntitiesAndShapesFollowOpen() {
        boot();
        BlockPos z = new BlockPos(0, 64, 0), d = new BlockPos(3, 64, 0), g = new BlockPos(6, 64, 0);
        place(game, z, ArcBlockInit.ZIPLINE, 0);
        place(game, d, ArcBlockInit.EXTRACTION_DOOR, 0);
        place(game, g, ArcBlockInit.EXTRACTION_GRATE, 0);
        double[] top = new double[2];
        // Both jumps start at y 64.2 with an upward speed of 0.42, one at x 0.5 inside the zipline
        // and one at x 10.5 beside it.
        for (int i = 0; i < 2; i++) { // a jump inside the zipline, then one beside it
            dev.m_6021_(i * 10 + 0.5, 64.2, 0.5);
            dev.m_20334_(0, 0.42, 0);
            game.tick(3);
            top[i] = dev.m_20186_();
        }
        // After 3 ticks the jump inside the zipline must be more than a block higher.
        assertTrue(top[0] > top[1] + 1, top[0] + " vs " + top[1]);

        // Closed, the door's shape reads 0.0 at the asserted bound and the grate's 0.875.
        assertEquals(0.0, level.m_8055_(d).m_60812_(level, d).m_83215_().f_82289_);
        assertEquals(0.875, level.m_8055_(g).m_60812_(level, g).m_83215_().f_82289_);
        for (BlockPos p : List.of(d, g)) {
            // Setting the open property directly must leave each block with an empty shape.
            level.m_46597_(p, level.m_8055_(p).m_61124_(BlockStateProperties.f_61446_, true));
            assertTrue(level.m_8055_(p).m_60812_(level, p).isEmpty());
        }
    }
}
