// Stand-in launcher's mod loading, in Forge's order: find the mods from META-INF/mods.toml, construct them, subscribe, register, configure, set up, then the client.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.blay09.mods.hardcorerevival.HardcoreRevival;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegisterEvent;

class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;", SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final List<String> VANILLA = List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
            "net.minecraft.world.entity.EntityType", "net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.sounds.SoundEvents",
            "net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.ai.attributes.Attributes",
            "net.minecraft.world.item.crafting.RecipeSerializer", "net.minecraft.world.item.crafting.RecipeType");

    private static boolean spawnRulesSet;

    /**
     * Loads every mod whose META-INF/mods.toml is on the classpath and returns the mod event bus (one bus, shared by
     * the mods found; here that is the one mod). Safe to repeat in one JVM: the game bus and config list start empty,
     * registry entries already made stay as they are.
     */
    static EventBus load(Path gameDir) {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Map<String, Path> mods = findMods(loader);
        MinecraftForge.EVENT_BUS.clear();
        ModLoadingContext.get().configs.clear();
        ModList.get().setMods(mods.keySet());
        if (ModList.get().isLoaded("hardcorerevival")) HardcoreRevival.init();
        EventBus modBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        mods.forEach((id, root) -> {
            List<Class<?>> annotated = scan(root, loader);
            for (Class<?> c : annotated) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(id)) construct(c);
            }
            for (Class<?> c : annotated) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT) || !(sub.modid().isEmpty() || sub.modid().equals(id))) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        });
        for (String holder : VANILLA) {
            try {
                Class.forName(holder, true, loader); // vanilla entries register before the mods' ones
            } catch (ClassNotFoundException ignored) {
            }
        }
        List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM));
        DeferredRegister.TARGETS.stream().filter(r -> !order.contains(r)).forEach(order::add);
        order.forEach(r -> modBus.post(new RegisterEvent(r)));
        modBus.post(new EntityAttributeCreationEvent());
        if (!spawnRulesSet) modBus.post(new SpawnPlacementRegisterEvent()); // like registry entries, spawn rules stay for the JVM
        spawnRulesSet = true;
        // Every registered config, server ones included, is read from the config folder under the
        // game folder; Forge reads server configs per world from that world's serverconfig folder.
        for (ModConfig config : ModLoadingContext.get().configs) config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        common.runEnqueuedWork();
        modBus.post(new FMLClientSetupEvent());
        Minecraft.bootstrap(modBus);
        return modBus;
    }

    private static void construct(Class<?> modClass) {
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Mod id -> the classpath root (folder or jar) holding its mods.toml. */
    private static Map<String, Path> findMods(ClassLoader loader) {
        Map<String, Path> mods = new LinkedHashMap<>();
        try {
            Enumeration<URL> urls = loader.getResources("META-INF/mods.toml");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                Path root = url.getProtocol().equals("jar")
                        ? Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI())
                        : Path.of(url.toURI()).getParent().getParent();
                try (InputStream in = url.openStream()) {
                    Config toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                    List<Config> entries = toml.get("mods");
                    for (Config entry : entries) mods.put(entry.get("modId"), root);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return mods;
    }

    /** The classes under a root whose bytes name @Mod or @Mod.EventBusSubscriber, loaded without initialising. */
    private static List<Class<?>> scan(Path root, ClassLoader loader) {
        List<Class<?>> found = new ArrayList<>();
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator)
                        check(root.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f), loader, found);
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (var e : (Iterable<java.util.jar.JarEntry>) jar.stream().filter(e -> e.getName().endsWith(".class"))::iterator)
                        try (InputStream in = jar.getInputStream(e)) {
                            check(e.getName(), in.readAllBytes(), loader, found);
                        }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    private static void check(String file, byte[] bytes, ClassLoader loader, List<Class<?>> found) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.contains(MOD) && !text.contains(SUBSCRIBER)) return;
        try {
            found.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, loader));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
