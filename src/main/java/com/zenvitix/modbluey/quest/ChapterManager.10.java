package com.zenvitix.modbluey.quest;

import com.zenvitix.modbluey.entity.BloodTrailEntity;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.network.ModNetwork;
import com.zenvitix.modbluey.network.OpenChoicePacket;
import com.zenvitix.modbluey.registry.ModEntities;
import com.zenvitix.modbluey.sound.DialogueCatalog;
import com.zenvitix.modbluey.sound.ModSounds;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

public final class ChapterManager {
    // Jugador que guía la escena actual, por id de sesión.
    private static final Map<UUID, UUID> SCENE_LEADERS = new HashMap<>();
    private static final List<DialogueStep> BANDIT_WARNING = List.of(step(DialogueCatalog.BANDIT_16),
            step(DialogueCatalog.BANDIT_17), step(DialogueCatalog.BANDIT_18));
    private static final List<DialogueStep> GORE_REVEAL = List.of(step(DialogueCatalog.BLUEY_MALDITA_19));
    private static final List<DialogueStep> BANDIT_ATTACK = List.of(step(DialogueCatalog.BLUEY_MALDITA_20));

    private static String promptAnsweredTimer(ChapterSession.StoryPromptPhase phase) {
        // Locale.ROOT keeps the key stable whatever the server's default locale is.
        return "story.prompt.answered." + phase.name().toLowerCase(Locale.ROOT);
    }

    private static boolean isInteractiveStoryState(ChapterState state) {
        return state == ChapterState.FAMILY_INTRO || state == ChapterState.BINGO_SEARCH_REQUEST
                || state == ChapterState.BANDIT_WARNING
                || state == ChapterState.GORE_BREACH;
    }

    private static void openChoice(ServerPlayer player, ChapterSession session) {
        // The revision is stored before sending, and each packet carries the same revision.
        session.setTimer("choice.opened.revision", session.stateRevision());
        for (ServerPlayer member : activeMembersInDimension(player.m_20194_(), session))
            openChoiceFor(member, session);
    }

