// Stand-in for Forge's transforming class loader (ModLauncher's): defines the classes of the class folders through Mixin's transformer.
package standin.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** Also the JVM's system class loader for the tests (-Djava.system.class.loader). Jars, java.* and this package go to the parent. */
public class MixinClassLoader extends ClassLoader {
    static MixinClassLoader current;
    private IMixinTransformer transformer;
    private boolean booting;

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
        current = this;
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        URL url = findLoadedClass(name) != null || name.startsWith("java.") || name.startsWith("standin.mixin.") ? null
                : getParent().getResource(name.replace('.', '/') + ".class");
        if (url == null || !url.getProtocol().equals("file")) return super.loadClass(name, resolve);
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        if (transformer == null && !booting) boot();
        if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
        Class<?> c = defineClass(name, bytes, 0, bytes.length);
        if (resolve) resolveClass(c);
        return c;
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    // As Forge's loader: Mixin's bootstrap, then the INIT and DEFAULT phases (mixin configs apply from DEFAULT on).
    private void boot() {
        booting = true;
        MixinBootstrap.init();
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        transformer = GameMixinService.transformerFactory.createTransformer();
    }
}
