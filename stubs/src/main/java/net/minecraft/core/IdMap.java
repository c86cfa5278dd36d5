// Stand-in for Minecraft 1.20.1's IdMap: int id <-> value.
package net.minecraft.core;

public interface IdMap<T> extends Iterable<T> {
    int getId(T value);

    T byId(int id);

    int size();
}
