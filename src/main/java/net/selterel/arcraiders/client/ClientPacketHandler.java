/*
 * Runs on the client to turn server messages into sounds and particles. Each handle method unpacks
 * one message type and either plays a sound instance or spawns dust or flare particles in the
 * client world. Every handler first bails out through cancelNull, and they all share the client
 * reference, dust colour and Random that the static block sets up once. rFloat supplies signed
 * random jitter for particle positions and motion. isInGame is a separate query built from several
 * client state checks.
 */
package net.selterel.arcraiders.client;

import java.util.Random;

import net.selterel.arcraiders.client.sound.MovingSoundInstance;
import net.selterel.arcraiders.network.message.MSCFlareParticles;
import net.selterel.arcraiders.network.message.MSCGasDrop;
import net.selterel.arcraiders.network.message.MSCGasParticles;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.network.message.MSCSimpleSound;
import net.selterel.arcraiders.network.message.MSCSound;
import net.selterel.arcraiders.registry.ArcParticleInit;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public class ClientPacketHandler {
    /**
     * Captured once when the class loads, so every handler reuses the same client object.
     */
    private static final Minecraft mc;
    /**
     * Same RGB as the fog colour in FogEvent, so the gas particles and the gas fog match.
     */
    private static final Vector3f gasDust;
    private static final Random random;

    /**
     * Plays with the AMBIENT source, no attenuation, position 0,0,0 and the final argument true,
     * unlike handleSound, which uses the message's source and position with false.
     */
    public static void handleSimpleSound(MSCSimpleSound message) {
        System.out.println("SSound handled");
        if (cancelNull()) {
            return;
        }
        SimpleSoundInstance instance = new SimpleSoundInstance(
                message.getId(),
                SoundSource.AMBIENT,
                message.getVolume(),
                message.getPitch(),
                SoundInstance.m_235150_(),
                false,
                0,
                SoundInstance.Attenuation.NONE,
                0,
                0,
                0,
                true
        );
        Minecraft.m_91087_().m_91106_().m_120367_(instance);
    }

    public static void handleSound(MSCSound message) {
        System.out.println("SSound handled");
        if (cancelNull()) {
            return;
        }
        SimpleSoundInstance instance = new SimpleSoundInstance(
                message.getId(),
                message.getSource(),
                message.getVolume(),
                message.getPitch(),
                SoundInstance.m_235150_(),
                false,
                0,
                SoundInstance.Attenuation.NONE,
                message.getPos().x,
                message.getPos().y,
                message.getPos().z,
                false
        );
        Minecraft.m_91087_().m_91106_().m_120367_(instance);
    }

    public static void handleMovingSound(MSCMovingSound message) {
        System.out.println("MSound handled");
        if (cancelNull()) {
            return;
        }
        // The entity id is resolved in the client world; if that entity is not present
        // client-side, no sound plays and the message is dropped silently.
        Entity e = mc.f_91073_.m_6815_(message.getID());
        if (e != null) {
            MovingSoundInstance instance = new MovingSoundInstance(
                    e,
                    ForgeRegistries.SOUND_EVENTS.getValue(message.getSoundID()),
                    message.getSoundSource(),
                    message.getVolume(),
                    message.getPitch()
            );
            Minecraft.m_91087_().m_91106_().m_120367_(instance);
        }
    }

    public static void handleGasCloud(MSCGasDrop message) {
        System.out.println("GCloud handled");
        if (cancelNull()) {
            return;
        }
        Vector3f pos = message.getPosition();
        boolean shouldPlay = message.shouldPlay();
        int particleCount = message.getParticleCount();
        if (shouldPlay) {
                float distanceToEntitySq = (float) mc.f_91074_.m_20238_(new Vec3(pos));
                distanceToEntitySq *= distanceToEntitySq;
        }
        // A count of 1, 0 or less spawns a single scale-20 puff with 0.1 upward speed. A larger
        // count spawns that many scale-50 puffs scattered within ±5 on x and z and between y-3 and
        // y+7.
        if (particleCount <= 1) {
            mc.f_91074_.m_9236_().m_6485_(new DustParticleOptions(gasDust, 20F), true, pos.x, pos.y, pos.z, 0, 0.1f, 0);
        } else {
            for (int i = 0; i < particleCount; i++) {
                mc.f_91074_.m_9236_().m_6485_(new DustParticleOptions(gasDust, 50F), true, pos.x + rFloat(5), pos.y + 2 + rFloat(5), pos.z + rFloat(5), 0, 0, 0);
            }
        }
    }

    public static void handleGasParticles(MSCGasParticles message) {
        System.out.println("GCloud handled");
        if (cancelNull()) {
            return;
        }
        // Drops half of these messages at random, which halves the average particle load.
        if (random.nextBoolean()) {
            return;
        }
        float radius = 200;
        // For radius 200 the area is about 125664 points; with the 1-in-250 check below, that
        // gives roughly 500 particles on average.
        int numberOfPoints = Mth.m_14167_((float) Math.PI * radius * radius);

        for (int i = 0; i < numberOfPoints; i++) {
            if (random.nextInt(250) == 0) {
                // Dust scale falls between 5 and 9 for each particle.
                ParticleOptions particleOptions = new DustParticleOptions(gasDust, random.nextInt(5) + 5);
                float u = random.nextFloat();

                float theta = 2f * (float) Math.PI * u;

                // square root keeps the points evenly spread over the disc
                float r = Mth.m_14116_(random.nextFloat()) * radius;

                double x = (double) message.getPosition().x + (Mth.m_14089_(theta) * r);
                double z = (double) message.getPosition().z + (Mth.m_14031_(theta) * r);
                // Height comes from the MOTION_BLOCKING heightmap at the truncated x and z, so
                // particles start at the surface and the spawn call lifts them 0 to 2 blocks more.
                double y = mc.f_91073_.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) x, (int) z);

                // Horizontal drift on each axis lies between -0.025 and 0.025; vertical speed
                // stays 0.
                double mx = (0.5 - random.nextDouble()) * 0.05;
                double mz = (0.5 - random.nextDouble()) * 0.05;
                mc.f_91073_.m_6485_(particleOptions, true, x, y + random.nextInt(3), z, mx, 0, mz);
            }
        }
    }

    public static void handleFlareParticles(MSCFlareParticles message) {
        if (cancelNull()) {
            return;
        }
        Vector3f pos = message.getPosition();
        Vector3f motion = message.getMotion();
        // Only the x and z motion get ±0.1 jitter; the y motion passes through unchanged.
        mc.f_91073_.m_6485_(ArcParticleInit.FLARE.get(), true, pos.x, pos.y, pos.z, motion.x + rFloat(0.1f), motion.y, motion.z + rFloat(0.1f));
    }

    /**
     * Every handler calls this first, because each one goes on to use the client player or world
     * fields.
     */
    private static boolean cancelNull() {
        return mc.f_91074_ == null;
    }

    /**
     * Returns false as soon as a check fails, in this order: m_91265_() non-null, f_91080_
     * non-null, then f_91067_.m_91600_() false. Only when all three pass does m_91302_() decide
     * the result.
     */
    public static boolean isInGame() {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.m_91265_() != null) {
            return false;
        }

        if (mc.f_91080_ != null) {
            return false;
        }

        if (!mc.f_91067_.m_91600_()) {
            return false;
        }

        return mc.m_91302_();
    }

    static {
        mc = Minecraft.m_91087_();
        gasDust = new Vector3f(0.64705884f, 0.72156863f, 0.09411765f);
        random = new Random();
    }

    /**
     * Returns a float strictly between -r and r: the magnitude is nextFloat() * r in [0, r) and a
     * coin flip picks the sign, so rFloat(5) might give -3.2 or 4.7.
     */
    public static float rFloat(float r) {
        return random.nextBoolean() ? random.nextFloat() * r : - random.nextFloat() * r;
    }
}
