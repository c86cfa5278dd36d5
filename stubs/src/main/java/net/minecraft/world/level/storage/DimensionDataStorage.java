// Stand-in for Minecraft 1.20.1's DimensionDataStorage: saved data cached by name, read from and written to <dir>/<name>.dat.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final File dataFolder;

    public DimensionDataStorage(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) { // computeIfAbsent
        T data = (T) cache.get(name);
        if (data == null) {
            File file = getDataFile(name);
            if (file.exists()) {
                try {
                    data = loader.apply(NbtIo.readCompressed(file).getCompound("data"));
                } catch (IOException e) {
                    // Vanilla logs a read failure and uses the factory instead of throwing.
                    throw new UncheckedIOException("Could not read saved data " + file, e);
                }
            } else {
                data = factory.get();
            }
            cache.put(name, data);
        }
        return data;
    }

    private File getDataFile(String name) {
        return new File(dataFolder, name + ".dat");
    }

    // writes every dirty entry as {data: ..., DataVersion: 3465}
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag root = new CompoundTag();
            root.put("data", data.m_7176_(new CompoundTag()));
            root.m_128405_("DataVersion", 3465);
            try {
                dataFolder.mkdirs();
                NbtIo.writeCompressed(root, getDataFile(name));
            } catch (IOException e) {
                // Vanilla logs a failed write and continues; here the throw stops the loop, so
                // later entries stay unsaved.
                throw new UncheckedIOException("Could not save data " + name, e);
            }
            data.setDirty(false);
        });
    }
}
