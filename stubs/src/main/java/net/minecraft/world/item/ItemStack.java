// Stand-in for Minecraft 1.20.1's ItemStack (with Forge 47's additions): item, count, NBT tag (name, damage, enchantments), lazy capabilities.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Void) null); // EMPTY
    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;
    private ICapabilityProvider capabilities;
    private boolean capabilitiesMade;

    private ItemStack(Void unused) {
        this.item = null;
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /**
     * Reads only id, Count and tag; the Forge library also restores saved capability data from
     * ForgeCaps, which this stub neither reads here nor writes in save.
     */
    public static ItemStack of(CompoundTag saved) {
        Item item = BuiltInRegistries.ITEM.m_7745_(new ResourceLocation(saved.getString("id")));
        ItemStack stack = new ItemStack(item, saved.getByte("Count"));
        if (saved.m_128441_("tag")) stack.tag = saved.getCompound("tag").m_6426_();
        return stack;
    }

    public CompoundTag save(CompoundTag out) {
        out.putString("id", BuiltInRegistries.ITEM.m_7981_(m_41720_()).toString());
        out.putByte("Count", (byte) count);
        if (tag != null) out.put("tag", tag.m_6426_());
        return out;
    }

    public boolean m_41619_() { // isEmpty
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() { // getItem
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_204117_(TagKey<Item> key) { // is(TagKey)
        return key.contains(BuiltInRegistries.ITEM.m_7981_(m_41720_()));
    }

    public int m_41613_() { // getCount
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) { // setCount
        this.count = count;
    }

    public void m_41769_(int amount) { // grow
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) { // shrink
        m_41769_(-amount);
    }

    public int m_41741_() { // getMaxStackSize
        return m_41720_().getMaxStackSize();
    }

    public boolean isStackable() {
        return m_41741_() > 1 && (!isDamageableItem() || !isDamaged());
    }

    /**
     * The copy carries no capability state and builds its own provider when first asked, where
     * Forge's copy hands the source stack's serialized capability data to the new stack.
     */
    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public ItemStack m_278832_() { // copyAndClear
        ItemStack copy = m_41777_();
        m_41764_(0);
        return copy;
    }

    public ItemStack split(int amount) {
        ItemStack part = m_41777_();
        part.m_41764_(Math.min(amount, count));
        m_41774_(part.count);
        return part;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        return a.m_41720_() == b.m_41720_() && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    // --- NBT tag ---
    @Nullable
    public CompoundTag m_41783_() { // getTag
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) { // setTag
        this.tag = tag;
    }

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag getOrCreateTagElement(String key) {
        if (!m_41784_().m_128441_(key)) tag.put(key, new CompoundTag());
        return tag.getCompound(key);
    }

    public ListTag getEnchantmentTags() {
        return tag == null ? new ListTag() : tag.getList("Enchantments", 10);
    }

    // --- name: display.Name holds a JSON text component ({"text": ...}) ---
    public ItemStack m_41714_(@Nullable Component name) { // setHoverName
        if (name == null) {
            if (tag != null && tag.m_128441_("display")) tag.getCompound("display").remove("Name");
        } else {
            // Only the plain text of the name is kept, so colours, styles and translatable names
            // are lost; the library stores the whole component as JSON.
            JsonObject json = new JsonObject();
            json.addProperty("text", name.getString());
            getOrCreateTagElement("display").putString("Name", json.toString());
        }
        return this;
    }

    @Nullable
    private Component customName() {
        if (tag == null || !tag.getCompound("display").m_128441_("Name")) return null;
        // Any name this cannot read as a plain text object falls back to the item's name and stays
        // in the tag; the library parses any text component and deletes a Name it cannot parse.
        try {
            JsonObject json = JsonParser.parseString(tag.getCompound("display").getString("Name")).getAsJsonObject();
            return Component.m_237113_(json.get("text").getAsString());
        } catch (RuntimeException notPlainText) {
            return null;
        }
    }

    public Component m_41786_() { // getHoverName
        Component name = customName();
        return name != null ? name : m_41720_().getName(this);
    }

    // --- damage ---
    public int getMaxDamage() {
        return m_41720_().getMaxDamage();
    }

    public boolean isDamageableItem() {
        return !m_41619_() && getMaxDamage() > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public boolean isDamaged() {
        return isDamageableItem() && m_41773_() > 0;
    }

    public int m_41773_() { // getDamageValue
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void m_41721_(int damage) { // setDamageValue
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    // No Unbreaking: every point of damage lands. Creative players and the client side take none.
    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || !isDamageableItem()) return;
        if (entity instanceof Player player && player.m_7500_()) return;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // Forge
    public boolean isRepairable() {
        return m_41720_().isRepairable(this);
    }

    // --- use and mining (delegates to the item) ---
    public InteractionResult useOn(UseOnContext context) {
        return m_41720_().useOn(context);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public float getDestroySpeed(BlockState state) {
        return m_41720_().getDestroySpeed(this, state);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        m_41720_().mineBlock(this, level, state, pos, player);
    }

    // Forge: the provider from Item.initCapabilities, made once per stack.
    @Nullable
    public ICapabilityProvider getCapabilityProvider() {
        if (!capabilitiesMade && !m_41619_()) {
            capabilitiesMade = true;
            capabilities = item.initCapabilities(this, null);
        }
        return capabilities;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
