// Stand-in for Minecraft 1.20.1's Minecraft: the integrated client (level, player, sounds, particles, models, renderers) and its host hooks.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

public class Minecraft {
    private static final int FULL_BRIGHT = 15728880;
    private static Minecraft instance;
    public LocalPlayer f_91074_; // player
    public ClientLevel f_91073_; // level
    public Object f_91080_; // screen: none are ever opened here
    public final MouseHandler f_91067_ = new MouseHandler(); // mouseHandler
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    private final ItemColors itemColors = new ItemColors();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private EntityModelSet entityModels;
    /** Host: what the last frame drew, per client entity. */
    public final Map<Entity, RecordingBufferSource> renderedEntities = new LinkedHashMap<>();
    private Entity cameraEntity;
    private float partialTick;

    public static Minecraft m_91087_() { // getInstance
        return instance;
    }

    // Host: creates the client and fires the client registration events on the mod bus.
    public static Minecraft bootstrap(IEventBus modBus) {
        if (instance != null) return instance; // client registration happens once per JVM, like the game's resource load
        Minecraft mc = new Minecraft();
        instance = mc;
        modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        modBus.post(new RegisterColorHandlersEvent.Item(mc.itemColors));
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        ModelLayers.addVanilla(roots);
        layers.forEach((location, supplier) -> roots.put(location, supplier.get()));
        mc.entityModels = new EntityModelSet(roots);
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        mc.entityRenderDispatcher.createRenderers(providers, mc.entityModels);
        return mc;
    }

    // Host: the client joins the server's world as the given player (again after a respawn).
    public void joinWorld(ServerLevel overworld, ServerPlayer player) {
        if (f_91073_ == null || !f_91073_.isViewOf(overworld)) { // a new world: its own level, particles and sounds
            f_91073_ = new ClientLevel(overworld);
            particleEngine.m_107342_(f_91073_);
            soundManager.m_120407_();
        }
        f_91074_ = new LocalPlayer(f_91073_, player);
        f_91073_.addPlayer(f_91074_, player);
        cameraEntity = f_91074_;
        f_91067_.grabbed = true;
    }

    // Host: one client tick (the level's entities), then one frame (so a frame lasts one tick).
    public void tick() {
        if (f_91074_ == null) return;
        f_91073_.tickEntities();
        f_91073_.m_104784_(f_91074_.m_146903_(), f_91074_.getBlockY(), f_91074_.m_146907_());
        soundManager.tick();
        particleEngine.m_107388_();
        renderFrame(0.0F);
    }

    // Host: one frame's fog, level render stages and entities (recorded, not drawn).
    public void renderFrame(float partialTick) {
        this.partialTick = partialTick;
        if (f_91073_ == null) return;
        FogRenderer.setupColor(partialTick);
        FogRenderer.setupFog(FogRenderer.FogMode.FOG_SKY, partialTick);
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.FRAME) {
            if (stage == RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS) FogRenderer.setupFog(FogRenderer.FogMode.FOG_TERRAIN, partialTick);
            if (stage == RenderLevelStageEvent.Stage.AFTER_ENTITIES) renderEntities(partialTick);
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, partialTick));
        }
    }

    // The level renderer's entity pass: each client entity within its render distance of the camera (which looks on in
    // third person, so the player is drawn too). Types the stand-in has no renderer for (items, lightning) are skipped.
    private void renderEntities(float partialTick) {
        renderedEntities.clear();
        Entity camera = m_91288_();
        for (Entity e : f_91073_.getAllEntities()) {
            if (e.m_6783_(e.m_20275_(camera.m_20185_(), camera.m_20188_(), camera.m_20189_())) && entityRenderDispatcher.m_114382_(e) != null)
                renderedEntities.put(e, renderEntity(e, partialTick));
        }
    }

    // Host: renders one entity through its registered renderer, relative to the camera; returns what was written.
    public RecordingBufferSource renderEntity(Entity entity, float partialTick) {
        RecordingBufferSource buffer = new RecordingBufferSource();
        Entity camera = cameraEntity != null ? cameraEntity : entity;
        entityRenderDispatcher.m_114384_(entity, entity.m_20185_() - camera.m_20185_(), entity.m_20186_() - camera.m_20186_(), entity.m_20189_() - camera.m_20189_(),
                entity.m_146908_(), partialTick, new PoseStack(), buffer, FULL_BRIGHT);
        return buffer;
    }

    public SoundManager m_91106_() { // getSoundManager
        return soundManager;
    }

    public float m_91297_() { // getDeltaFrameTime: one frame per tick here
        return 1.0F;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public Object m_91265_() { // getOverlay: no loading overlays here
        return null;
    }

    public boolean m_91302_() { // isWindowActive
        return true;
    }

    public Entity m_91288_() { // getCameraEntity
        return cameraEntity;
    }

    public EntityModelSet m_167973_() { // getEntityModels
        return entityModels;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }
}
