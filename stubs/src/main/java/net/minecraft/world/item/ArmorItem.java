// Stand-in for Minecraft 1.20.1's ArmorItem: an armour piece of a material for one equipment slot (durability from the material; defence attributes not kept).
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    protected final ArmorItem.Type type;

    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(properties.defaultDurability(material.m_266425_(type)));
        this.type = type;
    }

    public EquipmentSlot getEquipmentSlot() {
        return type.m_266308_();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot m_266308_() { // getSlot
            return slot;
        }
    }
}
