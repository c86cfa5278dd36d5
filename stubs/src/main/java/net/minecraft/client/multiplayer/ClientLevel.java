// Stand-in for Minecraft 1.20.1's ClientLevel: the client's view of the integrated server's level: its blocks read through,
// its own copies of the server's entities (as the entity packets make and update them), particles going to the particle
// engine and sounds to the sound manager.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.CuriosHelper;

public class ClientLevel extends Level {
    private final ServerLevel server;
    private final Map<Entity, Entity> sources = new LinkedHashMap<>(); // each copy and the server entity it copies

    // Joining: the client is sent every entity the server level has (its players come through addPlayer).
    public ClientLevel(ServerLevel server) {
        super(true, server.m_46472_());
        this.server = server;
        for (Entity e : server.getAllEntities()) addCopy(e);
    }

    public boolean isViewOf(ServerLevel level) {
        return server == level;
    }

    // Host: the add-entity packet: a copy of the same type, id and UUID at the same place, built by the type's factory
    // (a multipart entity's copy makes its own parts), then given the server entity's data; a projectile's copy gets the
    // client's copy of its owner (the packet carries the owner's id).
    public void addCopy(Entity source) {
        if (source instanceof Player || source.m_213877_()) return;
        Entity copy = source.m_6095_().m_20615_(this);
        if (copy == null) return;
        copy.setId(source.m_19879_());
        copy.setUUID(source.m_20148_());
        if (source instanceof Projectile p && p.m_19749_() != null) ((Projectile) copy).m_5602_(m_6815_(p.m_19749_().m_19879_()));
        copy.mirror(source);
        entities.add(copy);
        sources.put(copy, source);
    }

    // Host: the local player's copy (again after a respawn).
    public void addPlayer(LocalPlayer player, ServerPlayer source) {
        entities.add(player);
        sources.put(player, source);
    }

    // Host: one client tick: each copy goes with its removed server entity or takes what the entity packets carry
    // (with the wearer's curios, as Curios' sync does), then every copy ticks on the client side.
    public void tickEntities() {
        for (Map.Entry<Entity, Entity> e : new ArrayList<>(sources.entrySet())) {
            Entity copy = e.getKey(), source = e.getValue();
            if (source.m_213877_()) {
                copy.m_142687_(source.getRemovalReason());
                continue;
            }
            copy.mirror(source);
            if (copy instanceof LivingEntity living) ((CuriosHelper) CuriosApi.getCuriosHelper()).copyCurios((LivingEntity) source, living);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.f_19797_++;
            e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
        sources.keySet().removeIf(Entity::m_213877_);
    }

    // animateTick: each tick, random blocks within 16 and 32 of the player show their client effects.
    public void m_104784_(int x, int y, int z) {
        for (int i = 0; i < 667; i++) {
            for (int r = 16; r <= 32; r += 16) {
                BlockPos pos = new BlockPos(x + random.m_188503_(r) - random.m_188503_(r), y + random.m_188503_(r) - random.m_188503_(r), z + random.m_188503_(r) - random.m_188503_(r));
                BlockState state = m_8055_(pos);
                state.m_60734_().m_214162_(state, this, pos, random);
            }
        }
    }

    @Override
    public boolean m_7967_(Entity entity) { // addFreshEntity: entities come from the server only
        return false;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return server.m_8055_(pos);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return server.m_6924_(type, x, z);
    }

    // playSound: heard only when the local player made it (as vanilla's client level).
    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Minecraft mc = Minecraft.m_91087_();
        if (except != null && except == mc.f_91074_) {
            m_7785_(x, y, z, sound, source, volume, pitch, false);
        }
    }

    @Override
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound.m_11660_(), source, volume, pitch, random, false, 0, SoundInstance.Attenuation.LINEAR, x, y, z, false));
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        addParticle(particle, false, x, y, z, dx, dy, dz);
    }

    @Override
    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        addParticle(particle, force, x, y, z, dx, dy, dz);
    }

    @Override
    public void m_6485_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        addParticle(particle, force, x, y, z, dx, dy, dz);
    }

    // Unforced particles farther than 32 blocks from the camera are skipped.
    private void addParticle(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft mc = Minecraft.m_91087_();
        Entity camera = mc.m_91288_();
        if (!force && camera != null && camera.m_20275_(x, y, z) > 1024.0) return;
        mc.particleEngine.m_107370_(particle, x, y, z, dx, dy, dz);
    }
}
