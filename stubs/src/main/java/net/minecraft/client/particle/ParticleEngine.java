// Stand-in for Minecraft 1.20.1's ParticleEngine: creates particles through the registered providers, keeps and ticks them.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Creates particles through registered providers and keeps them in one queue that drops its oldest
 * at 16384, where Minecraft caps each render type separately and holds new particles until its
 * next tick.
 */
public class ParticleEngine {
    private static final int MAX_PARTICLES = 16384;
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final Deque<Particle> particles = new ArrayDeque<>();
    private ClientLevel level;

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    public void m_107342_(ClientLevel level) { // setLevel
        this.level = level;
        particles.clear();
    }

    // Sprites named by assets/<ns>/particles/<path>.json ("textures"), when the file is present.
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        List<ResourceLocation> sprites = new ArrayList<>();
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        String path = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                    sprites.add(ResourceLocation.m_135820_(e.getAsString()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad particle definition " + path, e);
        }
        // An empty sprite list gives null here, where Minecraft's sprite set fails on the index.
        providers.put(type, registration.create((age, lifetime) -> sprites.isEmpty() ? null : sprites.get(age * (sprites.size() - 1) / lifetime)));
    }

    public boolean hasProvider(ParticleType<?> type) {
        return providers.containsKey(type);
    }

    // createParticle: types with no registered provider (vanilla ones) get a plain particle that keeps its options.
    @SuppressWarnings("unchecked")
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
        // A type with no provider gets a plain particle here, while Minecraft creates nothing and
        // returns null.
        Particle particle = provider != null ? provider.m_6966_(options, level, x, y, z, xd, yd, zd) : new VanillaParticle(level, options, x, y, z, xd, yd, zd);
        if (particle != null) m_107344_(particle);
        return particle;
    }

    public void m_107344_(Particle particle) { // add
        if (particles.size() >= MAX_PARTICLES) particles.removeFirst();
        particles.addLast(particle);
    }

    public void m_107388_() { // tick
        for (Particle p : new ArrayList<>(particles)) p.m_5989_();
        particles.removeIf(p -> !p.m_107276_());
    }

    public static class VanillaParticle extends TextureSheetParticle {
        public final ParticleOptions options;

        VanillaParticle(ClientLevel level, ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
            super(level, x, y, z);
            this.options = options;
            f_107215_ = xd;
            f_107216_ = yd;
            f_107217_ = zd;
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
        }
    }
}
