/*
 * Implements a flashlight whose on/off state is a boolean under ModBlueyActive in the stack's tag.
 * Using the item flips the flag and plays an on or off sound, and on the server, switching off
 * also calls DynamicLightManager.clear for that player. On every server inventory tick, an active
 * flashlight that is not in either hand is switched off and its light is cleared. isActive and
 * findActive let other code find which held stack, if any, is lit, and the tooltip shows the same
 * flag.
 */
package com.zenvitix.modbluey.item;

import com.zenvitix.modbluey.quest.DynamicLightManager;
import com.zenvitix.modbluey.sound.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class FlashlightItem extends Item {
    private static final String ACTIVE_TAG = "ModBlueyActive";

    public FlashlightItem(Properties properties) {
        super(properties);
    }

    /**
     * The checks short-circuit left to right: wrong item first, then no tag, and only then is the
     * flag read.
     */
    public static boolean isActive(ItemStack stack) {
        return stack.m_41720_() instanceof FlashlightItem && stack.m_41782_() && stack.m_41783_().m_128471_(ACTIVE_TAG);
    }

    /**
     * The main hand is checked before the off hand, so when both hands hold lit flashlights the
     * main-hand stack is returned.
     */
    public static ItemStack findActive(Player player) {
        if (isActive(player.m_21205_())) {
            return player.m_21205_();
        }
        if (isActive(player.m_21206_())) {
            return player.m_21206_();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // next is the state after this use: an active flashlight goes off and an inactive one goes
        // on.
        boolean next = !isActive(stack);
        stack.m_41784_().m_128379_(ACTIVE_TAG, next);
        level.m_5594_(null, player.m_20183_(), next ? ModSounds.FLASHLIGHT_TOGGLE_ON.get() : ModSounds.FLASHLIGHT_TOGGLE_OFF.get(), SoundSource.PLAYERS, 0.75F, 1.0F);
        // Only the server clears the dynamic light, and only when the flashlight is switched off.
        if (!next && !level.f_46443_) {
            DynamicLightManager.clear(player);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);
        // Client-side ticks and non-player holders are skipped, so all flag changes from this hook
        // happen on the server.
        if (level.f_46443_ || !(entity instanceof Player player)) {
            return;
        }
        // Switch off once the flashlight is no longer held in either hand
        boolean held = player.m_21205_() == stack || player.m_21206_() == stack;
        // Only a lit flashlight is changed, so leaving an inactive one in a slot does not rewrite
        // its tag or clear the light on every tick.
        if (isActive(stack) && !held) {
            stack.m_41784_().m_128379_(ACTIVE_TAG, false);
            DynamicLightManager.clear(player);
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return isActive(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The first line is fixed, and the second shows the current state in green when on and
        // gray when off.
        tooltip.add(Component.m_237115_("tooltip.mod_bluey.flashlight.toggle").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_(isActive(stack) ? "tooltip.mod_bluey.flashlight.on" : "tooltip.mod_bluey.flashlight.off")
                .m_130940_(isActive(stack) ? ChatFormatting.GREEN : ChatFormatting.GRAY));
    }
}
