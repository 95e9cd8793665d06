/*
 * Runs a post-processing shader chain over the finished world image, but only while the local
 * player is in first-person view and FlashlightItem.findActive returns a non-empty stack for them.
 * The chain lives in static fields shared by render, ensureLoaded and reset. It is built lazily on
 * first use and resized whenever the window dimensions change. A load failure sets a flag that
 * stops further attempts until reset closes the chain and clears every cached value, so the next
 * frame rebuilds it.
 */
package com.zenvitix.modbluey.client;

import com.zenvitix.modbluey.ModBluey;
import com.zenvitix.modbluey.item.FlashlightItem;

import java.io.IOException;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderLevelStageEvent;

public final class FlashlightPostEffect {
    private static PostChain chain;
    /**
     * Width and height start at -1, which no real window reports, so the first ensureLoaded call
     * always sizes a newly built chain.
     */
    private static int width = -1;
    private static int height = -1;
    /**
     * Once set by a failed load, this stays true until reset, so the load is not retried and the
     * error is not logged again every frame.
     */
    private static boolean failed;

    private FlashlightPostEffect() {}

    public static void render(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Skips the effect when there is no player or level, when the camera is not first person,
        // or when no active flashlight is found.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null
                || minecraft.f_91066_.m_92176_() != CameraType.FIRST_PERSON
                || FlashlightItem.findActive(minecraft.f_91074_).m_41619_()) {
            return;
        }

        ensureLoaded(minecraft);
        // The chain can still be null here when loading failed, so this check is required.
        if (chain != null) {
            chain.m_110023_(event.getPartialTick());
        }
    }

    private static void ensureLoaded(Minecraft minecraft) {
        if (failed) {
            return;
        }

        int newWidth = minecraft.m_91268_().m_85441_();
        int newHeight = minecraft.m_91268_().m_85442_();

        if (chain == null) {
            try {
                chain = new PostChain(
                        minecraft.m_91097_(),
                        minecraft.m_91098_(),
                        minecraft.m_91385_(),
                        new ResourceLocation("mod_bluey", "shaders/post/flashlight.json")
                );
            } catch (IOException exception) {
                ModBluey.LOGGER.error("No se pudo cargar el shader original de la linterna MOD BLUEY", exception);
                // Returning here leaves chain null, so the resize step below is never reached with
                // no chain.
                failed = true;
                return;
            }
        }

        // This also runs right after the chain is created, because the cached size is still -1 at
        // that point.
        if (width != newWidth || height != newHeight) {
            width = newWidth;
            height = newHeight;
            chain.m_110025_(width, height);
        }
    }

    /**
     * Closes the chain to free its resources. Clearing failed and the size lets the next render
     * retry loading and resize from scratch.
     */
    public static void reset() {
        if (chain != null) {
            chain.close();
            chain = null;
        }
        failed = false;
        width = -1;
        height = -1;
    }
}
