/*
 * Runs an insertion pod as a timed cycle driven by the static tick. call starts CLOSING, which
 * shuts the door rings around the pod and plays a sound. When the countdown ends, insert teleports
 * players standing on the pad to a configured point, and OPENING then reopens the doors before the
 * pod returns to WAITING. The timer and state fields carry the cycle between ticks and are saved
 * to the tag. Callers use canInsert as the gate before call, because call itself does not check
 * the state.
 */
package net.selterel.arcraiders.common.blockentity;

import java.util.ArrayList;
import java.util.List;

import net.selterel.arcraiders.common.block.ExtractionDoorBlock;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCSimpleSound;
import net.selterel.arcraiders.registry.ArcBlockEntityInit;
import net.selterel.arcraiders.registry.ArcBlockInit;
import net.selterel.arcraiders.registry.ArcItemInit;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.selterel.arcraiders.util.MathUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;

public class InsertionPodBlockEntity extends BlockEntity {

    /**
     * Ticks left in the current phase. The tick decrements it only in CLOSING and OPENING.
     */
    private int timer;
    private InsertState state;

    public InsertionPodBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ArcBlockEntityInit.INSERTION_POD.get(), pPos, pBlockState);
        state = InsertState.WAITING;
    }
    
    /**
     * Worked timing after call sets 141. The first tick drops the timer to 140, which closes the
     * lower ring and sends the sound. The upper ring closes at 135. On the 142nd tick the timer is
     * found at 0, so the pod switches to OPENING with 60 and runs insert. The upper ring opens 35
     * ticks later at 25 and the lower ring at 20. The tick after the timer reaches 0 returns the
     * pod to WAITING.
     */
    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, InsertionPodBlockEntity pBE) {
        if (pBE.state == InsertState.CLOSING) {
            if (pBE.timer > 0) {
                pBE.timer --;
                pBE.handleDoor(pBE.timer, pBE.state, pLevel, pPos);
                // The sound goes to clients within 5 blocks of the pod in its dimension. It plays
                // once per cycle, on the first CLOSING tick.
                if (pBE.timer == 140) { // 7 secs
                    ArcPacketHandler.getPlayChannel().send(
                        PacketDistributor.NEAR.with(() -> PacketDistributor.TargetPoint.p(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), 5D, pLevel.m_46472_()).get()),
                        new MSCSimpleSound(ArcSoundInit.INSERT.get().m_11660_(), 1.0F, 1.0F)
                    ); 
                }
                pBE.m_6596_();
            }
            else {
                pBE.state = InsertState.OPENING;
                pBE.timer = 60;
                // State and timer are set before insert, so the doors still reopen when insert
                // returns early.
                pBE.insert(pLevel, pPos);
                pBE.m_6596_();
            }
        }
        else if (pBE.state == InsertState.OPENING) {
            if (pBE.timer > 0) {
                pBE.timer --;
                pBE.handleDoor(pBE.timer, pBE.state, pLevel, pPos);
                pBE.m_6596_();
            }
            else {
                pBE.state = InsertState.WAITING;
                pBE.timer = 141;
                pBE.m_6596_();
            }
        }
    }

    /**
     * Acts only at four exact timer values, so each ring is switched once per phase. A ring is a
     * 5x5 layer centred on the pod: one block up for the lower ring, two up for the upper. Only
     * EXTRACTION_DOOR blocks whose OPEN value differs from the target are rewritten. When opening,
     * the countdown from 60 reaches 25 before 20, so the upper ring opens first.
     */
    private void handleDoor(int timer, InsertState insertState, Level level, BlockPos pos) {
        if (insertState == InsertState.OPENING) {
            if (timer == 20) { // 1 sec
                BlockPos.m_121940_(pos.m_7918_(2, 1, 2), pos.m_7918_(-2, 1, -2)).forEach(doorPos -> {
                    BlockState state = level.m_8055_(doorPos);
                    if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && !state.m_61143_(ExtractionDoorBlock.OPEN)) {
                        level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, true));
                    }
                });
            }
            if (timer == 25) { // 1.25 secs
                BlockPos.m_121940_(pos.m_7918_(2, 2, 2), pos.m_7918_(-2, 2, -2)).forEach(doorPos -> {
                    BlockState state = level.m_8055_(doorPos);
                    if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && !state.m_61143_(ExtractionDoorBlock.OPEN)) {
                        level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, true));
                    }
                });
            }
        }
        else if (insertState == InsertState.CLOSING) {
            if (timer == 140) { // 7 secs
                BlockPos.m_121940_(pos.m_7918_(2, 1, 2), pos.m_7918_(-2, 1, -2)).forEach(doorPos -> {
                    BlockState state = level.m_8055_(doorPos);
                    if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && state.m_61143_(ExtractionDoorBlock.OPEN)) {
                        level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, false));
                    }
                });
            }
            if (timer == 135) { // 6.75 secs
                BlockPos.m_121940_(pos.m_7918_(2, 2, 2), pos.m_7918_(-2, 2, -2)).forEach(doorPos -> {
                    BlockState state = level.m_8055_(doorPos);
                    if (state.m_60734_() == ArcBlockInit.EXTRACTION_DOOR.get() && state.m_61143_(ExtractionDoorBlock.OPEN)) {
                        level.m_46597_(doorPos, state.m_61124_(ExtractionDoorBlock.OPEN, false));
                    }
                });
            }
        }
    }

    /**
     * Moves no one when no insert positions are configured. One configured position is drawn per
     * call, so every player moved in that call lands around the same point, offset on X and Z by
     * MathUtils.rFloat(2.5f).
     */
    public void insert(Level level, BlockPos pos) {
        if (CommonConfig.getInsertPos().isEmpty()) {
            return;
        }
        List<BlockPos> positions = new ArrayList<>();
        // Same pad volume as canInsert: 5x5 across and four blocks tall from the pod's own level,
        // 100 positions.
        BlockPos.m_121940_(pos.m_7918_(2, 3, 2), pos.m_7918_(-2, 0, -2)).forEach(blockPos -> {
            positions.add(blockPos.m_7949_());
        });
        // The search box reaches 6 blocks out and 6 up, wider than the pad, so the pad match below
        // does the real selection. Players for whom m_7500_ or m_5833_ is true are left out.
        List<Entity> players = level.m_6249_(
            (Entity)null, 
            new AABB(pos.m_7918_(-6, 0, -6), pos.m_7918_(6, 6, 6)), 
            entity -> entity instanceof Player player && (!player.m_7500_() && !player.m_5833_())
        );
        players.removeIf(e -> !(e instanceof Player));
        BlockPos insertPos = CommonConfig.getInsertPos().get(level.m_213780_().m_188503_(CommonConfig.getInsertPos().size()));
        int onPad = 0;
        for (int i = 0; i < players.size(); i++) {
            Entity player = players.get(i);
            for (BlockPos blockPos : positions) {
                if (!blockPos.equals(player.m_20183_())) {
                    continue;
                }
                // Only players on the pad count towards insertionMaxPlayers, as in canInsert.
                if (onPad++ >= CommonConfig.insertionMaxPlayers.get()) {
                    // With a limit of 4, the players counted 0 to 3 pass and the fifth returns.
                    // That ends insertion for everyone after it in the list, not just that player.
                    return;
                }
                player.m_6021_(
                    insertPos.m_123341_() + MathUtils.rFloat(2.5f),
                    insertPos.m_123342_(), 
                    insertPos.m_123343_() + MathUtils.rFloat(2.5f)
                );
                giveFreeKit(player);
                // A player stands on only one block position, so once handled the scan moves on to
                // the next player.
                break;
            }
        }
    }

    /**
     * True only in WAITING and when the number of qualifying players on the pad is at most
     * insertionMaxPlayers. An empty pad also passes.
     */
    public boolean canInsert(ServerLevel level, BlockPos pos) {
        if (state == InsertState.WAITING) {
            List<BlockPos> positions = new ArrayList<>();
            BlockPos.m_121940_(pos.m_7918_(2, 3, 2), pos.m_7918_(-2, 0, -2)).forEach(blockPos -> {
                positions.add(blockPos.m_7949_());
            });
            List<Entity> players = level.m_6249_(
                (Entity)null, 
                new AABB(pos.m_7918_(-6, 0, -6), pos.m_7918_(6, 6, 6)), 
                entity -> entity instanceof Player player && (!player.m_7500_() && !player.m_5833_())
            );
            players.removeIf(e -> !(e instanceof Player));
            int playersInArea = 0;
            for (Entity player : players) {
                for (BlockPos blockPos : positions) {
                    if (blockPos.equals(player.m_20183_())) {
                        playersInArea ++;
                    }
                }
            }
            return playersInArea <= CommonConfig.insertionMaxPlayers.get();
        }
        return false;
    }

    /**
     * Acts only when player.m_150109_().m_7983_() is true. Six MRE and a RAIDER_TOOL are added
     * first. Then the arcrd:kits/free loot table is rolled, with the player's position and the
     * player as context. Any stack that m_36356_ rejects goes to m_278832_.
     */
    public void giveFreeKit(Entity entity) {
        if (entity instanceof Player player && player.m_150109_().m_7983_()) {
            player.m_36356_(new ItemStack(ArcItemInit.MRE.get(), 6));
            player.m_36356_(new ItemStack(ArcItemInit.RAIDER_TOOL.get()));
            LootParams.Builder lootParamsBuilder = (new LootParams.Builder((ServerLevel) this.f_58857_))
                .m_287286_(LootContextParams.f_81460_, player.m_20182_())
                .m_287286_(LootContextParams.f_81455_, player);
            LootParams lootparams = lootParamsBuilder.m_287235_(LootContextParamSets.f_81411_);
            List<ItemStack> list = generateLoot(this.f_58857_, new ResourceLocation("arcrd", "kits/free"), lootparams);
            for (ItemStack stack : list) {
                if (!player.m_36356_(stack)) {
                    stack.m_278832_();
                }
            }
        }
    }

    private static List<ItemStack> generateLoot(Level level, ResourceLocation location, LootParams params) {
        LootTable lootTable = level.m_7654_().m_278653_().m_278676_(location);
        return lootTable.m_287195_(params);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        this.timer = pTag.m_128451_("Timer");
        // The state is stored as its ordinal, so CLOSING, OPENING and WAITING must keep this
        // order. A stored value outside 0 to 2 makes the values() lookup throw.
        this.state = InsertState.values()[pTag.m_128451_("Insert")];
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_("Timer", this.timer);
        pTag.m_128405_("Insert", this.state.ordinal());
    }

    public void call() {
        // This starts from 141 in any state. Using 141 rather than 140 makes the first tick land
        // on 140, where the sound plays and the lower ring closes.
        this.timer = 141;
        this.state = InsertState.CLOSING;
        m_6596_();
    }

    static enum InsertState {
        CLOSING,
        OPENING,
        WAITING;
    }
}
