// Stand-in for Minecraft 1.20.1's TieredItem: an item made of a tool tier (durability defaults to the tier's uses).
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.defaultDurability(tier.getUses()));
    }
}
