// Stand-in for Minecraft 1.20.1's ItemEntity: a dropped stack that falls, waits out its pickup delay and is picked up.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188501_() * 0.2 - 0.1, 0.2, f_19796_.m_188501_() * 0.2 - 0.1);
        this.item = stack;
    }

    public ItemStack m_32055_() { return item; } // getItem

    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }

    @Override
    public void mirror(Entity from) { // host: and the stack (synched data in the game)
        super.mirror(from);
        item = ((ItemEntity) from).item.m_41777_();
    }

    @Override
    public void m_8119_() { // tick
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        // There is no merging with nearby item stacks and no floating in water or lava, both of
        // which the game's tick does.
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (!m_20068_()) m_246865_(new Vec3(0, -0.04, 0));
        m_6478_(MoverType.SELF, m_20184_());
        // The game uses the friction of the block below; here every block counts as 0.6, so ice is
        // not slippery.
        float f = m_20096_() ? 0.6F * 0.98F : 0.98F;
        m_20256_(m_20184_().m_82542_(f, 0.98, f));
        if (m_20096_() && m_20184_().f_82480_ < 0) m_20256_(m_20184_().m_82542_(1, -0.5, 1));
        if (!m_9236_().f_46443_ && ++age >= 6000) m_146870_();
    }

    @Override
    public void m_6123_(Player player) { // playerTouch
        if (m_9236_().f_46443_ || pickupDelay > 0 || item.m_41619_()) return;
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) return;
        player.m_150109_().add(item);
        if (item.m_41619_()) m_146870_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    public boolean m_6087_() { return false; }
}
