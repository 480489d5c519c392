// Stand-in for the game's DimensionDataStorage: SavedData by name, kept as gzipped, Java-serialized tags in data/.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    /** The one instance under that name: cached, else loaded from its file, else created. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = file(n);
            if (!Files.exists(file)) return create.get();
            try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
                return load.apply((CompoundTag) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                // An unreadable file throws here; the game logs the error and creates fresh data
                // instead.
                throw new IllegalStateException("Cannot read " + file, e);
            }
        });
    }

    /** Writes each dirty one to its file. */
    public void save() {
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            if (!e.getValue().isDirty()) continue;
            try {
                Files.createDirectories(folder);
                try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(Files.newOutputStream(file(e.getKey()))))) {
                    out.writeObject(e.getValue().m_7176_(new CompoundTag()));
                }
            } catch (IOException ex) {
                // A failed write throws and stops the loop, leaving this and later data dirty; the
                // game logs it and marks the data clean.
                throw new UncheckedIOException(ex);
            }
            e.getValue().setClean();
        }
    }

    private Path file(String name) {
        return folder.resolve(name + ".dat");
    }
}
