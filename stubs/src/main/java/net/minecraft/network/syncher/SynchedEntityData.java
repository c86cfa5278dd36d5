// Stand-in for Minecraft 1.20.1's SynchedEntityData: per-class ids and the values an entity shares with clients.
package net.minecraft.network.syncher;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_POOL = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<Integer, EntityDataAccessor<?>> keys = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    // Ids continue from the nearest superclass that defined any, as in the game.
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) { // defineId
        int id = 0;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (ID_POOL.containsKey(c)) {
                id = ID_POOL.get(c) + 1;
                break;
            }
        }
        ID_POOL.put(clazz, id);
        return serializer.m_135021_(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { // define
        if (values.containsKey(key.id())) throw new IllegalArgumentException("Duplicate id value for " + key.id() + " in " + entity);
        values.put(key.id(), value);
        keys.put(key.id(), key);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { // get
        if (!values.containsKey(key.id())) throw new IllegalArgumentException("Unknown synched data key " + key.id() + " for " + entity);
        return (T) values.get(key.id());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { // set
        m_135370_(key);
        values.put(key.id(), value);
    }

    // Host: a client copy takes the server entity's values as the set-entity-data packet carries them (written and read back).
    @SuppressWarnings("unchecked")
    public void assignValues(SynchedEntityData from) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        from.keys.forEach((id, key) -> {
            EntityDataSerializer<Object> serializer = (EntityDataSerializer<Object>) key.serializer();
            serializer.m_6856_(buf, from.values.get(id));
            values.put(id, serializer.m_6709_(buf));
        });
    }
}
