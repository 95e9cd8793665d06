/*
 * Client-side Forge event handlers that replace the world list with the chapter selector and draw
 * the quest HUD and flashlight effect. They also run two pieces of static state on each client
 * tick. The first is a chase camera shake: start and stop toggle it, each end-of-tick eases a
 * strength toward a target taken from the distance to the nearest Gore Bluey, and each
 * camera-angle event adds sine offsets scaled by that strength. The second is a countdown that
 * leaves the world and opens the chapter selector when it reaches zero. Logging out clears both,
 * together with the flashlight and quest state.
 */
package com.zenvitix.modbluey.client;

import com.zenvitix.modbluey.client.screen.ChapterSelectScreen;
import com.zenvitix.modbluey.entity.CharacterKind;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mod_bluey", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientForgeEvents {
    /**
     * Quest state string that keeps the shake on; any other state passed to syncChaseCameraShake
     * stops it.
     */
    private static final String CHASE_STATE = "chase_home";
    private static final double SHAKE_NEAR_DISTANCE = 4.0D;
    private static final double SHAKE_FAR_DISTANCE = 36.0D;
    /**
     * Lowest strength while any Gore Bluey is in range, so even a distant one gives a faint shake.
     */
    private static final float SHAKE_MIN_TRACKED_STRENGTH = 0.12F;
    /**
     * Ticks the shake takes to fade in from nothing to its full strength after it starts.
     */
    private static final double SHAKE_RAMP_TICKS = 8.0D;
    private static boolean chaseShakeActive;
    private static long chaseShakeTicks;
    private static float chaseShakeStrength;
    /**
     * Ticks left before the return to the chapter menu; 0 means no return is pending.
     */
    private static int chapterMenuReturnTicks;

    private ClientForgeEvents() {
    }

    @SubscribeEvent
    public static void replaceWorldSelection(ScreenEvent.Opening event) {
        // The vanilla world list is replaced by the chapter selector.
        if (event.getNewScreen() instanceof SelectWorldScreen) {
            event.setNewScreen(new ChapterSelectScreen(event.getCurrentScreen()));
        }
    }

    @SubscribeEvent
    public static void renderHud(RenderGuiEvent.Post event) {
        QuestHudOverlay.render(event.getGuiGraphics());
    }

    @SubscribeEvent
    public static void renderFlashlight(RenderLevelStageEvent event) {
        FlashlightPostEffect.render(event);
    }

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            ClientQuestState.tick();
            tickChaseCameraShake();
            tickChapterMenuReturn();
        }
    }

    @SubscribeEvent
    public static void cameraAngles(ViewportEvent.ComputeCameraAngles event) {
        applyChaseCameraShake(event);
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        cancelChapterMenuReturn();
        stopChaseCameraShake();
        FlashlightPostEffect.reset();
        ClientQuestState.resetForWorldChange();
    }

    public static void syncChaseCameraShake(String state) {
        if (CHASE_STATE.equals(state)) {
            startChaseCameraShake();
        } else {
            stopChaseCameraShake();
        }
    }

    public static void startChaseCameraShake() {
        // Returning early when the shake is already active keeps repeated snapshots in the chase
        // state from resetting the ramp and strength each time.
        if (chaseShakeActive) {
            return;
        }
        chaseShakeActive = true;
        chaseShakeTicks = 0L;
        chaseShakeStrength = 0.0F;
    }

    public static void stopChaseCameraShake() {
        chaseShakeActive = false;
        chaseShakeTicks = 0L;
        chaseShakeStrength = 0.0F;
    }

    /**
     * Leaves the world and opens the chapter list after the given number of
     * ticks, at least one.
     */
    public static void scheduleChapterMenuReturn(int ticks) {
        // A new call replaces any pending countdown instead of adding to it, and a value of 0 or
        // less becomes 1, so the return fires on the next end-of-tick.
        chapterMenuReturnTicks = Math.max(1, ticks);
    }

    public static void cancelChapterMenuReturn() {
        chapterMenuReturnTicks = 0;
    }

    private static void tickChapterMenuReturn() {
        if (chapterMenuReturnTicks <= 0) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        // A manual world/menu change already has its own navigation flow. Do not
        // force the recorded-chapter selector over it if the local world is gone.
        if (minecraft.f_91073_ == null) {
            chapterMenuReturnTicks = 0;
            return;
        }
        // The counter is decremented before the check, so a countdown of 3 fires on the third
        // end-of-tick after scheduling.
        if (--chapterMenuReturnTicks > 0) {
            return;
        }
        chapterMenuReturnTicks = 0;
        // This is read before f_91073_.m_7462_() runs and decides which of the two follow-up calls
        // is made.
        boolean savingLevel = minecraft.m_91090_();
        minecraft.f_91073_.m_7462_();
        if (savingLevel) {
            // The integrated server is saved behind a "saving level" screen.
            minecraft.m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
        } else {
            minecraft.m_91399_();
        }
        // The selector gets a new TitleScreen as the screen it goes back to.
        minecraft.m_91152_(new ChapterSelectScreen(new TitleScreen()));
    }

    private static void tickChaseCameraShake() {
        if (!chaseShakeActive) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        // Without a player or level there is no distance to measure, so the shake is switched off
        // instead of paused.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            stopChaseCameraShake();
            return;
        }
        // While m_91104_() is true, the strength and tick count stay frozen, so the wave resumes
        // where it stopped.
        if (minecraft.m_91104_()) {
            return;
        }
        float target = chaseProximityStrength(minecraft);
        /*
         * Smooth the proximity signal with slightly different rates when it
         * rises or falls. This prevents the camera from "snapping" when Gore
         * Bluey spawns or moves closer in a single tick.
         */
        float smoothing = target > chaseShakeStrength ? 0.28F : 0.16F;
        // Each tick closes part of the gap to the target. Rising from 0 toward a target of 1,
        // strength becomes 0.28, then about 0.48. Falling uses 0.16, so the shake fades more
        // slowly than it builds.
        chaseShakeStrength += (target - chaseShakeStrength) * smoothing;
        chaseShakeTicks++;
    }

    private static void applyChaseCameraShake(ViewportEvent.ComputeCameraAngles event) {
        if (!chaseShakeActive) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        // Any of these conditions skips the offset for this frame only; the ticking state is not
        // touched.
        if (minecraft.f_91074_ == null
                || minecraft.f_91073_ == null
                || minecraft.m_91104_()
                || minecraft.f_91080_ != null
                || minecraft.m_91288_() != minecraft.f_91074_) {
            return;
        }
        // Adding the partial tick moves the waves smoothly between ticks at any frame rate.
        double time = chaseShakeTicks + event.getPartialTick();
        /*
         * The ramp keeps activation from producing a sudden camera jump.
         * Sine waves of unrelated frequencies give an irregular jolt instead
         * of a smooth wobble.
         */
        float ramp = Mth.m_14036_((float) (time / SHAKE_RAMP_TICKS), 0.0F, 1.0F);
        // At time 4 the ramp is 0.5, so a strength of 0.6 gives an amount of 0.3. At full amount
        // the peak offsets are about 0.34 yaw, 0.23 pitch and 0.12 roll.
        float amount = chaseShakeStrength * ramp;
        float yaw = (float) (Math.sin(time * 0.68D) * 0.26D + Math.sin(time * 1.83D + 0.35D) * 0.08D) * amount;
        float pitch = (float) (Math.sin(time * 1.12D + 1.1D) * 0.18D + Math.sin(time * 0.37D) * 0.05D) * amount;
        float roll = (float) (Math.sin(time * 0.79D + 2.0D) * 0.12D) * amount;
        event.setYaw(event.getYaw() + yaw);
        event.setPitch(event.getPitch() + pitch);
        event.setRoll(event.getRoll() + roll);
    }

    /**
     * Shake strength from the distance to the nearest living story-owned Gore
     * Bluey; zero when none is within range.
     */
    private static float chaseProximityStrength(Minecraft minecraft) {
        AABB range = minecraft.f_91074_.m_20191_().m_82400_(SHAKE_FAR_DISTANCE);
        double nearest = Double.POSITIVE_INFINITY;
        for (StoryCharacterEntity bluey : minecraft.f_91073_.m_6443_(
                StoryCharacterEntity.class,
                range,
                entity -> entity.m_6084_() && entity.isStoryOwned() && entity.getKind() == CharacterKind.GORE_BLUEY
        )) {
            // The smallest m_20280_ value is kept, and its square root is used below as the
            // distance.
            nearest = Math.min(nearest, bluey.m_20280_(minecraft.f_91074_));
        }
        if (!Double.isFinite(nearest)) {
            return 0.0F;
        }
        double distance = Math.sqrt(nearest);
        // The search box is rectangular, so its corners can hold entities more than 36 away, and
        // those count as out of range.
        if (distance >= SHAKE_FAR_DISTANCE) {
            return 0.0F;
        }
        // A distance of 20 gives (36 - 20) / 32 = 0.5, and then 0.12 + 0.88 * 0.25 = 0.34. At 4 or
        // closer the clamp gives 1, which is full strength. Squaring the ratio keeps the shake
        // weak until the creature is fairly close.
        double normalized = Mth.m_14008_((SHAKE_FAR_DISTANCE - distance) / (SHAKE_FAR_DISTANCE - SHAKE_NEAR_DISTANCE), 0.0D, 1.0D);
        return SHAKE_MIN_TRACKED_STRENGTH + (1.0F - SHAKE_MIN_TRACKED_STRENGTH) * (float) (normalized * normalized);
    }
}
