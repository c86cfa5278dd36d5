/*
 * A test item that, on use, creates an ARC_DROP projectile offset by (0, 500, 0) from the player's
 * position, sets its spawn type to WASP and adds it to the level.
 */
package net.selterel.arcraiders.common.item;

import net.selterel.arcraiders.common.entity.ArcDropProjectile;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TestItem extends Item {
	
	public TestItem(Properties pProperties) {
		super(pProperties);

	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
		ItemStack stack = pPlayer.m_21120_(pUsedHand);
		
		// Only the side where f_46443_ is false spawns the entity. The other side returns m_19100_
		// without spawning anything.
		if (!pLevel.f_46443_) {
			ArcDropProjectile projectile = ArcEntityInit.ARC_DROP.get().m_20615_(pLevel);
			projectile.m_146884_(pPlayer.m_20182_().m_82520_(0, 500, 0));
			projectile.setSpawnType(ArcEntityInit.WASP.get());
			pLevel.m_7967_(projectile);
			return InteractionResultHolder.m_19096_(stack);
		}
		
		return InteractionResultHolder.m_19100_(stack);
	}


}
