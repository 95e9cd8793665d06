// Stand-in for Minecraft's CubeListBuilder: collects a part's boxes with the texture offset and mirror set before each.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public final class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int texU;
    private int texV;
    private boolean mirror;

    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs: texture offset of the boxes added next */
    public CubeListBuilder m_171514_(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    /** mirror: the boxes added next are mirrored */
    public CubeListBuilder m_171480_() {
        this.mirror = true;
        return this;
    }

    /** addBox: origin and size in model pixels */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new CubeDefinition(texU, texV, x, y, z, width, height, depth, mirror));
        return this;
    }

    public List<CubeDefinition> cubes() {
        return List.copyOf(cubes);
    }
}
