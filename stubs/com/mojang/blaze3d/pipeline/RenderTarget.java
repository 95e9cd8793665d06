// Stand-in for Minecraft's RenderTarget: a sized frame target; post chains record their passes on it (no GL).
package com.mojang.blaze3d.pipeline;

import java.util.ArrayList;
import java.util.List;

public class RenderTarget {
    public int width;
    public int height;
    private final List<String> applied = new ArrayList<>();

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Records that a post effect ran over this target in the current frame. */
    public void recordEffect(String name) {
        applied.add(name);
    }

    /** The post effects run over this target since the last clear, in order. */
    public List<String> appliedEffects() {
        return List.copyOf(applied);
    }

    public void clearEffects() {
        applied.clear();
    }
}
