/*
 * On a knockout, one handler may spawn a raider flare at the downed player and another advances
 * the attacker's tier tags; on a death, one handler does both. The attacker's tags are the tag
 * stacks CuriosUtils finds equipped on a player attacker. Each tag keeps a "Kills" integer on its
 * stack, and once that count is high enough the stack is swapped for the next tier's tag, which
 * starts again at zero. Only the flare step is gated by CommonConfig.raiderFlaresEnabled.
 */
package net.selterel.arcraiders.compat;

import net.blay09.mods.hardcorerevival.api.PlayerKnockedOutEvent;
import net.selterel.arcraiders.common.entity.RaiderFlareProjectile;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.selterel.arcraiders.registry.ArcItemInit;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.selterel.arcraiders.util.CuriosUtils;
import net.selterel.arcraiders.util.MathUtils;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import top.theillusivec4.curios.api.CuriosApi;

public class FlareEvents {

    public static void playerKnockedOut(PlayerKnockedOutEvent event) {
        if (!CommonConfig.raiderFlaresEnabled.get()) {
            return;
        }
        // Nothing spawns unless the player's m_9236_ is a ServerLevel.
        if (event.getPlayer().m_9236_() instanceof ServerLevel level) {
            FlareEvents.createNewRaiderFlare(level, event.getPlayer());
        }
    }

    /**
     * The calls run from the highest tier down, and each one only acts on a tag of its own tier.
     * Diamond has no step, so a diamond tag never counts kills or upgrades. This handler ignores
     * the flare setting.
     */
    public static void upgradeTags(PlayerKnockedOutEvent event) {
        if (event.getSource().m_7639_() instanceof Player) {
            FlareEvents.increaseTag(event.getSource().m_7639_(), ArcItemInit.EMERALD_RAIDER_TAG.get(), ArcItemInit.DIAMOND_RAIDER_TAG.get());
            FlareEvents.increaseTag(event.getSource().m_7639_(), ArcItemInit.GOLD_RAIDER_TAG.get(), ArcItemInit.EMERALD_RAIDER_TAG.get());
            FlareEvents.increaseTag(event.getSource().m_7639_(), ArcItemInit.IRON_RAIDER_TAG.get(), ArcItemInit.GOLD_RAIDER_TAG.get());
            FlareEvents.increaseTag(event.getSource().m_7639_(), ArcItemInit.COPPER_RAIDER_TAG.get(), ArcItemInit.IRON_RAIDER_TAG.get());
        }
    }

    /**
     * Tags are counted for any death whose source's m_7639_ is a Player, whatever entity died, and
     * before the flare setting is read. Only the flare step needs the dead entity to be a player.
     */
    public static void playerKilled(LivingDeathEvent event) {
        if (event.getSource().m_7639_() instanceof Player) {
            // Higher tiers go first, so a tag upgraded by a later step here is not counted again
            // under its new tier for this same death.
            FlareEvents.increaseTag(event.getSource().m_7639_(), ArcItemInit.EMERALD_RAIDER_TAG.get(), ArcItemInit.DIAMOND_RAIDER_TAG.get());
            FlareEvents.increaseTag(event.getSource().m_7639_(), ArcItemInit.GOLD_RAIDER_TAG.get(), ArcItemInit.EMERALD_RAIDER_TAG.get());
            FlareEvents.increaseTag(event.getSource().m_7639_(), ArcItemInit.IRON_RAIDER_TAG.get(), ArcItemInit.GOLD_RAIDER_TAG.get());
            FlareEvents.increaseTag(event.getSource().m_7639_(), ArcItemInit.COPPER_RAIDER_TAG.get(), ArcItemInit.IRON_RAIDER_TAG.get());
        }

        if (!CommonConfig.raiderFlaresEnabled.get()) {
            return;
        }

        if (event.getEntity() instanceof Player player && player.m_9236_() instanceof ServerLevel level) {
            FlareEvents.createNewRaiderFlare(level, player);
        }
    }

    private static void createNewRaiderFlare(ServerLevel level, Player owner) {
        RaiderFlareProjectile flare = ArcEntityInit.RAIDER_FLARE.get().m_20615_(level);
        flare.m_146884_(owner.m_20182_());
        // Only the first and third values are random, from MathUtils.rFloat(0.25F); the middle one
        // is fixed at 2.
        flare.m_20334_(MathUtils.rFloat(0.25F), 2, MathUtils.rFloat(0.25F));
        level.m_7967_(flare);
        // The last argument is 0.9 plus 0.2 times what m_188501_ returns, so a return of 0.5 gives
        // 1.0.
        level.m_5594_(null, owner.m_20183_(), ArcSoundInit.RAIDER_FLARE.get(), SoundSource.PLAYERS, 8.0F, (level.m_213780_().m_188501_() * 0.2F) + 0.9F);
    }

    private static void increaseTag(Entity killer, Item tag, Item upgrade) {
        ItemStack tagStack = CuriosUtils.findEquippedCurioStack(killer, tag);

        if (!tagStack.m_41619_()) {
            CompoundTag compound = tagStack.m_41784_();
            int kills = compound.m_128451_("Kills");
            compound.m_128405_("Kills", kills + 1);

            tagStack.m_41751_(compound);

            // copper tags upgrade on the second kill, all others on the third
            if (kills >= 2 || tag == ArcItemInit.COPPER_RAIDER_TAG.get() && kills >= 1) {
                // The test uses the count from before the increment, and && binds tighter than ||.
                // A copper tag read as 1 upgrades now. A gold tag read as 1 is stored as 2 and
                // upgrades on the next kill, when it reads 2.
                ItemStack newStack = new ItemStack(upgrade);
                newStack.m_41784_().m_128405_("Kills", 0);
                // The new tag goes into index 0 of the "tags" curio slot type with Kills already
                // set to 0.
                CuriosApi.getCuriosHelper().setEquippedCurio((LivingEntity) killer, "tags", 0, newStack);
            }
        }
    }

}
