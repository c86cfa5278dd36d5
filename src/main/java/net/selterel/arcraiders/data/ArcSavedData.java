/*
 * Keeps a world's electro-storm state, a timer value and an on/off flag, in a SavedData stored
 * under the name "arc_data". getOrCreate is the entry point: it returns the stored copy rebuilt by
 * load, or a fresh one from create. The override writes the same two tag keys that load reads, and
 * each setter flags the data dirty so the change gets persisted.
 */
package net.selterel.arcraiders.data;

import net.selterel.arcraiders.common.world.WorldTickHandler;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class ArcSavedData extends SavedData {
    /**
     * New instances start with WorldTickHandler's configured delay; load overwrites it at once
     * with the saved value.
     */
    private int electroStormTime = WorldTickHandler.getElectroStormDelay();
    private boolean isElectroStorm;

    public static ArcSavedData create() {
        return new ArcSavedData();
    }

    public static ArcSavedData getOrCreate(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(ArcSavedData::load, ArcSavedData::create, "arc_data");
    }

    public static ArcSavedData load(CompoundTag tag) {
        ArcSavedData data = new ArcSavedData();
        data.electroStormTime = tag.m_128451_("storm_timer");
        data.isElectroStorm = tag.m_128471_("is_storm");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("storm_timer", this.electroStormTime);
        tag.m_128379_("is_storm", this.isElectroStorm);
        return tag;
    }

    public int getElectroStormTime() {
        return electroStormTime;
    }

    public void setElectroStormTime(int time) {
        this.electroStormTime = time;
        this.m_77762_();
    }

    public boolean isElectroStorm() {
        return isElectroStorm;
    }

    public void setElectroStorm(boolean storm) {
        this.isElectroStorm = storm;
        this.m_77762_();
    }
}
