// Stand-in for Minecraft's ModelPart: a baked part (pose, boxes, named children) that sends its boxes' vertices.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = List.copyOf(cubes);
        this.children = Collections.unmodifiableMap(children);
    }

    /** Host: the pose m_233569_ goes back to (set from the layer's PartPose when baked). */
    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
        m_233569_();
    }

    public PartPose initialPose() {
        return initialPose;
    }

    /** Host: the part's current pose (offset and rotation). */
    public PartPose pose() {
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }

    /** resetPose: back to the initial pose, scale 1. */
    public void m_233569_() {
        x = initialPose.x();
        y = initialPose.y();
        z = initialPose.z();
        xRot = initialPose.xRot();
        yRot = initialPose.yRot();
        zRot = initialPose.zRot();
        xScale = 1.0F;
        yScale = 1.0F;
        zScale = 1.0F;
    }

    /** getChild: throws when there is no child of that name. */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** Host: whether a direct child of that name exists. */
    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public List<Cube> cubes() {
        return cubes;
    }

    /** getAllParts: this part and every descendant, parents first. */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    /** translateAndRotate: moves the stack to this part's pivot (16 pixels a block), then turns and scales it. */
    public void m_104299_(PoseStack stack) {
        stack.m_252880_(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) {
            stack.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
        if (xScale != 1.0F || yScale != 1.0F || zScale != 1.0F) {
            stack.m_85841_(xScale, yScale, zScale);
        }
    }

    /** render: sends the boxes of this part and its visible children (four vertices per face). */
    public void m_104301_(PoseStack stack, VertexConsumer consumer, int light, int overlay) {
        render(stack, consumer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Host: render with a colour (0..1 each). */
    public void render(PoseStack stack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        if (!visible || cubes.isEmpty() && children.isEmpty()) {
            return;
        }
        stack.m_85836_();
        m_104299_(stack);
        PoseStack.Pose pose = stack.m_85850_();
        for (Cube cube : cubes) {
            cube.emit(pose.m_252922_(), pose.m_252943_(), consumer, light, overlay,
                    (int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255));
        }
        for (ModelPart child : children.values()) {
            child.render(stack, consumer, light, overlay, red, green, blue, alpha);
        }
        stack.m_85849_();
    }

    /** A box (model pixels) with its box-unwrapped texture area; faces go out as quads. */
    public static final class Cube {
        private static final int[][] FACES = {
            // corner indices (bit 0 x, bit 1 y, bit 2 z) and the outward normal per face
            {4, 0, 2, 6, -1, 0, 0}, {1, 5, 7, 3, 1, 0, 0}, {0, 1, 5, 4, 0, -1, 0},
            {2, 6, 7, 3, 0, 1, 0}, {1, 0, 2, 3, 0, 0, -1}, {4, 5, 7, 6, 0, 0, 1}};
        public final float minX;
        public final float minY;
        public final float minZ;
        public final float maxX;
        public final float maxY;
        public final float maxZ;
        private final float[][] uv = new float[6][4];

        public Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth,
                    boolean mirror, float texWidth, float texHeight) {
            minX = x;
            minY = y;
            minZ = z;
            maxX = x + width;
            maxY = y + height;
            maxZ = z + depth;
            // box unwrap, in FACES order: the two sides (-X, +X), top (-Y, model y points down), bottom, front (-Z), back
            float[][] rects = {
                {texU + depth + width, texV + depth, depth, height}, {texU, texV + depth, depth, height},
                {texU + depth, texV, width, depth}, {texU + depth + width, texV, width, depth},
                {texU + depth, texV + depth, width, height}, {texU + depth + width + depth, texV + depth, width, height}};
            if (mirror) {
                float[] west = rects[0];
                rects[0] = rects[1];
                rects[1] = west;
            }
            for (int face = 0; face < 6; face++) {
                float[] rect = rects[face];
                float u0 = rect[0] / texWidth;
                float u1 = (rect[0] + rect[2]) / texWidth;
                uv[face] = new float[] {mirror ? u1 : u0, rect[1] / texHeight, mirror ? u0 : u1, (rect[1] + rect[3]) / texHeight};
            }
        }

        void emit(Matrix4f matrix, Matrix3f normal, VertexConsumer consumer, int light, int overlay,
                  int red, int green, int blue, int alpha) {
            Vector3f corner = new Vector3f();
            for (int face = 0; face < 6; face++) {
                int[] indices = FACES[face];
                float[] box = uv[face];
                float[][] uvs = {{box[0], box[1]}, {box[0], box[3]}, {box[2], box[3]}, {box[2], box[1]}};
                for (int i = 0; i < 4; i++) {
                    int c = indices[i];
                    corner.set((c & 1) == 0 ? minX : maxX, (c & 2) == 0 ? minY : maxY, (c & 4) == 0 ? minZ : maxZ).div(16.0F);
                    consumer.m_252986_(matrix, corner.x, corner.y, corner.z)
                            .m_6122_(red, green, blue, alpha)
                            .m_7421_(uvs[i][0], uvs[i][1])
                            .m_86008_(overlay)
                            .m_85969_(light)
                            .m_252939_(normal, indices[4], indices[5], indices[6])
                            .m_5752_();
                }
            }
        }
    }
}
