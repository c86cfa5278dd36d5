package net.selterel.arcraiders.common.item;

import net.selterel.arcraiders.util.ArcTags;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * The raider's mining tool. It digs the blocks in arcrd:mineable/raider_tool at its tier's speed.
 * ArcItemInit builds it with durability -1, so it never takes damage.
 */
public class RaiderToolItem extends DiggerItem {

    public RaiderToolItem(Tier pTier, float pAttackDamage, float pAttackSpeed, Item.Properties pProperties) {
        super(pAttackDamage, pAttackSpeed, pTier, ArcTags.MINEABLE_WITH_RAIDER_TOOL, pProperties);
    }
}
