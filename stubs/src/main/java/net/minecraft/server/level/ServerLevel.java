// Stand-in for Minecraft 1.20.1's ServerLevel: the overworld; ticks weather, scheduled block ticks, block entities and entities; records sounds and game events; owns saved data.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public static final IntProvider f_263755_ = UniformInt.of(3600, 15600); // THUNDER_DURATION
    private static final IntProvider RAIN_DELAY = UniformInt.of(12000, 180000);
    private static final IntProvider RAIN_DURATION = UniformInt.of(12000, 24000);
    private static final IntProvider THUNDER_DELAY = UniformInt.of(12000, 180000);

    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<EmittedGameEvent> gameEvents = new ArrayList<>();
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final File levelDat;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long tickSubCount;
    private int clearWeatherTime;
    private int rainTime;
    private int thunderTime;

    public ServerLevel(MinecraftServer server, Path gameDir) {
        super(false, Level.f_46428_);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(gameDir.resolve("world").resolve("data").toFile());
        this.levelDat = gameDir.resolve("world").resolve("level.dat").toFile();
        if (levelDat.exists()) loadWeather();
    }

    // The weather that level.dat keeps (read at the start, as the game reads its level data).
    private void loadWeather() {
        try {
            CompoundTag data = NbtIo.readCompressed(levelDat).getCompound("Data");
            clearWeatherTime = data.m_128451_("clearWeatherTime");
            raining = data.m_128471_("raining");
            rainTime = data.m_128451_("rainTime");
            thundering = data.m_128471_("thundering");
            thunderTime = data.m_128451_("thunderTime");
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + levelDat, e);
        }
    }

    @Override
    public MinecraftServer m_7654_() { // getServer
        return server;
    }

    public DimensionDataStorage m_8895_() { // getDataStorage
        return dataStorage;
    }

    public ServerChunkCache m_7726_() { // getChunkSource
        return chunkSource;
    }

    // The saved data, and the weather in level.dat (under Data, as the game saves it).
    public void save() {
        dataStorage.save();
        // Only these five weather values are written, so any other level.dat content is lost on
        // save, unlike the game's full level data.
        CompoundTag data = new CompoundTag();
        data.m_128405_("clearWeatherTime", clearWeatherTime);
        data.m_128379_("raining", raining);
        data.m_128405_("rainTime", rainTime);
        data.m_128379_("thundering", thundering);
        data.m_128405_("thunderTime", thunderTime);
        CompoundTag root = new CompoundTag();
        root.put("Data", data);
        try {
            levelDat.getParentFile().mkdirs();
            NbtIo.writeCompressed(root, levelDat);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save " + levelDat, e);
        }
    }

    @Override
    public List<ServerPlayer> m_6907_() { // players
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
        }
        return out;
    }

    @Override
    public boolean m_7967_(Entity entity) { // addFreshEntity; the local client is sent the new entity (add-entity packet)
        if (!super.m_7967_(entity)) return false;
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.f_91073_ != null && client.f_91073_.isViewOf(this)) client.f_91073_.addCopy(entity);
        return true;
    }

    public boolean addNewPlayer(ServerPlayer player) {
        return m_7967_(player);
    }

    @Override
    public boolean m_46805_(BlockPos pos) { // hasChunkAt
        return chunkSource.hasChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) { // setWeatherParameters
        clearWeatherTime = clearTime;
        rainTime = weatherTime;
        thunderTime = weatherTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        advanceWeatherCycle();
        gameTime++;
        runScheduledTicks();
        // Block entities tick before entities here, whereas the game ticks entities first and
        // block entities last.
        tickBlockEntities();
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.setOldPosAndRot();
            e.f_19797_++;
            e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
        // The game ticks its chunk source before entities; here ticket expiry comes last.
        chunkSource.tick();
    }

    // vanilla weather cycle: a clear spell, then rain and thunder each toggling after random durations
    private void advanceWeatherCycle() {
        // Always runs; the game skips the cycle when the doWeatherCycle game rule is off.
        if (clearWeatherTime > 0) {
            clearWeatherTime--;
            thunderTime = thundering ? 0 : 1;
            rainTime = raining ? 0 : 1;
            thundering = false;
            raining = false;
            return;
        }
        if (thunderTime > 0) {
            if (--thunderTime == 0) thundering = !thundering;
        } else {
            thunderTime = (thundering ? f_263755_ : THUNDER_DELAY).m_214085_(random);
        }
        if (rainTime > 0) {
            if (--rainTime == 0) raining = !raining;
        } else {
            rainTime = (raining ? RAIN_DURATION : RAIN_DELAY).m_214085_(random);
        }
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) { // scheduleTick; one pending tick per position and block
        BlockPos p = pos.m_7949_();
        for (ScheduledTick t : scheduledTicks) {
            if (t.block == block && t.pos.equals(p)) return;
        }
        scheduledTicks.add(new ScheduledTick(p, block, gameTime + delay, tickSubCount++));
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        scheduledTicks.removeIf(t -> t.triggerTick <= gameTime && due.add(t));
        due.sort(Comparator.comparingLong(ScheduledTick::triggerTick).thenComparingLong(ScheduledTick::subOrder));
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos);
            if (state.m_60713_(t.block)) state.tick(this, t.pos, random);
        }
    }

    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        // Only recorded here; the game sends the sound to nearby players' clients instead.
        if (playedSounds.size() >= 1024) playedSounds.remove(0); // only the latest are kept
        playedSounds.add(new PlayedSound(sound.m_11660_(), new Vec3(x, y, z), source, volume, pitch, except));
    }

    @Override
    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) { // gameEvent
        if (gameEvents.size() >= 1024) gameEvents.remove(0); // only the latest are kept
        // Only recorded here; the game also passes the event to nearby listeners such as sculk
        // sensors.
        gameEvents.add(new EmittedGameEvent(event, pos, context.sourceEntity()));
    }

    public record PlayedSound(ResourceLocation sound, Vec3 pos, SoundSource source, float volume, float pitch, Player except) {
    }

    public record EmittedGameEvent(GameEvent event, Vec3 pos, Entity source) {
    }

    private record ScheduledTick(BlockPos pos, Block block, long triggerTick, long subOrder) {
    }
}
