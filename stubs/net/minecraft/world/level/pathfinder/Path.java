// Stand-in for Minecraft's Path: the block positions a mob's walk goes through, and whether it reaches its target.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Path {
    private final List<BlockPos> nodes;
    private final BlockPos target;
    private final boolean reached;
    private final Vec3 exactEnd;
    private final int accuracy;

    /** nodes: the feet positions from the start to the end; exactEnd: the point to stop at when the path reaches it. */
    public Path(List<BlockPos> nodes, BlockPos target, boolean reached, @Nullable Vec3 exactEnd, int accuracy) {
        this.nodes = List.copyOf(nodes);
        this.target = target;
        this.reached = reached;
        this.exactEnd = exactEnd;
        this.accuracy = accuracy;
    }

    /** getNodePos */
    public BlockPos m_77396_(int index) {
        return nodes.get(index);
    }

    /** getNodeCount */
    public int m_77398_() {
        return nodes.size();
    }

    /** canReach: the last node is at the target (within the accuracy asked for). */
    public boolean m_77403_() {
        return reached;
    }

    public BlockPos getTarget() {
        return target;
    }

    @Nullable
    public Vec3 exactEnd() {
        return exactEnd;
    }

    public int accuracy() {
        return accuracy;
    }

    /** Where the walk ends: the exact point when reached, else the middle of the last node. */
    public Vec3 endPoint() {
        BlockPos last = nodes.get(nodes.size() - 1);
        if (reached && exactEnd != null) {
            return new Vec3(exactEnd.f_82479_, last.m_123342_(), exactEnd.f_82481_);
        }
        return new Vec3(last.m_123341_() + 0.5D, last.m_123342_(), last.m_123343_() + 0.5D);
    }

    @Override
    public String toString() {
        return "Path(" + nodes.size() + " nodes to " + target + (reached ? ", reaches" : ", stops short") + ")";
    }
}
