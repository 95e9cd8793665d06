/*
 * Lists five character kinds, each with a numeric id, a width, a height, a scale and two texture
 * locations built from a lowercase name inside the mod_bluey namespace. byId turns a stored number
 * back into a kind and falls back to BINGO for unknown ids. BANDIT and GORE_BLUEY share the same
 * size and scale values.
 */
package com.zenvitix.modbluey.entity;

import net.minecraft.resources.ResourceLocation;

public enum CharacterKind {
    BINGO(0, 0.48F, 1.48F, 0.67F, "bingo"),
    BLUEY(1, 0.52F, 1.72F, 0.78624F, "bluey"),
    MUFFIN(2, 0.48F, 1.52F, 0.58786F, "muffin"),
    BANDIT(3, 0.58F, 1.78F, 1.0F, "bandit"),
    GORE_BLUEY(4, 0.58F, 1.78F, 1.0F, "gore_bluey");

    private final int id;
    private final float width;
    private final float height;
    private final float scale;
    private final ResourceLocation normalTexture;
    private final ResourceLocation talkingTexture;

    CharacterKind(int id, float width, float height, float scale, String name) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.scale = scale;
        // Paths follow textures/entity/<name>_normal.png; for "bluey" that gives
        // textures/entity/bluey_normal.png, and the talking path swaps in _talking.
        this.normalTexture = new ResourceLocation("mod_bluey", "textures/entity/" + name + "_normal.png");
        // gore_bluey has no separate talking texture
        this.talkingTexture = name.equals("gore_bluey")
                ? normalTexture
                : new ResourceLocation("mod_bluey", "textures/entity/" + name + "_talking.png");
    }

    public int id() {
        return id;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public float scale() {
        return scale;
    }

    public ResourceLocation normalTexture() {
        return normalTexture;
    }

    public ResourceLocation talkingTexture() {
        return talkingTexture;
    }

    /**
     * Linear scan over values(). Ids 0 to 4 each match one constant, and any other id, such as -1
     * or 7, returns BINGO rather than null.
     */
    public static CharacterKind byId(int id) {
        for (CharacterKind kind : values()) {
            if (kind.id == id) {
                return kind;
            }
        }
        return BINGO;
    }
}
