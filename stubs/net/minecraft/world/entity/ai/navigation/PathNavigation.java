// Stand-in for Minecraft's PathNavigation: straight-line paths (ground-snapped) that a mob walks at its speed.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    private static final int MAX_DROP = 64;
    private static final int STUCK_TICKS = 20;
    protected final Mob mob;
    private Path path;
    private double speedModifier;
    private int stuckTicks;
    private boolean stuck;
    private Vec3 lastPosition;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    /** createPath to a block: the straight line to it, cut at the first column the mob cannot stand in. */
    @Nullable
    public Path m_7864_(BlockPos target, int accuracy) {
        return target == null ? null : buildPath(target, null, accuracy);
    }

    /** moveTo a point: walks there (stopping short where the line is blocked). */
    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(buildPath(BlockPos.m_274561_(x, y, z), new Vec3(x, y, z), 1), speed);
    }

    /** moveTo an entity: walks to where it is now. */
    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(buildPath(entity.m_20183_(), entity.m_20182_(), 1), speed);
    }

    /** moveTo a path: false (and stopped) for no path or an empty one. */
    public boolean m_26536_(@Nullable Path path, double speed) {
        if (path == null || path.m_77398_() == 0) {
            this.path = null;
            return false;
        }
        this.path = path;
        this.speedModifier = speed;
        this.stuck = false;
        this.stuckTicks = 0;
        this.lastPosition = mob.m_20182_();
        return true;
    }

    /** getPath */
    @Nullable
    public Path m_26570_() {
        return path;
    }

    /** isDone: no path, or its end reached. */
    public boolean m_26571_() {
        return path == null;
    }

    /** stop */
    public void m_26573_() {
        path = null;
    }

    /** isStuck: the last walk made no headway for a second and was given up. */
    public boolean m_26577_() {
        return stuck;
    }

    /** recomputePath: the current walk again from where the mob is now. */
    public void m_26569_() {
        if (path != null) {
            Path again = buildPath(path.getTarget(), path.exactEnd(), path.accuracy());
            if (again.m_77398_() == 0) {
                path = null;
            } else {
                path = again;
                stuck = false;
                stuckTicks = 0;
            }
        }
    }

    /** Each tick: the move control is pointed at the path's end; done on arrival, given up when stuck. */
    public void tick() {
        if (path == null) {
            return;
        }
        Vec3 position = mob.m_20182_();
        Vec3 end = path.endPoint();
        double dx = end.f_82479_ - position.f_82479_;
        double dz = end.f_82481_ - position.f_82481_;
        if (dx * dx + dz * dz < 1.0E-3D) {
            path = null;
            return;
        }
        if (lastPosition != null) {
            double mx = position.f_82479_ - lastPosition.f_82479_;
            double mz = position.f_82481_ - lastPosition.f_82481_;
            stuckTicks = mx * mx + mz * mz < 1.0E-4D ? stuckTicks + 1 : 0;
        }
        lastPosition = position;
        if (stuckTicks >= STUCK_TICKS) {
            stuck = true;
            path = null;
            return;
        }
        mob.m_21566_().m_6849_(end.f_82479_, end.f_82480_, end.f_82481_, speedModifier);
    }

    /** The straight line from the mob to the target, one node per block column, each at the height the mob stands there. */
    protected Path buildPath(BlockPos target, @Nullable Vec3 exactEnd, int accuracy) {
        double sx = mob.m_20185_();
        double sz = mob.m_20189_();
        double ex = exactEnd != null ? exactEnd.f_82479_ : target.m_123341_() + 0.5D;
        double ez = exactEnd != null ? exactEnd.f_82481_ : target.m_123343_() + 0.5D;
        double dx = ex - sx;
        double dz = ez - sz;
        int samples = Math.max(1, (int) Math.ceil(Math.sqrt(dx * dx + dz * dz) * 4.0D));
        List<BlockPos> nodes = new ArrayList<>();
        BlockPos last = mob.m_20183_();
        nodes.add(last);
        boolean blocked = false;
        boolean doorsPass = mob.m_21439_(mob.passesDoors() ? BlockPathTypes.WALKABLE_DOOR : BlockPathTypes.DOOR_WOOD_CLOSED) >= 0.0F;
        for (int i = 1; i <= samples; i++) {
            int bx = (int) Math.floor(sx + dx * i / samples);
            int bz = (int) Math.floor(sz + dz * i / samples);
            if (bx == last.m_123341_() && bz == last.m_123343_()) {
                continue;
            }
            Integer y = standingY(bx, bz, last.m_123342_(), doorsPass);
            if (y == null) {
                blocked = true;
                break;
            }
            last = new BlockPos(bx, y, bz);
            nodes.add(last);
        }
        boolean reached = !blocked && Math.abs(last.m_123341_() - target.m_123341_()) <= accuracy
                && Math.abs(last.m_123343_() - target.m_123343_()) <= accuracy
                && Math.abs(last.m_123342_() - target.m_123342_()) <= accuracy + 1;
        return new Path(nodes, target, reached, exactEnd, accuracy);
    }

    /**
     * The feet height in the column coming from fromY: the same, one up, or dropped onto the ground; null when walled.
     * A closed door walls the column unless doorsPass, which buildPath reads from the mob's cost for it (a walkable
     * door when its navigation opens doors, else a closed wooden door) even where the mob then cannot get through.
     */
    @Nullable
    protected Integer standingY(int bx, int bz, int fromY, boolean doorsPass) {
        double cx = bx + 0.5D;
        double cz = bz + 0.5D;
        int y = fromY;
        if (mob.collidesAt(cx, y, cz, doorsPass)) {
            if (mob.collidesAt(cx, y + 1, cz, doorsPass)) {
                return null;
            }
            y++;
        }
        for (int drop = 0; !mob.collidesAt(cx, y - 1, cz); drop++) {
            if (drop >= MAX_DROP) {
                return null;
            }
            y--;
        }
        return y;
    }
}
