// Stand-in for Minecraft 1.20.1's Level: a flat world kept in maps (blocks, block entities + tickers) and an entity list.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld")); // OVERWORLD
    private static final Holder<Biome> PLAINS = BuiltInRegistries.BIOME.m_263177_(
            Registry.register(BuiltInRegistries.BIOME, new ResourceLocation("plains"), new Biome(true)));
    private static final int MIN_Y = -64, MAX_Y = 320, FLOOR_TOP = 63; // flat world: stone from MIN_Y to FLOOR_TOP

    public final boolean f_46443_; // isClientSide
    protected final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, Integer> columnTop = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final WorldBorder border = new WorldBorder();
    protected long gameTime;
    protected Difficulty difficulty = Difficulty.NORMAL;
    protected boolean raining;
    protected boolean thundering;
    private DamageSources damageSources;

    protected Level(boolean isClientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = isClientSide;
        this.dimension = dimension;
    }

    @Override
    public boolean m_5776_() { // isClientSide
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() { // dimension
        return dimension;
    }

    @Override
    public RandomSource m_213780_() { // getRandom
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    public WorldBorder m_6857_() { // getWorldBorder
        return border;
    }

    @Override
    public RegistryAccess m_9598_() { // registryAccess
        return RegistryAccess.BUILT_IN;
    }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }

    @Override
    public MinecraftServer m_7654_() { // getServer (none on the client)
        return null;
    }

    @Override
    public Difficulty m_46791_() { // getDifficulty
        return difficulty;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y;
    }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        BlockState s = blocks.get(pos);
        if (s != null) return s;
        return pos.m_123342_() >= MIN_Y && pos.m_123342_() <= FLOOR_TOP ? Blocks.STONE.m_49966_() : Blocks.AIR.m_49966_();
    }

    // setBlock: flag 1 = notify neighbours; replaces/creates the block entity like a chunk does
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        blocks.put(pos, state);
        columnTop.merge(column(pos.m_123341_(), pos.m_123343_()), pos.m_123342_(), Math::max);
        // Only the old block's onRemove runs, whereas vanilla also calls the new block's onPlace
        // on the server and updates neighbour shapes.
        if (!f_46443_) old.onRemove(this, pos, state, false);
        else if (old.hasBlockEntity() && !state.m_60713_(old.m_60734_())) removeBlockEntity(pos);
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null || !be.getType().isValid(state)) {
                be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
                updateTicker(be);
            }
        }
        if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { // setBlockAndUpdate
        return m_7731_(pos, state, 3);
    }

    // destroyBlock: break sound, then air; no drops (this host ships no block loot tables)
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.isAir()) return false;
        SoundType sound = state.m_60827_();
        m_5594_(null, pos, sound.getBreakSound(), SoundSource.BLOCKS, (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8F);
        // Waterlogged blocks become air here, whereas vanilla leaves their fluid's block, and the
        // break particles vanilla shows are not spawned.
        boolean changed = m_7731_(pos, Blocks.AIR.m_49966_(), 3);
        if (changed) m_142346_(breaker, GameEvent.BLOCK_DESTROY, pos);
        return changed;
    }

    public void m_46672_(BlockPos pos, Block from) { // updateNeighborsAt
        for (Direction d : new Direction[]{Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH}) {
            BlockPos n = pos.relative(d, 1);
            m_8055_(n).neighborChanged(this, n, from, pos, false);
        }
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) { // scheduleTick: only server levels keep ticks
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { // getBlockEntity
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        BlockEntity old = blockEntities.put(be.getBlockPos(), be);
        if (old != null && old != be) old.setRemoved();
        updateTicker(be);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        tickers.remove(pos);
        if (be != null) be.setRemoved();
    }

    @SuppressWarnings("unchecked")
    private void updateTicker(BlockEntity be) {
        BlockEntityTicker<BlockEntity> t = be.getBlockState().getTicker(this, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) be.getType());
        if (t == null) tickers.remove(be.getBlockPos());
        else tickers.put(be.getBlockPos(), t);
    }

    // tickBlockEntities: each ticker with the block state now at its position (skipped if the block no longer fits)
    public void tickBlockEntities() {
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> e : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = blockEntities.get(e.getKey());
            if (be == null || be.isRemoved() || tickers.get(e.getKey()) != e.getValue()) continue;
            BlockState state = m_8055_(e.getKey());
            if (be.getType().isValid(state)) e.getValue().tick(this, e.getKey(), state, be);
        }
    }

    private static long column(int x, int z) {
        return (long) x << 32 | (z & 0xFFFFFFFFL);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) { // getHeight
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int y = Math.max(FLOOR_TOP, columnTop.getOrDefault(column(x, z), MIN_Y)); y >= MIN_Y; y--) {
            if (type.isOpaque().test(m_8055_(p.set(x, y, z)))) return y + 1;
        }
        return MIN_Y;
    }

    // getBrightness: block light drops by one per block (taxicab) away from each emitting block; walls don't stop it here
    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return LevelAccessor.super.m_45517_(layer, pos);
        int light = 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            light = Math.max(light, e.getValue().getLightEmission() - Math.abs(p.m_123341_() - pos.m_123341_())
                    - Math.abs(p.m_123342_() - pos.m_123342_()) - Math.abs(p.m_123343_() - pos.m_123343_()));
        }
        return light;
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) { // getBiome
        // Every position is plains here, whatever the world.
        return PLAINS;
    }

    @Override
    public boolean m_46805_(BlockPos pos) { // hasChunkAt
        // Every chunk counts as loaded here.
        return true;
    }

    public boolean m_46749_(BlockPos pos) { // isLoaded
        return !isOutsideBuildHeight(pos) && m_46805_(pos);
    }

    // ---- entities ----

    public Iterable<Entity> getAllEntities() {
        return entities;
    }

    // the entities plus the parts of multipart entities (Forge adds parts to box queries)
    private List<Entity> withParts() {
        List<Entity> all = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (e.m_213877_()) continue;
            all.add(e);
            if (e.isMultipartEntity()) all.addAll(List.of(e.getParts()));
        }
        return all;
    }

    public Entity m_6815_(int id) { // getEntity
        for (Entity e : getAllEntities()) {
            if (e.m_19879_() == id && !e.m_213877_()) return e;
        }
        return null;
    }

    public boolean m_7967_(Entity entity) { // addFreshEntity
        // Duplicates are checked by identity only, whereas vanilla's server refuses a second
        // entity with the same UUID.
        if (entity.m_213877_() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { // getEntities
        List<Entity> out = new ArrayList<>();
        for (Entity e : withParts()) {
            if (e != except && e.m_20191_().intersects(box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> out = new ArrayList<>();
        for (Entity e : withParts()) {
            if (type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    @Override
    public List<? extends Player> m_6907_() { // players
        List<Player> out = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (e instanceof Player p && !p.m_213877_()) out.add(p);
        }
        return out;
    }

    // ---- sounds, particles, events, explosions ----

    public abstract void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch); // playSound

    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_245803_(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        m_5594_(except instanceof Player p ? p : null, pos, sound, source, volume, pitch);
    }

    // playLocalSound: nothing on a server level; ClientLevel plays it
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    // addParticle: nothing on a server level; ClientLevel overrides
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        m_7106_(particle, x, y, z, dx, dy, dz);
    }

    public void m_6485_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) { // addAlwaysVisibleParticle
        m_7106_(particle, x, y, z, dx, dy, dz);
    }

    @Override
    public void m_142346_(Entity source, GameEvent event, BlockPos pos) { // gameEvent
        m_214171_(event, Vec3.atCenterOf(pos), GameEvent.Context.m_223717_(source));
    }

    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) { // gameEvent: no listeners; ServerLevel records
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) { // explode
        // MOB never breaks blocks here, whereas vanilla breaks them when the mobGriefing rule is
        // on, and on a client level nothing explodes, unlike vanilla, which runs the explosion on
        // both sides.
        Explosion explosion = new Explosion(this, source, x, y, z, radius,
                interaction == ExplosionInteraction.BLOCK || interaction == ExplosionInteraction.TNT);
        if (!f_46443_) explosion.explode();
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
