package com.zenvitix.modbluey.quest;

import com.zenvitix.modbluey.entity.BloodTrailEntity;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.network.ModNetwork;
import com.zenvitix.modbluey.network.OpenBingoQuestionPacket;
import com.zenvitix.modbluey.network.QuestSnapshotPacket;
import com.zenvitix.modbluey.registry.ModEntities;
import com.zenvitix.modbluey.sound.DialogueCatalog;
import com.zenvitix.modbluey.sound.ModSounds;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

public final class ChapterManager {
    /**
     * Static caches shared across all sessions. LAST_SNAPSHOT is keyed by player UUID, and the
     * other two by session id. Entries stay until they are removed explicitly.
     */
    private static final Map<UUID, Integer> LAST_SNAPSHOT = new HashMap<>();
    private static final Map<UUID, ResourceLocation> LAST_AMBIENT_SOUND = new HashMap<>();
    private static final Map<UUID, Long> LAST_LAND_AUDIT = new HashMap<>();
    private static final List<DialogueStep> BANDIT_WARNING = List.of(step(DialogueCatalog.BANDIT_16),
            step(DialogueCatalog.BANDIT_17), step(DialogueCatalog.BANDIT_18));
    private static final List<DialogueStep> GORE_REVEAL = List.of(step(DialogueCatalog.BLUEY_MALDITA_19));
    private static final List<DialogueStep> BANDIT_ATTACK = List.of(step(DialogueCatalog.BLUEY_MALDITA_20));

    /**
     * List.copyOf makes the stored lists unmodifiable and rejects null elements. A null
     * banditAnchor throws here, so a constructed plan always has an anchor.
     */
    private record TrailPlan(List<BlockPos> markers, List<BlockPos> path, BlockPos banditAnchor) {
        private TrailPlan {
            markers = List.copyOf(markers);
            path = List.copyOf(path);
            banditAnchor = banditAnchor.m_7949_();
        }
    }

    private record BingoQuestionPrompt(String context, String question) {}

    private record StoryQuestionPrompt(String speaker, String heading, String context, String response) {}

    private record Snapshot(String title, String objective, int current, int target) {}

    /**
     * An entity matches only if it has the session UUID tag, that UUID equals this session's id,
     * and its stored role name equals the role's enum name. Entities without the session tag never
     * match.
     */
    private static boolean belongsTo(StoryCharacterEntity entity, ChapterSession session, ChapterSession.NpcRole role) {
        CompoundTag tag = entity.getPersistentData();
        return tag.m_128403_("BlueyStorySession")
                && session.sessionId().equals(tag.m_128342_("BlueyStorySession"))
                && role.name().equals(tag.m_128461_("BlueyStoryRole"));
    }

    /**
     * Returns true only once the trail markers and the bandit both exist. The caller can simply
     * retry while this returns false.
     */
    private static boolean createTrailAndBandit(ServerLevel level, ChapterSession session) {
        if (session.homeAnchor() == null) return false;

        // Replans only when the stored trail fails validation. A new plan is validated again
        // before anything is committed, so a bad plan leaves the old session data untouched.
        if (!hasValidLandTrail(level, session)) {
            TrailPlan plan = planContinuousLandTrail(level, session);
            if (plan == null
                    || !hasValidLandTrail(level, session.homeAnchor(),
                    plan.markers(), plan.path(), plan.banditAnchor())) {
                return false;
            }
            // Old markers are discarded before the new trail is stored. Otherwise markers tagged
            // with the old indices would still match the new positions by index.
            discardEncounterTrailEntities(level, session);
            session.setTrail(plan.markers(), plan.path());
            session.setBanditAnchor(plan.banditAnchor());
        }

        int trailEntities = ensureTrailEntities(level, session);
        StoryCharacterEntity bandit = ensureBandit(level, session);
        // Success requires exactly 36 markers counted as valid. A position off firm land or a
        // failed spawn lowers the count, so TRAIL_CREATED stays unmarked.
        if (trailEntities != 36 || bandit == null) return false;
        session.markOnce(ChapterSession.ActionFlag.TRAIL_CREATED);
        return true;
    }

