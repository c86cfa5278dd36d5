/*
 * Boots a game with a client and checks what the client side of the mod does: registration during
 * client setup, sounds and particles the server triggers, entity copies on the client, the drawn
 * vertices of models and layers, fog colour and distance, and worn armour and tag rendering. Each
 * test boots a fresh game in the temporary directory, changes the server world, ticks it and reads
 * client records: played sounds, live particles and the buffers recorded for each entity in the
 * last frame. The static helpers share no state and take the game or client as an argument.
 */
package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.particle.ParticleEngine.VanillaParticle;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameType;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.selterel.arcraiders.client.events.RegisterRenderers;
import net.selterel.arcraiders.client.model.RocketeerModel;
import net.selterel.arcraiders.client.model.armour.LunaChestplateModel;
import net.selterel.arcraiders.client.renderer.CuriosRenderer;
import net.selterel.arcraiders.client.sound.MovingSoundInstance;
import net.selterel.arcraiders.common.blockentity.InsertionPodBlockEntity;
import net.selterel.arcraiders.common.entity.ArcBulletProjectile;
import net.selterel.arcraiders.common.entity.ArcProbeEntity;
import net.selterel.arcraiders.common.entity.GasZoneEntity;
import net.selterel.arcraiders.common.entity.RaiderFlareProjectile;
import net.selterel.arcraiders.common.entity.RocketeerEntity;
import net.selterel.arcraiders.common.entity.WaspEntity;
import net.selterel.arcraiders.common.particle.FlareParticle;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.registry.ArcBlockInit;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.selterel.arcraiders.registry.ArcItemInit;
import net.selterel.arcraiders.registry.ArcParticleInit;
import net.selterel.arcraiders.registry.ArcSoundInit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

class ClientTest {
    @TempDir
    Path dir;

    /**
     * Makes an entity of the given type at x, y, z in the overworld, in the same three steps as
     * the summon helper in the drone tests.
     */
    private static <T extends Entity> T spawn(Game game, EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(game.overworld());
        e.m_6034_(x, y, z);
        game.overworld().m_7967_(e);
        return e;
    }

    private static boolean played(Minecraft mc, ResourceLocation id) {
        // The client's record keeps every sound played so far, so this stays true after the sound
        // has ended.
        return mc.m_91106_().played.stream().anyMatch(s -> s.getLocation().equals(id));
    }

    /**
     * Reads the public static fields of RegisterRenderers reflectively, so a layer added there
     * without being registered fails the baked-root check, and any field added or removed changes
     * the expected count of 33.
     */
    @Test
    void clientSetupRegistersLayersRenderersColoursAndProviders() throws Exception {
        Minecraft mc = TestGames.boot(dir).client();
        int layers = 0;
        for (Field f : RegisterRenderers.class.getFields()) {
            if (f.get(null) instanceof ModelLayerLocation layer) {
                assertNotNull(mc.m_167973_().m_171103_(layer));
                layers++;
            }
        }
        assertEquals(33, layers);
        // The copper tag layer is not a field of RegisterRenderers, so it is checked by its own
        // location.
        assertNotNull(mc.m_167973_().m_171103_(new ModelLayerLocation(new ResourceLocation("arcrd", "copper_tag"), "main")));
        // Counts only renderers whose entity type is in the arcrd namespace, so renderers from
        // other mods or the base game do not affect the 15.
        assertEquals(15, mc.getEntityRenderDispatcher().renderers.keySet().stream().filter(t -> ForgeRegistries.ENTITY_TYPES.getKey(t).getNamespace().equals("arcrd")).count());
        assertTrue(mc.particleEngine.hasProvider(ArcParticleInit.FLARE.get()));
        assertInstanceOf(CuriosRenderer.class, CuriosRendererRegistry.getRenderer(ArcItemInit.COPPER_RAIDER_TAG.get()).orElseThrow());
        assertSame(RenderType.m_110463_(), ItemBlockRenderTypes.getChunkRenderType(ArcBlockInit.EXTRACTION_GRATE.get().m_49966_()));
    }

