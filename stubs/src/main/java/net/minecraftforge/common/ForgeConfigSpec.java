// Stand-in for Forge 47's ForgeConfigSpec: typed values with defaults, comments and ranges, kept in a TOML file (night-config).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads the file if present; missing or invalid entries are corrected as Forge does; the corrected file is written back. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig cfg = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build()) {
            if (Files.exists(file)) cfg.load();
            for (ConfigValue<?> v : values) v.load(cfg);
            // The file is saved on every load, even when nothing was corrected, and keys the spec
            // does not define stay in it; Forge writes back only after correcting, and drops such
            // keys.
            cfg.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.addAll(List.of(name.split("\\.")));
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        private List<String> key(String name) {
            List<String> p = new ArrayList<>(path);
            p.addAll(List.of(name.split("\\.")));
            return p;
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(key(name), comment, def));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String name, T def) {
            return add(new ConfigValue<>(key(name), comment, () -> def, o -> def.getClass().isInstance(o) ? (T) o : null));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(key(name), range(min, max), def, min, max));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(key(name), range(min, max), def, min, max));
        }

        private String range(Object min, Object max) {
            // Always writes "min ~ max", whereas Forge writes "> min" or "< max" for an int range
            // bounded by Integer.MAX_VALUE or MIN_VALUE.
            return (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> def, Predicate<Object> elementValidator) {
            return defineListAllowEmpty(name, () -> def, elementValidator);
        }

        /** Elements failing the validator are dropped; a value that is no list, or a list left empty by that, takes the default. */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, Supplier<List<? extends T>> def, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(key(name), comment, def, o -> {
                if (!(o instanceof List<?> l)) return null;
                List<?> kept = l.stream().filter(elementValidator).toList();
                return l.isEmpty() || !kept.isEmpty() ? (List<? extends T>) kept : null;
            }));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final String comment;
        private final Supplier<T> def;
        private final Function<Object, T> convert;
        private T value;

        ConfigValue(List<String> path, String comment, Supplier<T> def, Function<Object, T> convert) {
            this.path = path;
            this.comment = comment;
            this.def = def;
            this.convert = convert;
        }

        /** The loaded value, or the default before the config file was read. */
        @Override
        public T get() {
            return value != null ? value : def.get();
        }

        void load(CommentedConfig cfg) {
            Object raw = cfg.get(path);
            T v = raw == null ? null : convert.apply(raw);
            if (v == null) v = def.get();
            if (!v.equals(raw)) cfg.set(path, v);
            value = v;
            if (comment != null) cfg.setComment(path, comment);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean def) {
            super(path, comment, () -> def, o -> o instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int def, int min, int max) {
            super(path, comment, () -> def, o -> o instanceof Integer i ? Math.max(min, Math.min(max, i)) : null); // clamped into the range
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double def, double min, double max) {
            super(path, comment, () -> def, o -> o instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : null);
        }
    }
}
