/*
 * Server-side event handlers that pass game events for server players to ChapterManager, which
 * holds the chapter logic. The handlers are instance methods, so an instance of this class has to
 * be registered on the Forge event bus before any of them runs. Ticks, block placement and
 * breaking, login, logout, respawn and dimension changes are passed on unchanged. Hostile spawns,
 * damage and sleeping are changed here according to the chapter state. The server and player tick
 * handlers act only in the END phase.
 */
package com.zenvitix.modbluey;

import com.zenvitix.modbluey.command.BlueyRecordingCommands;
import com.zenvitix.modbluey.entity.CharacterKind;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.quest.ChapterManager;
import com.zenvitix.modbluey.quest.DynamicLightManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ModBlueyEvents {
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        BlueyRecordingCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Tick events fire in both the START and END phases, so checking one phase keeps
        // ChapterManager.tick to a single call per server tick.
        if (event.phase == TickEvent.Phase.END) {
            ChapterManager.tick(event.getServer());
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire on both sides, so requiring a false f_46443_ and a ServerPlayer keeps
        // chapter logic on the server and gives playerTick the type it needs.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_ && event.player instanceof ServerPlayer player) {
            ChapterManager.playerTick(player);
        }
    }

    @SubscribeEvent
    public void onPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ChapterManager.placed(player, event.getPos(), event.getPlacedBlock());
        }
    }

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            ChapterManager.broken(player, event.getPos(), event.getState());
        }
    }

    @SubscribeEvent
    public void onHostileJoin(EntityJoinLevelEvent event) {
        // Only entities that implement Enemy and join a ServerLevel while m_5776_() is false go on
        // to the name check; every other entity joins normally.
        if (event.getLevel().m_5776_() || !(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof Enemy)) {
            return;
        }
        // Hostile mobs are kept out of the mod's own story worlds.
        if (level.m_7654_().m_129910_().m_5462_().startsWith("MOD BLUEY")) {
        // Cancelling the join event keeps the entity from being added to the level.
        event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Damage counts as a story threat when its m_7640_() entity is a Gore Bluey story
        // character; ChapterManager can also flag a nonlethal pursuit whatever the source is.
        boolean storyThreat = event.getSource().m_7640_() instanceof StoryCharacterEntity story && story.getKind() == CharacterKind.GORE_BLUEY;
        if (storyThreat || ChapterManager.isNonlethalGorePursuit(player)) {
            // The cap is m_21223_() minus 2, never below 0, so a hit leaves at least 2 of that
            // value. With 10 the cap is 8, so a 12-point hit becomes 8 and a 6-point hit stays 6.
            // With 1.5 the cap is 0.
            float safeHealth = Math.max(0.0F, player.m_21223_() - 2.0F);
            event.setAmount(Math.min(event.getAmount(), safeHealth));
        }
    }

    @SubscribeEvent
    public void onSleep(PlayerSleepInBedEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && ChapterManager.isChapterActive(player)) {
            // OTHER_PROBLEM refuses the bed for as long as ChapterManager reports an active
            // chapter, and the Spanish message tells the player why.
            event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
            player.m_5661_(Component.m_237113_("No puedes dormir durante esta parte del capítulo."), true);
        }
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ChapterManager.login(player);
        }
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ChapterManager.logout(player);
        }
    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ChapterManager.resync(player);
        }
    }

    @SubscribeEvent
    public void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Lights that DynamicLightManager holds for this player are cleared before
            // ChapterManager handles the new dimension.
            DynamicLightManager.clear(player);
            ChapterManager.changedDimension(player);
        }
    }
}
