// Stand-in for Forge 47's LazyOptional: a value made on first use, or none.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private Supplier<? extends T> supplier;
    private T value;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    private T get() {
        if (supplier != null) {
            // A null result reads as empty here, whereas Forge throws IllegalStateException.
            value = supplier.get();
            supplier = null;
        }
        return value;
    }

    public boolean isPresent() {
        // Runs the supplier, whereas Forge only checks that a supplier exists.
        return get() != null;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T v = get();
        if (v != null) consumer.accept(v);
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(get());
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }
}