    @Test
    void serverMessagesPlaySoundsAndAddParticles() {
        Game game = TestGames.boot(dir);
        Minecraft mc = game.client();
        // One tick after the timer is set is enough for the radio sound to reach the client's
        // record.
        game.command("electrostorm set 601");
        game.tick(1);
        assertTrue(played(mc, ArcSoundInit.RADIO_ELECTRO.get().m_11660_()));

        BlockPos pod = new BlockPos(2, 64, 0);
        game.overworld().m_7731_(pod, ArcBlockInit.INSERTION_POD.get().m_49966_(), 3);
        ((InsertionPodBlockEntity) game.overworld().m_7702_(pod)).call();
        game.tick(1);
        assertTrue(played(mc, ArcSoundInit.INSERT.get().m_11660_()));

        game.player().setGameMode(GameType.CREATIVE); // no target: the wasp idles where it is put
        WaspEntity wasp = spawn(game, ArcEntityInit.WASP.get(), 0.5, 64, 10.5);
        // A high ambientSoundTime makes the wasp play its ambient sound on the next tick, and the
        // last played sound is then taken as the rotor loop.
        wasp.ambientSoundTime = 1000;
        game.tick(1);
        SoundInstance rotor = mc.m_91106_().played.get(mc.m_91106_().played.size() - 1);
        assertInstanceOf(MovingSoundInstance.class, rotor);
        wasp.m_6034_(0.5, 64, 20.5);
        game.tick(1);
        // The rotor sound must follow the wasp's move to z 20.5 within one tick, keeping its
        // volume at 0.5.
        assertEquals(20.5, rotor.getZ(), 0.1);
        assertEquals(0.5F, rotor.getVolume(), 1e-3);
        // Once the wasp is removed, its rotor sound must drop out of the sounds the client still
        // ticks.
        wasp.m_146870_();
        game.tick(1);
        assertFalse(mc.m_91106_().tickingSounds.contains(rotor));

        GasZoneEntity gas = spawn(game, ArcEntityInit.GAS_CLOUD.get(), 0.5, 66, 0.5);
        game.tick(2);
        assertEquals(1, dust(mc)); // the trail while falling
        while (!gas.m_20068_()) game.tick(1);
        // Clearing first means the next count sees only what one tick after the wait adds.
        mc.particleEngine.particles.clear();
        game.tick(1);
        assertTrue(dust(mc) >= 5); // the landing burst
        int t = 0;
        while (dust(mc) < 100 && t++ < 200) game.tick(1);
        // The loop stops at 100 dust particles or after 200 ticks, so t below 200 shows the dust
        // built up in time.
        assertTrue(t < 200); // the dust over the area

        RaiderFlareProjectile flare = spawn(game, ArcEntityInit.RAIDER_FLARE.get(), 0.5, 70, 0.5);
        game.tick(1);
        assertTrue(mc.particleEngine.particles.stream().anyMatch(p -> p instanceof FlareParticle));
        flare.m_146870_();
        // Flare particles left behind by the removed flare must all be gone within 72 ticks.
        game.tick(72);
        assertFalse(mc.particleEngine.particles.stream().anyMatch(p -> p instanceof FlareParticle));
    }

    @Test
    void aWaspShotsClientCopyFliesAsLongAsTheServerShot() {
        Game game = TestGames.boot(dir);
        game.player().setGameMode(GameType.CREATIVE); // no target: the wasp idles where it is put
        WaspEntity wasp = spawn(game, ArcEntityInit.WASP.get(), 0.5, 100, 0.5);
        game.tick(1);
        // The shot is built by hand with the wasp as owner and 1.0 damage, so the wasp's own
        // firing plays no part.
        ArcBulletProjectile shot = new ArcBulletProjectile(wasp, game.overworld(), 1.0f);
        shot.m_146884_(new Vec3(1.1, 100.4, -4)); // its second step passes through the wasp's rotors
        shot.m_20334_(0, 0, 3);
        game.overworld().m_7967_(shot);
        int t = 0;
        // t counts the ticks the server shot lives; a missing client copy on any of them fails
        // with that tick's number.
        for (; !shot.m_213877_(); t++) {
            assertNotNull(game.onClient(shot), "tick " + t);
            game.tick(1);
        }
        // A shot that passes through its owner's rotors must not stop early, so it must outlive 20
        // ticks.
        assertTrue(t > 20, "" + t);
    }

    private static long dust(Minecraft mc) {
        return mc.particleEngine.particles.stream().filter(p -> p instanceof VanillaParticle v && v.options instanceof DustParticleOptions).count();
    }

    @Test
    void movingSoundNeedsAnEntityTheClientKnows() {
        Game game = TestGames.boot(dir);
        WaspEntity wasp = ArcEntityInit.WASP.get().m_20615_(game.overworld());
        // One packet object is sent twice: first before the wasp is added to the level, then
        // after.
        MSCMovingSound rotor = new MSCMovingSound(ArcSoundInit.WASP_ROTOR.get().m_11660_(), 20, 1, wasp, SoundSource.HOSTILE);
        ArcPacketHandler.getPlayChannel().send(PacketDistributor.ALL.noArg(), rotor);
        // The client does not know the wasp yet, so the sound is dropped rather than played.
        assertTrue(game.client().m_91106_().played.isEmpty());
        game.overworld().m_7967_(wasp);
        ArcPacketHandler.getPlayChannel().send(PacketDistributor.ALL.noArg(), rotor);
        assertEquals(1, game.client().m_91106_().played.size());
    }

