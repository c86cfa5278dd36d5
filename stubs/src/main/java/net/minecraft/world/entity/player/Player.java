// Stand-in for Minecraft 1.20.1's Player: inventory, ender chest, dropping, picking up, attacking, and the player tick events.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import java.nio.charset.StandardCharsets;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;
import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    protected PlayerEnderChestContainer enderChestInventory = new PlayerEnderChestContainer();
    @Nullable public AbstractContainerMenu containerMenu;
    protected int attackStrengthTicker;
    public int totalExperience;
    protected FoodData foodData = new FoodData();

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Unlike the game, whose player attributes also include luck, only these three are added
        // here.
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .add(Attributes.ATTACK_SPEED);
    }

    public abstract boolean m_7500_(); // isCreative

    public abstract boolean m_5833_(); // isSpectator

    public Inventory m_150109_() { return inventory; } // getInventory

    public PlayerEnderChestContainer m_36327_() { return enderChestInventory; } // getEnderChestInventory

    public String getScoreboardName() { return name; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); } // getName

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dims) { return 1.62F; } // getStandingEyeHeight

    @Override
    public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0)
                : inventory.armor.get(slot.m_20749_());
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
        else inventory.armor.set(slot.m_20749_(), stack);
    }

    @Override
    public void mirror(Entity from) { // host: and the worn equipment, as the equipment packet carries it
        super.mirror(from);
        for (EquipmentSlot slot : EquipmentSlot.values()) setItemSlot(slot, ((Player) from).getItemBySlot(slot).m_41777_());
    }

    public FoodData getFoodData() { return foodData; }

    public boolean canEat(boolean ignoreHunger) { return m_7500_() || ignoreHunger || foodData.needsFood(); }

    @Override
    public ItemStack eat(Level level, ItemStack stack) {
        foodData.eat(stack.m_41720_(), stack, this);
        return super.eat(level, stack);
    }

    public boolean m_36356_(ItemStack stack) { return inventory.add(stack); } // addItem

    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
    }

    public OptionalInt m_5893_(@Nullable MenuProvider provider) { return OptionalInt.empty(); } // openMenu

    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }

    /**
     * Only the total grows here; the game's version also advances the experience progress, the
     * experience level and the score.
     */
    public void giveExperiencePoints(int xp) { totalExperience += xp; }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) { // drop
        return drop(stack, false, includeThrowerName);
    }

    // Throws the stack ahead (or around, on death) and adds the item entity to the level.
    @Nullable
    public ItemEntity drop(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        // The includeThrowerName flag is ignored here, while the game records this player as the
        // item's thrower when it is true.
        if (stack.m_41619_()) return null;
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        e.setPickUpDelay(40);
        if (dropAround) {
            float f = f_19796_.m_188501_() * 0.5F, a = f_19796_.m_188501_() * (float) (Math.PI * 2);
            e.m_20334_(-Mth.m_14031_(a) * f, 0.2, Mth.m_14089_(a) * f);
        } else {
            float p = m_146909_() * 0.017453292F, y = m_146908_() * 0.017453292F;
            e.m_20334_(-Mth.m_14031_(y) * Mth.m_14089_(p) * 0.3, -Mth.m_14031_(p) * 0.3 + 0.1, Mth.m_14089_(y) * Mth.m_14089_(p) * 0.3);
        }
        m_9236_().m_7967_(e);
        return e;
    }

    public float m_36403_(float adjustTicks) { // getAttackStrengthScale
        float delay = (float) (1.0 / m_21133_(Attributes.ATTACK_SPEED) * 20.0);
        return Mth.m_14036_((attackStrengthTicker + adjustTicks) / delay, 0.0F, 1.0F);
    }

    // A melee hit with the current attack strength, as the game's attack does without enchantments or crits.
    public void attack(Entity target) {
        if (target.m_7313_(this)) return;
        float strength = m_36403_(0.5F);
        float damage = (float) m_21133_(Attributes.f_22281_) * (0.2F + strength * strength * 0.8F);
        attackStrengthTicker = 0;
        if (damage > 0) target.m_6469_(m_269291_().m_269075_(this), damage);
    }

    @Override
    public boolean m_6673_(DamageSource source) { // isInvulnerableTo
        return super.m_6673_(source) || (m_7500_() || m_5833_()) && !source.is(DamageTypes.GENERIC_KILL);
    }

    @Override
    public void m_8119_() { // tick
        ForgeEventFactory.onPlayerPreTick(this);
        super.m_8119_();
        attackStrengthTicker++;
        if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
        ForgeEventFactory.onPlayerPostTick(this);
    }

    @Override
    public void m_8107_() { // aiStep: then touch the entities around (item pickup)
        super.m_8107_();
        if (m_21223_() > 0 && !m_5833_())
            for (Entity e : m_9236_().m_45933_(this, m_20191_().m_82377_(1.0, 0.5, 1.0)))
                if (!e.isRemoved()) e.m_6123_(this);
    }

    @Override
    protected void tickDeath() { // a dead player waits for the respawn
        deathTime++;
    }

    @Override
    protected void dropAllDeathLoot(DamageSource source) {
        // Every stack is dropped and cleared here, with no check of the keepInventory game rule
        // and no removal of vanishing-cursed items, both of which the game applies.
        for (List<ItemStack> list : List.of(inventory.items, inventory.armor, inventory.offhand))
            for (int i = 0; i < list.size(); i++) {
                drop(list.get(i), true, false);
                list.set(i, ItemStack.f_41583_);
            }
    }
}
