// Stand-in for Minecraft's Player: a living entity with an inventory, hands from it, a profile, and bed problems.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        setUUID(profile.getId());
    }

    /** getGameProfile */
    public GameProfile m_36316_() {
        return profile;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    @Override
    public ItemStack m_21205_() {
        return inventory.m_36056_();
    }

    @Override
    public ItemStack m_21206_() {
        return inventory.offhand();
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.m_6836_(inventory.f_35977_, stack);
        } else {
            inventory.m_6836_(Inventory.OFFHAND_SLOT, stack);
        }
    }

    /** addItem: into the inventory; false when it did not all fit. */
    public boolean m_36356_(ItemStack stack) {
        return inventory.m_36054_(stack);
    }

    /** drop: the stack falls in front of the player as an item entity (null when the level refuses it). */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_() || m_9236_() == null) {
            return null;
        }
        ItemEntity dropped = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + getEyeHeight() - 0.3D, m_20189_(), stack);
        return m_9236_().m_7967_(dropped) ? dropped : null;
    }

    @Override
    protected void aiStep() {
        super.aiStep();
        inventory.tick();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.save());
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.load(tag.m_128437_("Inventory", Tag.TAG_COMPOUND));
        int selected = tag.m_128451_("SelectedItemSlot");
        inventory.f_35977_ = selected >= 0 && selected < Inventory.HOTBAR_SIZE ? selected : 0;
    }

    /** Why a player cannot sleep, with the message shown for it (none for OTHER_PROBLEM). */
    public enum BedSleepingProblem {
        NOT_POSSIBLE_HERE("You can only sleep in a bed"),
        NOT_POSSIBLE_NOW("You can sleep only at night or during thunderstorms"),
        TOO_FAR_AWAY("You may not rest now; the bed is too far away"),
        OBSTRUCTED("This bed is obstructed"),
        OTHER_PROBLEM(null),
        NOT_SAFE("You may not rest now; there are monsters nearby");

        private final String message;

        BedSleepingProblem(String message) {
            this.message = message;
        }

        /** getMessage: null when the game shows nothing. */
        @Nullable
        public Component m_36423_() {
            return message == null ? null : Component.m_237113_(message);
        }
    }
}