    /** What the last frame drew for the client's copy of a server entity. */
    private static RecordingBufferSource drawn(Game game, Entity e) {
        return game.client().renderedEntities.get(game.onClient(e));
    }

    private static boolean draws(RecordingBufferSource out, String renderType) {
        return out.buffers.keySet().stream().anyMatch(t -> t.name().equals(renderType) && out.vertexCount(t) > 0);
    }

    /** The model's vertices in the next ticking frame, relative to its first one (so moving does not count). */
    private static float[][] verts(Game game, Entity e) {
        game.tick(1);
        // Only the entity_cutout_no_cull buffer is used; an entity that draws nothing there makes
        // orElseThrow fail.
        float[][] v = drawn(game, e).buffers.entrySet().stream().filter(b -> b.getKey().name().equals("entity_cutout_no_cull")).findFirst().orElseThrow().getValue().vertices.toArray(float[][]::new);
        // The first vertex is copied because it is itself shifted in the loop below; without the
        // copy it would become zero before the later vertices subtract it.
        float[] first = v[0].clone();
        // Only the first three floats of each vertex are shifted, which makes the result
        // independent of where the entity stands.
        for (float[] p : v) for (int i = 0; i < 3; i++) p[i] -= first[i];
        return v;
    }

    private static long flames(Minecraft mc) {
        return mc.particleEngine.particles.stream().filter(p -> p instanceof VanillaParticle v && v.options == ParticleTypes.f_123744_).count();
    }

    @Test
    void renderingPosesModelsAndDrawsGlowLayers() {
        Game game = TestGames.boot(dir);
        Minecraft mc = game.client();
        game.player().setGameMode(GameType.CREATIVE); // no target for the mobs: they idle where they are put
        // The shredder's model adds flames to the client's particles while it is drawn.
        Mob shredder = spawn(game, ArcEntityInit.SHREDDER.get(), 4.5, 64, 4.5);
        // Ticks until the shredder has drawn at least one flame particle, giving up after 100
        // ticks.
        int t = 0;
        while (flames(mc) == 0 && t++ < 100) game.tick(1);
        assertTrue(t < 100);
        shredder.m_146870_();

        List<Entity> all = new ArrayList<>();
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            if (!ForgeRegistries.ENTITY_TYPES.getKey(type).getNamespace().equals("arcrd")) continue;
            double a = all.size() * 0.4; // around the player, apart
            Entity e = spawn(game, type, 8 * Math.sin(a), 70, 8 * Math.cos(a));
            if (!(e instanceof Mob)) e.m_20334_(0, 0.5, 0); // projectiles in flight
            all.add(e);
        }
        game.tick(1);
        int glowing = 0;
        // Only living entities and the probe may draw in entity_cutout_no_cull; projectiles must
        // draw nothing there, and the entity type's name labels a failure.
        for (Entity e : all) {
            RecordingBufferSource out = drawn(game, e);
            assertEquals(e instanceof LivingEntity || e instanceof ArcProbeEntity, draws(out, "entity_cutout_no_cull"), e.m_6095_().toString());
            if (draws(out, "eyes")) glowing++;
        }
        // Exactly six of the spawned arcrd entities draw an eyes layer.
        assertEquals(6, glowing);
        all.forEach(Entity::m_146870_);

        WaspEntity wasp = spawn(game, ArcEntityInit.WASP.get(), 0.5, 70, 8.5);
        float[][] still = verts(game, wasp);
        // Setting the first rotor's health to zero must remove exactly 48 vertices from the wasp's
        // model.
        wasp.setRotorHealth(0, 0);
        assertEquals(still.length - 48, verts(game, wasp).length);
        wasp.setRotorHealth(0, 50);
        // With the rotor restored and the wasp given motion along z, the relative vertices must
        // differ from the still pose.
        wasp.m_20256_(new Vec3(0, 0, 0.4));
        assertFalse(Arrays.deepEquals(still, verts(game, wasp)));

