// Stand-in for Minecraft 1.20.1's DamageSource: a damage type with the causing and the direct entity.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity causingEntity;
    @Nullable private final Entity directEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
        this.directEntity = directEntity;
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    @Nullable
    public Entity m_7639_() { // getEntity
        return causingEntity;
    }

    @Nullable
    public Entity m_7640_() { // getDirectEntity
        return directEntity;
    }

    public DamageType m_269415_() { // type
        return type.value();
    }

    public boolean m_269533_(TagKey<DamageType> tag) { // is(TagKey)
        return type.m_203656_(tag);
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.unwrapKey().map(key::equals).orElse(false);
    }

    public String getMsgId() {
        return type.value().msgId();
    }

    @Override
    public String toString() {
        return "DamageSource (" + getMsgId() + ")";
    }
}
