// Stand-in for Minecraft's vertex buffer (host side): counts the finished vertices, keeps their bounds and the last alpha/light/overlay.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexCounter implements VertexConsumer {
    private final Vector3f position = new Vector3f();
    private final Vector3f min = new Vector3f(Float.POSITIVE_INFINITY);
    private final Vector3f max = new Vector3f(Float.NEGATIVE_INFINITY);
    private int vertices;
    private int alpha = 255;
    private int light;
    private int overlay;

    @Override
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        matrix.transformPosition(x, y, z, position);
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer m_86008_(int overlay) {
        this.overlay = overlay;
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int light) {
        this.light = light;
        return this;
    }

    @Override
    public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
        vertices++;
        min.min(position);
        max.max(position);
    }

    public int vertices() {
        return vertices;
    }

    /** Smallest corner of the finished vertices' positions (infinite when none). */
    public Vector3f min() {
        return new Vector3f(min);
    }

    public Vector3f max() {
        return new Vector3f(max);
    }

    public int lastAlpha() {
        return alpha;
    }

    public int lastLight() {
        return light;
    }

    public int lastOverlay() {
        return overlay;
    }
}
