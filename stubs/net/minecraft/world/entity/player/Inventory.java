// Stand-in for Minecraft's Inventory: a player's 36 slots (hotbar 0-8 first), the offhand and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int HOTBAR_SIZE = 9;
    public static final int MAIN_SIZE = 36;
    /** The slot number the offhand is saved under. */
    public static final int OFFHAND_SLOT = 40;
    public final Player player;
    /** items: hotbar (0-8) then the main slots (9-35). */
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(MAIN_SIZE, ItemStack.f_41583_));
    /** offhand */
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    /** selected: the hotbar slot in the main hand. */
    public int f_35977_;

    public Inventory(Player player) {
        this.player = player;
    }

    /** getSelected: the main hand's stack. */
    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    public void setSelected(int slot) {
        if (slot < 0 || slot >= HOTBAR_SIZE) {
            throw new IllegalArgumentException("hotbar slot " + slot + " is not 0 to 8");
        }
        f_35977_ = slot;
    }

    public ItemStack offhand() {
        return f_35976_.get(0);
    }

    /** getItem: slots 0-35 as above, 40 the offhand. */
    public ItemStack m_8020_(int slot) {
        return slot == OFFHAND_SLOT ? f_35976_.get(0) : slot >= 0 && slot < MAIN_SIZE ? f_35974_.get(slot) : ItemStack.f_41583_;
    }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) {
        if (slot == OFFHAND_SLOT) {
            f_35976_.set(0, stack);
        } else if (slot >= 0 && slot < MAIN_SIZE) {
            f_35974_.set(slot, stack);
        }
    }

    /** contains: some slot holds a stack of the same item. */
    public boolean m_36063_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (int slot = 0; slot < MAIN_SIZE; slot++) {
            if (f_35974_.get(slot).m_41720_() == stack.m_41720_() && !f_35974_.get(slot).m_41619_()) {
                return true;
            }
        }
        return !offhand().m_41619_() && offhand().m_41720_() == stack.m_41720_();
    }

    /**
     * add: into stacks of the same item and tag that have room, then into the first empty slots (hotbar
     * first). What fits leaves the given stack; true when all of it fit.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (int slot = 0; slot < MAIN_SIZE && stack.m_41613_() > 0; slot++) {
            ItemStack held = f_35974_.get(slot);
            if (!held.m_41619_() && ItemStack.isSameItemSameTags(held, stack) && held.m_41613_() < held.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41764_(held.m_41613_() + moved);
                stack.m_41764_(stack.m_41613_() - moved);
            }
        }
        for (int slot = 0; slot < MAIN_SIZE && stack.m_41613_() > 0; slot++) {
            if (f_35974_.get(slot).m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(moved);
                f_35974_.set(slot, placed);
                stack.m_41764_(stack.m_41613_() - moved);
            }
        }
        return stack.m_41613_() <= 0;
    }

    /** Each stack's inventoryTick (the selected hotbar slot counts as selected). */
    public void tick() {
        for (int slot = 0; slot < MAIN_SIZE; slot++) {
            ItemStack stack = f_35974_.get(slot);
            stack.inventoryTick(player.m_9236_(), player, slot, slot == f_35977_);
        }
        offhand().inventoryTick(player.m_9236_(), player, OFFHAND_SLOT, false);
    }

    /** Host-facing save: a list of stacks with their "Slot". */
    public ListTag save() {
        ListTag list = new ListTag();
        for (int slot = 0; slot <= OFFHAND_SLOT; slot++) {
            ItemStack stack = m_8020_(slot);
            if (!stack.m_41619_()) {
                CompoundTag entry = stack.save();
                entry.m_128405_("Slot", slot);
                list.add(entry);
            }
        }
        return list;
    }

    /** Host-facing load of a save() list. */
    public void load(ListTag list) {
        Collections.fill(f_35974_, ItemStack.f_41583_);
        f_35976_.set(0, ItemStack.f_41583_);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            m_6836_(entry.m_128451_("Slot"), ItemStack.load(entry));
        }
    }
}