    private static void openChoiceFor(ServerPlayer player, ChapterSession session) {
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenChoicePacket(
                session.sessionId(), session.stateRevision(),
                "Bingo",
                "¿Podemos quedarnos en tu refugio? Necesito ayuda para mi hermana Bluey y mi prima Muffin."));
    }

    /**
     * At most one prompt is reopened, in this priority: choice, Bingo question, then story prompt.
     * Players outside the session's dimension get nothing.
     */
    private static void openPendingForPlayer(ServerPlayer player, ChapterSession session) {
        if (!player.m_9236_().m_46472_().m_135782_().equals(session.dimensionId()))
            return;
        if (session.state() == ChapterState.BINGO_CHOICE)
            openChoiceFor(player, session);
        else if (session.state() == ChapterState.BINGO_INTRO && session.bingoIntroPhase().isQuestion())
            openBingoQuestionFor(player, session);
        else if (session.storyPromptPhase().isPending())
            openStoryPromptFor(player, session);
    }

    /**
     * Looking up the session also adds the player to it as a member.
     */
    private static Optional<ChapterSession> sessionFor(ServerPlayer player) {
        return Optional.ofNullable(player.m_20194_()).map(MinecraftServer::m_129783_).map(ChapterSavedData::get)
                .flatMap(data -> data.globalSession().map(session -> {
                    session.addMember(player.m_20148_());
                    return session;
                }));
    }

    private static List<ServerPlayer> onlineMembers(MinecraftServer server, ChapterSession session) {
        if (server == null)
            return List.of();
        List<ServerPlayer> members = new ArrayList<>();
        for (UUID id : session.members()) {
            ServerPlayer player = server.m_6846_().m_11259_(id);
            if (player != null)
                members.add(player);
        }
        return members;
    }

    private static List<ServerPlayer> activeMembersInDimension(MinecraftServer server, ChapterSession session) {
        List<ServerPlayer> active = new ArrayList<>();
        for (ServerPlayer player : onlineMembers(server, session))
            if (player.m_9236_().m_46472_().m_135782_().equals(session.dimensionId()))
                active.add(player);
        return active;
    }

    /**
     * This returns null only for an empty list. Otherwise the choice is stored per session in
     * SCENE_LEADERS. CHASE_HOME and the default states keep the previous leader while that player
     * is still a member. The other states pick again on every call.
     */
    private static ServerPlayer resolveSceneLeader(ServerLevel level, ChapterSession session,
            List<ServerPlayer> members) {
        if (members.isEmpty())
            return null;
        UUID previous = SCENE_LEADERS.get(session.sessionId());
        ServerPlayer previousPlayer = members.stream()
                .filter(player -> player.m_20148_().equals(previous))
                .findFirst().orElse(null);
        ServerPlayer selected;
        switch (session.state()) {
        case EMERGE, AFTERMATH -> selected = members.stream()
                .max(Comparator.comparingDouble(Entity::m_20186_))
                .orElse(members.get(0));
        case BINGO_CHOICE, BINGO_ARRIVAL, BINGO_INTRO, BINGO_DECLINED, BINGO_ACCEPTED_EXIT, FAMILY_ARRIVAL, FAMILY_INTRO, FAMILY_SETTLE, BINGO_SEARCH_REQUEST, GORE_BREACH -> {
            StoryCharacterEntity actor = actor(level, session, ChapterSession.NpcRole.BINGO);
            selected = actor == null
                    ? previousPlayer == null ? members.get(0) : previousPlayer : nearestPlayer(members, actor.m_20182_());
        }
        case FIND_BANDIT, BANDIT_WARNING, GORE_REVEAL, BANDIT_ATTACK -> {
            StoryCharacterEntity actor = actor(level, session, ChapterSession.NpcRole.BANDIT);
            BlockPos camp = session.banditAnchor();
            // With no bandit actor and no camp, the first member's own position is used, so that
            // member is selected.
            selected = nearestPlayer(members, actor != null ? actor.m_20182_()
                    : camp == null ? members.get(0).m_20182_() : Vec3.m_82512_(camp));
        }
        case CHASE_HOME -> selected = previousPlayer != null ? previousPlayer
                : nearestPlayer(members, session.banditAnchor() == null
                        ? Vec3.m_82512_(session.homeAnchor() == null ? members.get(0).m_20183_() : session.homeAnchor())
                        : Vec3.m_82512_(session.banditAnchor()));
        case DIG_TUNNEL, ESCORT_TUNNEL, WAIT_DAWN -> selected = members.stream()
                .min(Comparator.comparingDouble(Entity::m_20186_))
                .orElse(members.get(0));
        default -> selected = previousPlayer != null ? previousPlayer
                : members.stream().filter(player -> player.m_20148_().equals(session.ownerId())).findFirst()
                        .orElse(members.get(0));
        }
        SCENE_LEADERS.put(session.sessionId(), selected.m_20148_());
        return selected;
    }

    /**
     * Callers must pass a non-empty list, because members.get(0) would throw on an empty one.
     */
    private static ServerPlayer nearestPlayer(List<ServerPlayer> members, Vec3 point) {
        return members.stream().min(Comparator.comparingDouble(player -> player.m_20238_(point)))
                .orElse(members.get(0));
    }

    private static void stopAllTalking(MinecraftServer server, ChapterSession session) {
        if (server == null)
            return;
        ServerLevel level = server.m_129880_(net.minecraft.resources.ResourceKey
                .m_135785_(net.minecraft.core.registries.Registries.f_256858_, session.dimensionId()));
        if (level == null)
            return;
        for (ChapterSession.NpcRole role : ChapterSession.NpcRole.values()) {
            StoryCharacterEntity actor = actor(level, session, role);
            if (actor != null)
                actor.setTalking(false);
            // Talk timers are cleared for every role, even when that actor is not loaded.
            session.clearTimer(talkTimer(role));
        }
    }

    /**
     * The time is taken modulo 24,000 within the current cycle. Example: at 30,000 the time is
     * 6,000, so the clock moves forward to 37,000. From 23,000 on, it jumps back to 13,000 of the
     * same cycle.
     */
    private static void holdNight(ServerLevel level) {
        long day = level.m_46468_();
        long time = Math.floorMod(day, 24_000L);
        if (time < 13_000L || time >= 23_000L)
            level.m_8615_(day - time + 13_000L);
    }

    /**
     * Example: at 36,500 the time is 12,500, so the clock is set back to 30,000, which is 6,000 of
     * that cycle.
     */
    private static void holdDay(ServerLevel level) {
        long day = level.m_46468_();
        long time = Math.floorMod(day, 24_000L);
        if (time >= 12_000L)
            level.m_8615_(day - time + 6_000L);
    }

    /**
     * Both ranges are inclusive and follow the declaration order of ChapterState. Reordering the
     * enum changes which states hold day or night.
     */
    private static boolean holdsDay(ChapterState state) {
        return state.ordinal() >= ChapterState.SAFE_HOME.ordinal()
                && state.ordinal() <= ChapterState.GUEST_BEDS.ordinal();
    }

    private static boolean holdsNight(ChapterState state) {
        return state.ordinal() >= ChapterState.FAMILY_ARRIVAL.ordinal()
                && state.ordinal() <= ChapterState.ESCORT_TUNNEL.ordinal();
    }

    /**
     * This returns true and re-arms when no timer exists or it has elapsed, so the first call
     * always fires. While the timer is pending it returns false and leaves the timer unchanged.
     */
    private static boolean cooldown(ChapterSession session, String key, long now, long interval) {
        if (session.timer(key).isPresent() && !session.timerElapsed(key, now))
            return false;
        session.setTimer(key, now + interval);
        return true;
    }

    private static void fireTimedAttackBite(ServerLevel level, ChapterSession session, long now,
            String key, int biteTrailIndex) {
        // Long.MAX_VALUE marks a disarmed timer, and a missing timer is treated the same way.
        // Setting it back after firing makes each scheduled bite play only once.
        long dueAt = session.timer(key).orElse(Long.MAX_VALUE);
        if (dueAt == Long.MAX_VALUE || now < dueAt)
            return;
        var sound = biteTrailIndex == 1 ? ModSounds.BLUEY_MALDITA_FLESH_TEAR : ModSounds.BLUEY_MALDITA_FLESH_CRUNCH;
        float pitchVariation = biteTrailIndex == 2 ? 0.84F : 1.0F;
        Vec3 effectPosition = attackEffectPosition(level, session, biteTrailIndex);
        if (effectPosition != null)
            level.m_6263_(null, effectPosition.f_82479_, effectPosition.f_82480_, effectPosition.f_82481_,
                    sound.get(), SoundSource.HOSTILE, biteTrailIndex == 1 ? 0.72F : 0.75F, pitchVariation);
        // Blood is spawned even when no effect position was found, because spawnAttackBlood then
        // falls back to the anchor.
        spawnAttackBlood(level, session, biteTrailIndex, biteTrailIndex == 2 ? 48 : 32, effectPosition);
        session.setTimer(key, Long.MAX_VALUE);
    }

    private static void fireTimedAttackSound(ServerLevel level, ChapterSession session, long now,
            String key, RegistryObject<net.minecraft.sounds.SoundEvent> sound, SoundSource source,
            float volume, float pitch) {
        long dueAt = session.timer(key).orElse(Long.MAX_VALUE);
        if (dueAt == Long.MAX_VALUE || now < dueAt)
            return;
        Vec3 effectPosition = attackEffectPosition(level, session, 1);
        if (effectPosition != null)
            level.m_6263_(null, effectPosition.f_82479_, effectPosition.f_82480_, effectPosition.f_82481_,
                    sound.get(), source, volume, pitch);
        session.setTimer(key, Long.MAX_VALUE);
    }

    private static Vec3 attackEffectPosition(ServerLevel level, ChapterSession session, int biteTrailIndex) {
        StoryCharacterEntity bandit = actor(level, session, ChapterSession.NpcRole.BANDIT);
        StoryCharacterEntity gore = actor(level, session, ChapterSession.NpcRole.GORE_BLUEY);
        BlockPos anchor = session.banditAnchor();
        Vec3 banditMouth = bandit != null ? bandit.m_20182_().m_82520_(0.0,
                Math.max(0.35, bandit.m_20206_() * 0.42), 0.0)
                : anchor == null ? null : Vec3.m_82512_(anchor).m_82520_(0.0, 0.35, 0.0);
        if (banditMouth == null)
            return gore == null ? null : gore.m_20182_().m_82520_(0.0, gore.m_20206_() * 0.68, 0.0);
        if (gore == null)
            return banditMouth;
        // Rosa abre sangre justo donde sus dientes hacen contacto con
        // Bluey maldita: un punto entre ambos cuerpos según la mordida.
        Vec3 goreFlesh = gore.m_20182_().m_82520_(0.0, Math.max(0.55, gore.m_20206_() * 0.68), 0.0);
        // Bite indices outside 1..3 use 0.55, so the point sits closer to the bandit's mouth.
        double contactAmount = switch (biteTrailIndex) {
        case 1 -> 0.62;
        case 2 -> 0.74;
        case 3 -> 0.82;
        default -> 0.55;
        };
        return banditMouth.m_165921_(goreFlesh, contactAmount);
    }

    private static void spawnAttackBlood(ServerLevel level, ChapterSession session, int biteTrailIndex,
            int particleCount, Vec3 explicitEffectPosition) {
        BlockPos rawAnchor = session.banditAnchor();
        // Without a bandit anchor nothing is spawned at all, not even particles at an explicit
        // position, since the decal search needs the anchor.
        if (rawAnchor == null)
            return;
        BlockPos anchor = rawAnchor;
        Vec3 effectPosition = explicitEffectPosition == null
                ? Vec3.m_82512_(anchor).m_82520_(0.0, 0.35, 0.0)
                : explicitEffectPosition;
        // Pequeñas partículas en el punto de la mordida; el decal persistente se coloca
        // aparte en el suelo.
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_,
                net.minecraft.world.level.block.Blocks.f_50504_.m_49966_()), effectPosition.f_82479_,
                effectPosition.f_82480_, effectPosition.f_82481_, particleCount, 0.55, 0.48, 0.55, 0.10);
        level.m_8767_(ParticleTypes.f_123798_, effectPosition.f_82479_, effectPosition.f_82480_ + 0.13,
                effectPosition.f_82481_, Math.max(4, particleCount / 8), 0.38, 0.28, 0.38, 0.08);
        // The decal offset depends on the bite: 1 gives (+1, 0), 2 gives (0, +1), 3 gives (-1,
        // -1), and any other value stays on the anchor.
        int dx = switch (biteTrailIndex) {
        case 1 -> 1;
        case 3 -> -1;
        default -> 0;
        };
        int dz = switch (biteTrailIndex) {
        case 2 -> 1;
        case 3 -> -1;
        default -> 0;
        };
        BlockPos safeDecalPosition = findDryGroundNear(level, anchor.m_7918_(dx, 0, dz),
                anchor.m_123342_(), 5, null, 0.0, new HashMap<>());
        if (safeDecalPosition == null)
            safeDecalPosition = isFirmLandPosition(level, anchor) ? anchor : ground(level, anchor);
        if (safeDecalPosition == null)
            return;
        BloodTrailEntity trailEntity = ModEntities.BLOOD_TRAIL.get().m_20615_(level);
        if (trailEntity == null)
            return;
        trailEntity.setVariant(biteTrailIndex);
        // floorMod keeps the angle in 0..359 even when hashCode is negative.
        trailEntity.setTrailRotation(Math.floorMod(session.sessionId().hashCode() + biteTrailIndex * 73, 360));
        trailEntity.getPersistentData().m_128362_("BlueyStorySession", session.sessionId());
        // Bite trails are stored as negative indices, so bite 2 is stored as -102.
        trailEntity.getPersistentData().m_128405_("BlueyTrailIndex", -100 - biteTrailIndex);
        trailEntity.m_7678_(safeDecalPosition.m_123341_() + 0.5, safeDecalPosition.m_123342_() + 0.03,
                safeDecalPosition.m_123343_() + 0.5, 0, 0);
        level.m_7967_(trailEntity);
    }

    private static void fireTimedSound(ServerLevel level, ChapterSession session, long now, String key,
            BlockPos origin, RegistryObject<net.minecraft.sounds.SoundEvent> sound) {
        long dueAt = session.timer(key).orElse(Long.MAX_VALUE);
        if (dueAt == Long.MAX_VALUE || now < dueAt)
            return;
        play(level, origin, sound, net.minecraft.sounds.SoundSource.HOSTILE, 0.85F);
        session.setTimer(key, Long.MAX_VALUE);
    }

    private static void play(ServerLevel level, BlockPos origin, RegistryObject<net.minecraft.sounds.SoundEvent> sound,
            net.minecraft.sounds.SoundSource source, float volume) {
        if (origin != null)
            level.m_5594_(null, origin, sound.get(), source, volume, 1.0F);
    }

    /**
     * A missing endpoint gives EAST. Ties and zero deltas favour the X axis, so equal |dx| and
     * |dz| give EAST or WEST.
     */
    private static net.minecraft.core.Direction horizontalDirection(BlockPos from, BlockPos to) {
        if (from == null || to == null)
            return net.minecraft.core.Direction.EAST;
        int deltaX = to.m_123341_() - from.m_123341_();
        int deltaZ = to.m_123343_() - from.m_123343_();
        if (Math.abs(deltaX) >= Math.abs(deltaZ))
            return deltaX >= 0 ? net.minecraft.core.Direction.EAST : net.minecraft.core.Direction.WEST;
        return deltaZ >= 0 ? net.minecraft.core.Direction.SOUTH : net.minecraft.core.Direction.NORTH;
    }

    private static void applyRefugeDamage(ServerLevel level, ServerPlayer player, ChapterSession session) {
        BlockPos center = session.homeAnchor();
        if (center == null)
            return;
        // The seed depends only on the session id, so every call for the same session rolls the
        // same blocks and sorts them in the same order.
        long seed = session.sessionId().getMostSignificantBits()
                ^ Long.rotateLeft(session.sessionId().getLeastSignificantBits(), 23);
        Set<Long> tunnelCells = protectedRaidTunnel(session);
        // La agresión destruye refugio, no personas: los bloques dentro de la caja
        // ampliada de cada miembro y de cada personaje quedan protegidos.
        List<AABB> occupiedCollision = new ArrayList<>();
        List<ServerPlayer> collisionPlayers = activeMembersInDimension(player.m_20194_(), session);
        // If no member is in the dimension, the calling player is still kept clear.
        if (collisionPlayers.isEmpty())
            collisionPlayers = List.of(player);
        for (ServerPlayer collisionPlayer : collisionPlayers)
            occupiedCollision.add(collisionPlayer.m_20191_().m_82377_(1.35, 1.60, 1.35));
        for (ChapterSession.NpcRole role : ChapterSession.NpcRole.values()) {
            StoryCharacterEntity actor = actor(level, session, role);
            if (actor != null)
                occupiedCollision.add(actor.m_20191_().m_82377_(1.15, 1.25, 1.15));
        }
        // Protege las celdas alrededor de los bloques con entidad, salvo las camas.
        Set<Long> raidProtectedCells = new HashSet<>();
        // This cube is scanned in full, not trimmed to the disc, so entity blocks just outside the
        // disc still protect their neighbours inside it.
        for (BlockPos protectedPosition : BlockPos.m_121940_(
                center.m_7918_(-18, -3, -18), center.m_7918_(18, 12, 18))) {
            BlockState protectedState = level.m_8055_(protectedPosition);
            if (!protectedState.m_155947_()
                    || protectedState.m_60734_() instanceof BedBlock)
                continue;
            for (int ox = -1; ox <= 1; ox++)
                for (int oy = -1; oy <= 1; oy++)
                    for (int oz = -1; oz <= 1; oz++)
                        raidProtectedCells.add(protectedPosition.m_7918_(ox, oy, oz).m_121878_());
        }
        List<BlockPos> bedsToDestroy = new ArrayList<>();
        List<BlockPos> candidates = new ArrayList<>();
        // The scan covers a square of ±18 but keeps only columns whose squared horizontal distance
        // is at most 324 (18²), so candidates fill a disc 18 blocks wide in radius, from 3 below
        // to 12 above the anchor.
        for (int x = -18; x <= 18; x++)
            for (int z = -18; z <= 18; z++) {
                int horizontal = x * x + z * z;
                if (horizontal > 324)
                    continue;
                for (int y = -3; y <= 12; y++) {
                    BlockPos target = center.m_7918_(x, y, z);
                    if (level.m_8055_(target).m_60734_() instanceof BedBlock) {
                        if (!isRaidProtected(target, center, tunnelCells, raidProtectedCells, occupiedCollision))
                            bedsToDestroy.add(target.m_7949_());
                        continue;
                    }
                    if (isRaidProtected(target, center, tunnelCells, raidProtectedCells, occupiedCollision)
                            || !canRaidBreak(level, target))
                        continue;
                    long hash = mixRaidSeed(target.m_121878_() ^ seed);
                    long damageRoll = Math.floorMod(hash, 100L);
                    boolean crater = isInsideRaidCrater(x, y, z, seed);
                    boolean exposed = isExposedBlock(level, target);
                    // La probabilidad baja con la distancia al centro, es fija bajo
                    // el ancla y sube en bloques expuestos; el cráter rompe siempre.
                    int chance = Math.max(28, 82 - (int) Math.sqrt(horizontal) * 2);
                    if (y < 0)
                        chance = 24;
                    else if (exposed)
                        chance = Math.min(94, chance + 18);
                    if (crater || damageRoll < chance)
                        candidates.add(target.m_7949_());
                }
            }
        // Beds are removed first and without the 900 limit. They never count toward it.
        bedsToDestroy.sort(Comparator.comparingLong(beam -> mixRaidSeed(beam.m_121878_() ^ seed)));
        for (BlockPos bed : bedsToDestroy)
            if (level.m_8055_(bed).m_60734_() instanceof BedBlock)
                level.m_46961_(bed, false);
        // Se rompen como máximo 900 bloques por llamada, en orden pseudoaleatorio.
        candidates.sort(Comparator.comparingLong(position ->
                mixRaidSeed(position.m_121878_() ^ seed)));
        int remaining = 900;
        for (BlockPos candidate : candidates) {
            if (remaining <= 0)
                break;
            // Protection and breakability are checked again here because earlier breaks in this
            // loop, and the bed removals, may have changed the world since the candidate was
            // collected.
            if (isRaidProtected(candidate, center, tunnelCells, raidProtectedCells, occupiedCollision))
                continue;
            if (!canRaidBreak(level, candidate))
                continue;
            // Only breaks that the call reports as done use up the budget, so skipped or failed
            // positions don't shorten the run.
            if (level.m_46961_(candidate, false))
                remaining--;
        }
        raidParticles(level, center, seed);
    }

    /**
     * The tunnel is protected with a one-block margin around both the broken blocks and the path,
     * so a 3×3×3 cell is protected around each position.
     */
    private static Set<Long> protectedRaidTunnel(ChapterSession session) {
        Set<Long> protectedCells = new HashSet<>();
        Set<BlockPos> created = new HashSet<>();
        created.addAll(session.tunnelBrokenBlocks());
        created.addAll(session.tunnelPath());
        for (BlockPos position : created) {
            // Protege el túnel con un margen de un bloque alrededor.
            addProtectedRaidCell(protectedCells, position);
        }
        return protectedCells;
    }

    private static void addProtectedRaidCell(Set<Long> cells, BlockPos position) {
        for (int ox = -1; ox <= 1; ox++)
            for (int oy = -1; oy <= 1; oy++)
                for (int oz = -1; oz <= 1; oz++)
                    cells.add(position.m_7918_(ox, oy, oz).m_121878_());
    }

    private static boolean isRaidProtected(BlockPos target, BlockPos center, Set<Long> tunnelCells,
            Set<Long> raidProtectedCells, List<AABB> occupiedCollision) {
        // Anything four or more blocks below the anchor is always protected. The scan itself
        // reaches only three blocks down.
        if (target.m_123342_() <= center.m_123342_() - 4)
            return true;
        if (tunnelCells.contains(target.m_121878_()) || raidProtectedCells.contains(target.m_121878_()))
            return true;
        Vec3 blockCenter = Vec3.m_82512_(target);
        // Only the block's centre point is tested against the enlarged boxes, so a block counts as
        // occupied when its centre falls inside one of them.
        for (AABB occupiedBox : occupiedCollision)
            if (occupiedBox.m_82390_(blockCenter))
                return true;
        return false;
    }

    private static boolean canRaidBreak(ServerLevel level, BlockPos target) {
        BlockState state = level.m_8055_(target);
        // Solo bloques no vacíos, sin fluido, sin entidad, rompibles y fuera
        // de la etiqueta y los bloques excluidos.
        return !state.m_60795_()
                && state.m_60819_().m_76178_()
                && !state.m_155947_()
                && !state.m_204336_(BlockTags.f_13070_)
                && !state.m_60713_(Blocks.f_50752_)
                && !state.m_60713_(Blocks.f_50142_)
                && !state.m_60713_(Blocks.f_50257_)
                && !state.m_60713_(Blocks.f_50258_)
                && !state.m_60713_(Blocks.f_50446_)
                && state.m_60800_(level, target) >= 0.0F;
    }

}