        RocketeerEntity rocketeer = spawn(game, ArcEntityInit.ROCKETEER.get(), 0.5, 64, 8.5);
        float[][] ahead = verts(game, rocketeer);
        rocketeer.f_20885_ += 40;
        float[][] turned = verts(game, rocketeer);
        // Turning the head by 40 must move some vertices but not all, so the whole model does not
        // swing with the head.
        long moved = IntStream.range(0, ahead.length).filter(i -> !Arrays.equals(ahead[i], turned[i])).count();
        assertTrue(moved > 0 && moved < ahead.length);
        ModelPart root = mc.m_167973_().m_171103_(RegisterRenderers.ROCKETEER);
        new RocketeerModel(root).m_6973_(rocketeer, 0, 0, 0, 30, 0); // the turret follows the head, not half a turn off
        // The turret's rotation must equal the 30 passed in, in radians, rather than being offset
        // by half a turn.
        assertEquals(Math.toRadians(30), root.m_171324_("rocketeer").m_171324_("body").m_171324_("turret").f_104204_, 1e-4);

        for (EntityType<? extends Mob> type : List.of(ArcEntityInit.BASTION.get(), ArcEntityInit.LEAPER.get())) {
            Mob walker = spawn(game, type, 20.5, 64, 0.5);
            // Four ticks of pushed motion bring the walker onto the ground and into a walking pose
            // before its vertices are taken.
            for (int i = 0; i < 4; i++) {
                walker.m_20256_(new Vec3(0.3, -0.1, 0));
                game.tick(1);
            }
            walker.m_20256_(new Vec3(0.3, -0.1, 0));
            float[][] walking = verts(game, walker);
            assertTrue(walker.m_20096_());
            // Moving it up to y 70 leaves it in the air, where its pose must differ from the
            // walking one.
            walker.m_6034_(walker.m_20185_(), 70, walker.m_20189_()); // in the air
            assertFalse(Arrays.deepEquals(walking, verts(game, walker)));
        }
    }

    @Test
    void poisonTurnsFogGreenAndCloseThenBack() {
        Game game = TestGames.boot(dir);
        // 200 ticks let the fog settle at its normal end of 192 before the effect is applied.
        game.tick(200);
        assertEquals(192F, FogRenderer.fogEnd, 0.1F);
        // The effect lasts 200 ticks at amplifier 0; the two false flags leave it non-ambient and
        // without visible particles.
        game.player().m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0, false, false));
        game.tick(100);
        // Halfway through the effect the fog must have closed in to end below 40 and start below
        // 5.
        assertTrue(FogRenderer.fogEnd < 40F && FogRenderer.fogStart < 5F);
        assertEquals(0.0941F, FogRenderer.fogBlue, 0.05F);
        // The effect ran out after 200 ticks, and 300 more give the fog time to return to 192 and
        // a blue of 1.
        game.tick(300);
        assertEquals(192F, FogRenderer.fogEnd, 0.1F);
        assertEquals(1F, FogRenderer.fogBlue, 0.01F);
    }

    @Test
    void wornArmourAndTagRenderWithTheirModels() {
        Game game = TestGames.boot(dir);
        ServerPlayer player = game.player();
        ItemStack chest = new ItemStack(ArcItemInit.LUNA_CHESTPLATE.get());
        ((DyeableLeatherItem) chest.m_41720_()).setColor(chest, 0x336699);
        // The dyed chestplate is worn in the chest slot and the tag is put in curio slot 0 of the
        // tags slot type before the frame is drawn.
        player.setItemSlot(EquipmentSlot.CHEST, chest);
        CuriosApi.getCuriosHelper().setEquippedCurio(player, "tags", 0, new ItemStack(ArcItemInit.COPPER_RAIDER_TAG.get()));
        assertInstanceOf(LunaChestplateModel.class, IClientItemExtensions.of(chest).getHumanoidArmorModel(player, chest, EquipmentSlot.CHEST, null));
        game.tick(1);
        RecordingBufferSource out = drawn(game, player);
        float[] armour = out.buffers.get(RenderType.m_110431_(new ResourceLocation("arcrd", "textures/models/armor/luna_chestplate.png"))).vertices.get(0);
        // Floats 3 to 5 of the first armour vertex hold the dye colour: 0x33, 0x66 and 0x99 over
        // 255 give 0.2, 0.4 and 0.6.
        assertArrayEquals(new float[] {0x33 / 255F, 0x66 / 255F, 0x99 / 255F}, Arrays.copyOfRange(armour, 3, 6), 1e-6F);
        // The tag must be drawn with exactly 48 vertices under its own texture.
        assertEquals(48, out.vertexCount(RenderType.m_110458_(new ResourceLocation("arcrd", "textures/entity/curios/copper_tag.png"))));
    }
}
