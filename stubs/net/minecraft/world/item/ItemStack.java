// Stand-in for Minecraft's ItemStack: an item with a count and an optional tag.
package net.minecraft.world.item;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem (null only for the empty stack) */
    public Item m_41720_() {
        // Minecraft returns air for an empty stack; this stub returns the stored item, which is
        // null for the empty stack.
        return item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || count <= 0;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** getMaxStackSize */
    public int m_41741_() {
        // An item-less stack gives 0 here, whereas Minecraft asks air for its limit, which is 64.
        return item == null ? 0 : item.m_41459_();
    }

    /** hasTag */
    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128431_().isEmpty();
    }

    /** getTag: null when the stack has none. */
    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** isFoil: the item decides whether it glints. */
    public boolean m_41790_() {
        return !m_41619_() && item.m_5812_(this);
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) {
            copy.tag = copyTag(tag);
        }
        return copy;
    }

    private static CompoundTag copyTag(CompoundTag original) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            original.write(new DataOutputStream(bytes));
            return CompoundTag.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whether both stacks hold the same item with equal tags. */
    public static boolean isSameItemSameTags(ItemStack first, ItemStack second) {
        return first.item == second.item && String.valueOf(first.tag).equals(String.valueOf(second.tag));
    }

    /** use: the item's use for the player. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return item.m_7203_(level, player, hand);
    }

    /** inventoryTick of the item for this stack. */
    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!m_41619_()) {
            item.m_6883_(this, level, entity, slot, selected);
        }
    }

    /** The item's tooltip lines. */
    public List<Component> tooltip(@Nullable Level level) {
        List<Component> lines = new ArrayList<>();
        if (!m_41619_()) {
            item.m_7373_(this, level, lines, TooltipFlag.NORMAL);
        }
        return lines;
    }

    /** Host-facing one-line description: id, name, count, glint and tooltip. */
    public String describe() {
        if (m_41619_()) {
            return "empty";
        }
        StringBuilder text = new StringBuilder(String.valueOf(item.getId()));
        text.append(" \"").append(Component.m_237115_(item.m_5524_()).getString()).append("\" x").append(count);
        if (m_41790_()) {
            text.append(" [glint]");
        }
        List<Component> lines = tooltip(null);
        if (!lines.isEmpty()) {
            text.append(" tooltip:");
            lines.forEach(line -> text.append(" \"").append(line.getString()).append('"'));
        }
        return text.toString();
    }

    /** Host-facing save: id, count and tag. */
    public CompoundTag save() {
        CompoundTag saved = new CompoundTag();
        saved.m_128359_("id", String.valueOf(item.getId()));
        // Count is stored as an int here; Minecraft stores it as a byte.
        saved.m_128405_("Count", count);
        if (tag != null) {
            saved.m_128365_("tag", tag);
        }
        return saved;
    }

    /** Host-facing load: the stack a save() tag holds, or the empty stack when its item is unknown. */
    public static ItemStack load(CompoundTag saved) {
        ResourceLocation id = ResourceLocation.m_135820_(saved.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null || saved.m_128451_("Count") <= 0) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, saved.m_128451_("Count"));
        if (saved.m_128425_("tag", 10)) {
            stack.tag = saved.m_128469_("tag");
        }
        return stack;
    }

    @Override
    public String toString() {
        return m_41619_() ? "0 empty" : count + " " + item;
    }
}
