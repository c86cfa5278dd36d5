/*
 * Applies part-targeted damage that a client reports against the mod's multipart mobs.
 * handleMultipartDamage checks that the sender is the claimed attacker and is close to the target.
 * It then hurts the addressed part of a drone, Leaper or Bastion. The amount is recomputed on the
 * server from the attacker's attribute and attack strength rather than taken from the message.
 */
package net.selterel.arcraiders.network;

import net.selterel.arcraiders.common.entity.BastionEntity;
import net.selterel.arcraiders.common.entity.LeaperEntity;
import net.selterel.arcraiders.common.entity.abs.AbstractDroneEntity;
import net.selterel.arcraiders.common.entity.abs.AbstractDronePart;
import net.selterel.arcraiders.network.message.MCSMultipartDamage;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

// Handling messages on server-side
public class ServerPacketHandler {
    public static void handleMultipartDamage(NetworkEvent.Context ctx, MCSMultipartDamage message) {
        ServerPlayer player = ctx.getSender();
        // Only the sender's own hits count, and only on a mob within reach: 6 blocks past the
        // farthest part, which reaches about 2 blocks beyond the mob's box.
        if (player != null && player.m_20148_().equals(message.getAttackerUUID())) {
            ServerLevel level = player.m_284548_();
            // The id is looked up only in the sender's current level, so a target in another level
            // is not found and the message is dropped.
            Entity parent = level.m_6815_(message.getParentId());
            // The 8.0 growth is the 6-block reach plus the 2 blocks that parts may extend, as
            // described above.
            if (parent == null || !parent.m_20191_().m_82400_(8.0D).m_82335_(player.m_146892_(), player.m_146892_())) {
                return;
            }

            // Drones resolve the part to an object through getPart, while Leaper and Bastion take
            // the raw part id; an entity of any other type is ignored.
            if (parent instanceof AbstractDroneEntity droneParent) {
                AbstractDronePart dronePart = droneParent.getPart(message.getPartId());

                float damage = message.getDamageAmount();

                // Looks up the message's damage-source key in the level's damage-type registry and
                // wraps the result in a new DamageSource.
                Registry<DamageType> damageTypes = level.m_9598_().m_175515_(Registries.f_268580_);
                DamageSource source = new DamageSource(damageTypes.m_263177_(damageTypes.m_7745_(message.getDamageSource())));

                if (message.getAttackerUUID() != null) {
                    // The check at the top guarantees this UUID is the sender's, so the attacker
                    // is the sending player looked up in the same level.
                    Player attacker = level.m_46003_(message.getAttackerUUID());

                    float finalDamage = (float) attacker.m_21133_(Attributes.f_22281_);
                    float attackScale = attacker.m_36403_(0.5F);
                    // With strength s the factor is 0.2 + 0.8·s². For a base value of 6: s = 1
                    // gives 6, s = 0.5 gives 6 × 0.4 = 2.4, and s = 0 gives 1.2.
                    finalDamage *= 0.2F + attackScale * attackScale * 0.8F;

                    // The hit uses a source built for the attacker, so it is credited to that
                    // player. The return ends the drone branch before the message-supplied source
                    // below is used.
                    droneParent.hurt(dronePart, attacker.m_269291_().m_269075_(attacker), finalDamage);
                    return;
                }

                droneParent.hurt(dronePart, source, damage);
             }

            // Same flow as the drone branch, except hurt receives the part id directly.
            if (parent instanceof LeaperEntity leaperParent) {
                float damage = message.getDamageAmount();

                Registry<DamageType> damageTypes = level.m_9598_().m_175515_(Registries.f_268580_);
                DamageSource source = new DamageSource(damageTypes.m_263177_(damageTypes.m_7745_(message.getDamageSource())));

                if (message.getAttackerUUID() != null) {
                    Player attacker = level.m_46003_(message.getAttackerUUID());

                    float finalDamage = (float) attacker.m_21133_(Attributes.f_22281_);
                    float attackScale = attacker.m_36403_(0.5F);
                    finalDamage *= 0.2F + attackScale * attackScale * 0.8F;

                    leaperParent.hurt(message.getPartId(), attacker.m_269291_().m_269075_(attacker), finalDamage);
                    return;
                }

                leaperParent.hurt(message.getPartId(), source, damage);
            }

            // Same flow again for the Bastion, with the part id passed straight to hurt.
            if (parent instanceof BastionEntity bastionParent) {
                float damage = message.getDamageAmount();

                Registry<DamageType> damageTypes = level.m_9598_().m_175515_(Registries.f_268580_);
                DamageSource source = new DamageSource(damageTypes.m_263177_(damageTypes.m_7745_(message.getDamageSource())));

                if (message.getAttackerUUID() != null) {
                    Player attacker = level.m_46003_(message.getAttackerUUID());

                    float finalDamage = (float) attacker.m_21133_(Attributes.f_22281_);
                    float attackScale = attacker.m_36403_(0.5F);
                    finalDamage *= 0.2F + attackScale * attackScale * 0.8F;

                    bastionParent.hurt(message.getPartId(), attacker.m_269291_().m_269075_(attacker), finalDamage);
                    return;
                }

                bastionParent.hurt(message.getPartId(), source, damage);
            }
        }
    }
}
