// Stand-in for Minecraft's VoxelShape: the boxes a block occupies, here empty or the full block.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

/**
 * Holds only an empty shape, the unit block and moved copies of it; in Minecraft, empty() and
 * block() are on Shapes rather than VoxelShape.
 */
public final class VoxelShape {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private final List<AABB> boxes;

    private VoxelShape(List<AABB> boxes) {
        this.boxes = boxes;
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    /** isEmpty */
    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    /** move */
    public VoxelShape m_83216_(double x, double y, double z) {
        return boxes.isEmpty() ? this : new VoxelShape(boxes.stream().map(box -> box.m_82386_(x, y, z)).toList());
    }

    /** toAabbs */
    public List<AABB> m_83299_() {
        return boxes;
    }
}
