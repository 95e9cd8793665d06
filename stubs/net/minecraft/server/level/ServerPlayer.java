// Stand-in for Minecraft's ServerPlayer: the player on the integrated server; messages printed, ticks posted, teleport, sleep, use.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public class ServerPlayer extends Player {
    private static final long DAY_LENGTH = 24000L;
    private final MinecraftServer server;
    private int permissionLevel;
    /** connection */
    public final ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID id, String name) {
        super(level, new GameProfile(id, name));
        this.server = server;
        this.f_8906_ = new ServerGamePacketListenerImpl();
    }

    @Override
    public MinecraftServer m_20194_() {
        return server;
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** Host-facing: the operator level commands check (0 none, 2 cheats, 4 all). */
    public int getPermissionLevel() {
        return permissionLevel;
    }

    // ---- what the player sees ----

    /** sendSystemMessage: a chat line. */
    public void m_213846_(Component message) {
        System.out.println("[chat] " + message.getString());
    }

    /** displayClientMessage: above the hotbar, or in chat. */
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    // ---- tick, hurt, death ----

    /** tick: PlayerTickEvent START, the living tick (inventory items tick), PlayerTickEvent END. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    protected void onHurt(DamageSource source, float amount) {
        System.out.printf("[hurt] %.1f (%s), health %.1f/%.1f%n", amount, source.type(), m_21223_(), getMaxHealth());
    }

    /** Death: the inventory drops where the player died; the player comes back at once at the level's spawn with full health (PlayerRespawnEvent). */
    @Override
    protected void die(DamageSource source) {
        System.out.println("[death] " + m_36316_().getName() + " died (" + source.type() + ")");
        for (int slot = 0; slot <= Inventory.OFFHAND_SLOT; slot++) {
            ItemStack stack = m_150109_().m_8020_(slot);
            if (!stack.m_41619_()) {
                m_150109_().m_6836_(slot, ItemStack.f_41583_);
                m_36176_(stack, true);
            }
        }
        setHealth(getMaxHealth());
        m_20256_(Vec3.f_82478_);
        BlockPos spawn = m_284548_().m_220360_();
        m_8999_(m_284548_(), spawn.m_123341_() + 0.5D, spawn.m_123342_(), spawn.m_123343_() + 0.5D, m_146908_(), 0.0F);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(this));
    }

    // ---- moving ----

    /** teleportTo: into the level at the spot; another level posts PlayerChangedDimensionEvent. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        Level old = m_9236_();
        if (level != old) {
            old.removeEntity(this);
            setLevel(level);
            m_7678_(x, y, z, yaw, pitch);
            level.addEntity(this);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
        } else {
            m_7678_(x, y, z, yaw, pitch);
        }
        m_5616_(yaw);
        m_5618_(yaw);
    }

    // ---- host actions ----

    /** Host-facing `use`: the held stack's use; the hand then holds the stack the item returned. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.use(m_9236_(), this, hand);
        setItemInHand(hand, result.m_19095_());
        return result.m_19089_();
    }

    /** Host-facing `hotbar N`. */
    public void selectHotbar(int slot) {
        m_150109_().setSelected(slot);
    }

    /**
     * Host-facing `sleep X Y Z`: posts PlayerSleepInBedEvent; a problem a handler set refuses the sleep,
     * else the bed must be a bed within 3 blocks and it must be night. Returns the problem, or null when the
     * player lies down. The problem's message (if any) shows above the hotbar.
     */
    @Nullable
    public BedSleepingProblem trySleep(BlockPos pos) {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this);
        MinecraftForge.EVENT_BUS.post(event);
        BedSleepingProblem problem = event.getResultStatus();
        if (problem == null) {
            long time = Math.floorMod(m_9236_().m_46468_(), DAY_LENGTH);
            if (!(m_9236_().m_8055_(pos).m_60734_() instanceof BedBlock)) {
                problem = BedSleepingProblem.NOT_POSSIBLE_HERE;
            } else if (m_20238_(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D)) > 9.0D) {
                problem = BedSleepingProblem.TOO_FAR_AWAY;
            } else if (time < 12542L || time > 23459L) {
                problem = BedSleepingProblem.NOT_POSSIBLE_NOW;
            }
        }
        if (problem != null) {
            Component message = problem.m_36423_();
            if (message != null) {
                m_5661_(message, true);
            }
            return problem;
        }
        System.out.println("[sleep] " + m_36316_().getName() + " lies down in the bed at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
        return null;
    }

    @Override
    public String toString() {
        return "ServerPlayer[" + m_36316_().getName() + String.format(", %.2f %.2f %.2f]", m_20185_(), m_20186_(), m_20189_());
    }
}