    /**
     * Idempotent: a marker with this session and index within 1.2 blocks counts as valid, and no
     * duplicate is spawned. Positions that are not firm land are skipped and not counted.
     */
    private static int ensureTrailEntities(ServerLevel level, ChapterSession session) {
        int valid = 0;
        for (int i = 0; i < session.trail().size(); i++) {
            BlockPos pos = session.trail().get(i);
            if (!isFirmLandPosition(level, pos)) continue;
            final int trailIndex = i;
            if (!level.m_6443_(BloodTrailEntity.class, new AABB(pos).m_82400_(1.2), marker ->
                    marker.getPersistentData().m_128403_("BlueyStorySession")
                            && session.sessionId().equals(marker.getPersistentData().m_128342_("BlueyStorySession"))
                            && marker.getPersistentData().m_128451_("BlueyTrailIndex") == trailIndex).isEmpty()) {
                valid++;
                continue;
            }
            BloodTrailEntity marker = ModEntities.BLOOD_TRAIL.get().m_20615_(level);
            if (marker == null) continue;
            marker.setVariant(i);
            // The last trail point has no successor, so it keeps the marker's default rotation.
            if (i + 1 < session.trail().size()) {
                BlockPos next = session.trail().get(i + 1);
                // The angle is atan2(dz, dx) in degrees. For example, a next point one block
                // toward +x gives 0°, and one block toward +z gives 90°.
                marker.setTrailRotation((float) Math.toDegrees(Math.atan2(
                        next.m_123343_() - pos.m_123343_(),
                        next.m_123341_() - pos.m_123341_())));
            }
            marker.getPersistentData().m_128362_("BlueyStorySession", session.sessionId());
            marker.getPersistentData().m_128405_("BlueyTrailIndex", i);
            // Centers the marker in the block and lifts it slightly. For example, pos (10, 64, -3)
            // places it at (10.5, 64.03, -2.5).
            marker.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.03, pos.m_123343_() + 0.5, 0.0F, 0.0F);
            if (level.m_7967_(marker)) valid++;
        }
        return valid;
    }

    /**
     * Clears the land-audit entry so the next audit runs again. The gore NPC's UUID is cleared
     * even when the entity could not be found.
     */
    private static void removeGoreAndTrail(ServerLevel level, ChapterSession session) {
        LAST_LAND_AUDIT.remove(session.sessionId());
        StoryCharacterEntity gore = actor(level, session, ChapterSession.NpcRole.GORE_BLUEY);
        if (gore != null) gore.m_146870_();
        session.setNpcUuid(ChapterSession.NpcRole.GORE_BLUEY, null);

        // Markers are searched in a 256-block box around the home anchor, or around the level
        // position when there is no anchor. Markers outside that box are left in place.
        BlockPos center = session.homeAnchor() == null ? level.m_220360_() : session.homeAnchor();
        List<BloodTrailEntity> markers = level.m_6443_(BloodTrailEntity.class, new AABB(center).m_82400_(256.0),
                marker -> marker.getPersistentData().m_128403_("BlueyStorySession")
                        && session.sessionId().equals(marker.getPersistentData().m_128342_("BlueyStorySession")));
        for (BloodTrailEntity marker : markers) marker.m_146870_();
    }

    /**
     * Scans ±16 blocks horizontally and ±6 vertically around the home anchor. The result replaces
     * the whole guest-bed list, so removed beds drop out on the next scan.
     */
    private static void scanGuestBeds(ServerLevel level, ChapterSession session) {
        if (session.homeAnchor() == null) return;
        List<BlockPos> beds = new ArrayList<>();
        for (BlockPos pos : BlockPos.m_121940_(session.homeAnchor().m_7918_(-16, -6, -16),
                session.homeAnchor().m_7918_(16, 6, 16))) {
            BlockState state = level.m_8055_(pos);
            if (!(state.m_60734_() instanceof BedBlock)) continue;
            BlockPos foot = bedFoot(pos, state);
            // Both halves of a bed map to the same foot, so each bed is stored once. The home bed
            // is excluded from the guest list.
            if (!foot.equals(session.homeBedFoot()) && !beds.contains(foot)) beds.add(foot.m_7949_());
        }
        session.replaceGuestBeds(beds);
    }

    private static BlockPos bedFoot(BlockPos pos, BlockState state) {
        if (!(state.m_60734_() instanceof BedBlock)) return pos.m_7949_();
        BedPart part = state.m_61143_(BedBlock.f_49440_);
        Direction facing = state.m_61143_(BedBlock.f_54117_);
        // A head block steps opposite its facing to reach the foot. A foot block is returned as
        // is.
        return (part == BedPart.HEAD ? pos.m_121945_(facing.m_122424_()) : pos).m_7949_();
    }

    /**
     * Maps the chapter state to one looping ambient sound. States without a case get no ambient,
     * and any tracked sound is stopped.
     */
    private static void tickAmbient(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        RegistryObject<net.minecraft.sounds.SoundEvent> ambient = null;
        int interval = 0;
        float volume = 0.55F;
        switch (session.state()) {
            case EMERGE, AFTERMATH -> { ambient = ModSounds.AMBIENT_DAWN_AFTERMATH; interval = 360; }
            case FAMILY_ARRIVAL, FAMILY_INTRO, FAMILY_SETTLE, BINGO_SEARCH_REQUEST -> { ambient = ModSounds.AMBIENT_NIGHT_LOOP; interval = 480; }
            case FIND_BANDIT, BANDIT_WARNING -> { ambient = ModSounds.AMBIENT_BLOOD_TRAIL; interval = 400; volume = 0.70F; }
            case CHASE_HOME, GORE_BREACH, DIG_TUNNEL, ESCORT_TUNNEL -> { ambient = ModSounds.CHASE_LOOP; interval = 748; volume = 0.32F; }
            case WAIT_DAWN -> { ambient = ModSounds.AMBIENT_TUNNEL_SAFETY; interval = 528; volume = 0.28F; }
            default -> {}
        }

        ResourceLocation currentAmbient = ambient == null ? null : ambient.getId();
        ResourceLocation activeAmbient = LAST_AMBIENT_SOUND.get(session.sessionId());
        // On a change, every online member receives a stop for the previous sound. The timer is
        // cleared so the new sound starts on this same tick.
        if (!Objects.equals(activeAmbient, currentAmbient)) {
            if (activeAmbient != null) {
                for (ServerPlayer channelPlayer : onlineMembers(player.m_20194_(), session)) {
                    channelPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(activeAmbient, SoundSource.AMBIENT));
                }
            }
            session.clearTimer("ambient.next");
            if (currentAmbient == null) {
                LAST_AMBIENT_SOUND.remove(session.sessionId());
            } else {
                LAST_AMBIENT_SOUND.put(session.sessionId(), currentAmbient);
            }
        }
        if (ambient == null) return;
        // The interval is in ticks. For example, at tick 1000 with interval 480 the next play is
        // due at tick 1480.
        if (session.timer("ambient.next").isEmpty() || session.timerElapsed("ambient.next", tick)) {
            play(level, player.m_20183_(), ambient, SoundSource.AMBIENT, volume);
            session.setTimer("ambient.next", tick + interval);
        }
    }

    private static void stopTrackedAmbient(ServerPlayer player, ChapterSession session) {
        ResourceLocation ambient = LAST_AMBIENT_SOUND.remove(session.sessionId());
        if (ambient != null) {
            for (ServerPlayer channelPlayer : onlineMembers(player.m_20194_(), session)) {
                channelPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(ambient, SoundSource.AMBIENT));
            }
        }
        session.clearTimer("ambient.next");
    }

    /**
     * A null sound id stops every sound of that source for this player only, not for other
     * members.
     */
    private static void stopStorySoundsFor(ServerPlayer player) {
        for (SoundSource source : List.of(SoundSource.VOICE, SoundSource.HOSTILE, SoundSource.AMBIENT, SoundSource.BLOCKS)) {
            player.f_8906_.m_9829_(new ClientboundStopSoundPacket(null, source));
        }
    }

    /**
     * Falls back to the calling player when no session member is online, so the caller still gets
     * an update.
     */
    private static void sendSnapshot(ServerPlayer player, ChapterSession session, boolean force) {
        List<ServerPlayer> players = onlineMembers(player.m_20194_(), session);
        if (players.isEmpty()) players = List.of(player);
        for (ServerPlayer target : players) sendSnapshotTo(target, session, force);
    }

    private static void sendSnapshotTo(ServerPlayer player, ChapterSession session, boolean force) {
        Snapshot snapshot = snapshot(session);
        // The digest covers every field sent in the packet. An unchanged snapshot is not resent
        // unless force is set. The digest is remembered per player, not per session.
        int digest = Objects.hash(session.state().serializedName(), snapshot.title(), snapshot.objective(), snapshot.current(), snapshot.target(), session.state().isTerminal());
        if (!force && LAST_SNAPSHOT.getOrDefault(player.m_20148_(), Integer.MIN_VALUE) == digest) return;
        LAST_SNAPSHOT.put(player.m_20148_(), digest);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new QuestSnapshotPacket(session.state().serializedName(), snapshot.title(), snapshot.objective(), snapshot.current(), snapshot.target(), session.state().isTerminal()));
    }

    private static Snapshot snapshot(ChapterSession session) {
        return switch (session.state()) {
            case NOT_STARTED, SAFE_HOME -> new Snapshot("Misión 1: Encuentra un lugar seguro", "Construye tu hogar y coloca una cama.", 0, 1);
            case EMERGE -> new Snapshot("Regresa a la superficie", "Sube cuando haya amanecido.", 0, 1);
            case AFTERMATH -> new Snapshot("Después de la noche", "Observa durante unos segundos cómo quedó el refugio.", 0, 1);
            case BINGO_CHOICE -> new Snapshot("La petición de Bingo", "Decide si ayudarás a Bingo, Bluey y Muffin.", 0, 1);
            case BINGO_ARRIVAL, BINGO_INTRO -> new Snapshot("Una visita inesperada", "Acércate a Bingo y escucha su historia.", 0, 1);
            case BINGO_DECLINED -> new Snapshot("La petición de Bingo", "Bingo se fue triste. Volverá para que puedas reconsiderarlo.", 0, 1);
            case BINGO_ACCEPTED_EXIT -> new Snapshot("La petición de Bingo", "Espera a que Bingo vaya por Bluey y Muffin.", 1, 1);
            // Capped at 3 so extra beds never push progress past the target.
            case GUEST_BEDS -> new Snapshot("Misión 2: Camas para la familia", "Construye tres camas para Bingo, Bluey y Muffin.", Math.min(3, session.guestBeds().size()), 3);
            case FAMILY_ARRIVAL, FAMILY_INTRO, FAMILY_SETTLE -> new Snapshot("La familia llega", "Recibe a Bingo, Bluey y Muffin en el refugio.", 0, 1);
            case BINGO_SEARCH_REQUEST -> new Snapshot("Misión 3: Encuentra a Bandit", "Escucha a Bingo y recibe la linterna.", 0, 1);
            case FIND_BANDIT -> new Snapshot("Misión 3: Encuentra a Bandit", "Sigue las manchas de sangre con tu linterna.", session.nextTrailIndex(), session.trail().size());
            case BANDIT_WARNING, GORE_REVEAL, BANDIT_ATTACK -> new Snapshot("El secreto de Bluey", "Escucha a Bandit y prepárate para correr.", 0, 1);
            case CHASE_HOME -> new Snapshot("¡Corre al refugio!", "Escapa de Bluey maldita y vuelve a tu hogar.", 0, 1);
            case GORE_BREACH -> new Snapshot("De vuelta en el refugio", "Escucha a Bingo y prepárate: Bluey maldita está afuera.", 0, 1);
            case DIG_TUNNEL -> new Snapshot("Misión 4: Cava una salida", "Cava 8 bloques hacia abajo desde el refugio.", downwardTunnelProgress(session), 8);
            case ESCORT_TUNNEL -> new Snapshot("Escapa con Bingo y Muffin", "Guíalos por el túnel hasta la salida segura.", escortProgress(session), session.requiredEscapeRoles().size());
            case WAIT_DAWN -> new Snapshot("Sobrevive hasta el amanecer", "Permanece en el túnel con Bingo y Muffin.", 0, 1);
            case COMPLETE -> new Snapshot("Capítulo 1 terminado", "Bingo y Muffin sobrevivieron. Bandit murió durante el ataque.", 1, 1);
        };
    }

    /**
     * Reports full progress in WAIT_DAWN and any later state. This depends on the declaration
     * order of ChapterState.
     */
    private static int escortProgress(ChapterSession session) {
        if (session.state() == ChapterState.WAIT_DAWN || session.state().ordinal() > ChapterState.WAIT_DAWN.ordinal()) {
            return session.requiredEscapeRoles().size();
        }
        return 0;
    }

    private static void openBingoQuestion(ServerPlayer source, ChapterSession session) {
        // Only members active in the source player's dimension receive the question.
        for (ServerPlayer player : activeMembersInDimension(source.m_20194_(), session)) openBingoQuestionFor(player, session);
    }

    private static void openBingoQuestionFor(ServerPlayer player, ChapterSession session) {
        // Guards against a stale call. The question opens only while the state is still
        // BINGO_INTRO and the current phase is a question phase.
        if (session.state() != ChapterState.BINGO_INTRO || !session.bingoIntroPhase().isQuestion()) return;
        BingoQuestionPrompt prompt = switch (session.bingoIntroPhase()) {
            case ASK_WHAT_HAPPENED -> new BingoQuestionPrompt(
                    "Bingo pidió ayuda. Parece asustada y espera que le respondas.",
                    "¿Qué pasó? Cuéntame.");
            case ASK_MOTHER -> new BingoQuestionPrompt(
                    "Bingo dice que su mamá desapareció y que su familia no tiene refugio.",
                    "¿Qué le pasó a tu mamá?");
            case ASK_FATHER -> new BingoQuestionPrompt(
                    "Bingo escuchó ruidos extraños la noche en que desapareció su mamá.",
                    "¿Y qué pasó con tu papá?");
            default -> null;
        };
        if (prompt == null) return;
        // The packet carries the session id and the current state revision along with the phase
        // name. A reply can then be matched to the prompt it answers.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenBingoQuestionPacket(session.sessionId(), session.stateRevision(), session.bingoIntroPhase().name(),
                        "bingo", "Conversación con Bingo", prompt.context(), prompt.question()));
    }

    private static void openStoryPrompt(ServerPlayer source, ChapterSession session) {
        for (ServerPlayer player : activeMembersInDimension(source.m_20194_(), session)) openStoryPromptFor(player, session);
    }

    private static void openStoryPromptFor(ServerPlayer player, ChapterSession session) {
        ChapterSession.StoryPromptPhase phase = session.storyPromptPhase();
        // Opens only while the phase is pending and the session is in the state that phase
        // expects.
        if (!phase.isPending() || phase.expectedState() != session.state()) return;
        StoryQuestionPrompt prompt = storyPrompt(phase);
        if (prompt == null) return;
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenBingoQuestionPacket(session.sessionId(), session.stateRevision(), phase.name(),
                        prompt.speaker(), prompt.heading(), prompt.context(), prompt.response()));
    }

    /**
     * NONE has no prompt. Callers treat the null result as nothing to send.
     */
    private static StoryQuestionPrompt storyPrompt(ChapterSession.StoryPromptPhase phase) {
        return switch (phase) {
            case FAMILY_HOUSE_REPLY -> new StoryQuestionPrompt("muffin", "Conversación con Muffin",
                    "Muffin: «Señor, su casa está muy fea, ¿no cree?»",
                    "Pues váyanse a la ALV.");
            case FAMILY_ALLOW_ENTRY -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo se disculpa por Muffin y pregunta si las tres pueden entrar.",
                    "Sí, pasen.");
            case SEARCH_READY -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo: «Señor, ¿le puedo pedir un favor?»",
                    "Sí, dime.");
            case SEARCH_DIRECTION -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo tiene miedo y te pide que encuentres a su papá.",
                    "Sí. ¿Por dónde lo viste?");
            case BANDIT_REASON -> new StoryQuestionPrompt("bandit", "Conversación con Bandit",
                    "Bandit, herido, te advierte: «No debiste venir aquí.»",
                    "Bingo me pidió que te buscara. ¿Qué pasó?");
            case BANDIT_BLUEY -> new StoryQuestionPrompt("bandit", "Conversación con Bandit",
                    "Bandit asegura que Bluey fue quien atacó a la familia.",
                    "¿Bluey? ¿Tu propia hija?");
            case REFUGE_STATUS -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo: «¿Qué está pasando?»",
                    "Bluey nos persigue. ¿Ustedes están bien?");
            case REFUGE_BLUEY -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo: «¿Me puede decir qué pasa con Bluey?»",
                    "Bluey atacó a Bandit. Ya no es la Bluey que conoces.");
            case REFUGE_DANGER -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo: «¿Bluey quiere hacernos daño?»",
                    "Sí. Tenemos que salir de aquí.");
            case REFUGE_BANDIT -> new StoryQuestionPrompt("bingo", "Conversación con Bingo",
                    "Bingo: «¿Sabe algo de mi papá?»",
                    "Lo siento, Bingo… Bandit murió.");
            case NONE -> null;
        };
    }
}
