package com.zenvitix.modbluey.quest;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.sound.DialogueCatalog;
import com.zenvitix.modbluey.sound.ModSounds;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

public final class ChapterManager {
    private static final Map<UUID, Long> LAST_LAND_AUDIT = new HashMap<>();
    private static final Map<UUID, UUID> SCENE_LEADERS = new HashMap<>();
    private static final List<String> CHASE_ACTION_TIMER_KEYS = List.of(
            "chase.hit",
            "chase.whoosh",
            "chase.swipe.finish",
            "chase.swipe.cooldown",
            "chase.recover",
            "chase.scream.next",
            "chase.scream.index");
    private static final List<DialogueStep> GORE_REVEAL = List.of(step(DialogueCatalog.BLUEY_MALDITA_19));
    private static final List<DialogueStep> BANDIT_ATTACK = List.of(step(DialogueCatalog.BLUEY_MALDITA_20));
    private static final List<DialogueStep> REFUGE_DIALOGUE = List.of(
            step(DialogueCatalog.BINGO_21),
            step(DialogueCatalog.BINGO_22),
            step(DialogueCatalog.BINGO_23),
            step(DialogueCatalog.BINGO_24),
            step(DialogueCatalog.BINGO_25));
    private static void tickFindBandit(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        Long lastAudit = LAST_LAND_AUDIT.get(session.sessionId());
        // The audit runs when there is no earlier record, when the tick is lower than the stored
        // one (the stored value is stale), or when 100 ticks have passed. Due audits rebuild the
        // trail even if it looks complete.
        boolean dueAudit = lastAudit == null || tick < lastAudit || tick - lastAudit >= 100L;
        if (dueAudit) {
            LAST_LAND_AUDIT.put(session.sessionId(), tick);
        }
        boolean trailReady = hasCompleteTrailShape(session);
        Long retryAt = session.timer("trail.setup.retry").orElse(null);
        // A failed setup waits 100 ticks before trying again. Once the wait is over, the leftover
        // retry timer forces another rebuild on its own.
        if (retryAt != null && tick < retryAt) {
            return;
        }
        if (!trailReady || dueAudit || retryAt != null) {
            if (!createTrailAndBandit(level, session)) {
                session.setTimer("trail.setup.retry", tick + 100L);
                return;
            }
            session.clearTimer("trail.setup.retry");
        }
        StoryCharacterEntity bandit = ensureBandit(level, session);
        if (bandit != null && bandit.m_20280_(player) <= 400.0D) {
            faceEntityAt(bandit, player.m_20182_());
        }

        int nextIndex = session.nextTrailIndex();
        // Skips every consecutive waypoint within 36 on the m_20238_ scale. It stops at the first
        // far one, so the index only moves forward and never jumps past an unvisited point.
        while (nextIndex < session.trail().size()
                && player.m_20238_(Vec3.m_82512_(session.trail().get(nextIndex))) <= 36.0D) {
            nextIndex++;
        }
        session.setNextTrailIndex(nextIndex);

        // Triggers when the bandit is close, or within the wider 196 radius once every waypoint
        // has been passed.
        if (bandit != null && (bandit.m_20280_(player) <= 64.0D
                || (nextIndex >= session.trail().size() && bandit.m_20280_(player) <= 196.0D))) {
            bandit.clearFollowTarget();
            move(session, ChapterState.FIND_BANDIT, ChapterState.BANDIT_WARNING, tick, null);
            sendCinematic(player, "bandit_warning", 100);
        }
    }

    private static void tickGoreReveal(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        BlockPos home = ensureEncounterAnchor(level, session);
        if (home == null) {
            return;
        }
        // The flag keeps this to one pass. The role's UUID is cleared even when no entity was
        // found.
        if (!session.hasFlag(ChapterSession.ActionFlag.NORMAL_BLUEY_REMOVED)) {
            StoryCharacterEntity normal = actor(level, session, ChapterSession.NpcRole.BLUEY_NORMAL);
            if (normal != null) {
                normal.m_146870_();
            }
            session.setNpcUuid(ChapterSession.NpcRole.BLUEY_NORMAL, null);
            session.markOnce(ChapterSession.ActionFlag.NORMAL_BLUEY_REMOVED);
        }
        session.setBlueyForm(ChapterSession.BlueyForm.GORE);
        BlockPos stage = goreRevealStage(level, session);
        if (stage == null) {
            return;
        }
        StoryCharacterEntity gore = ensureNpc(level, session, ChapterSession.NpcRole.GORE_BLUEY, stage);
        if (gore != null) {
            if (!isFirmLandPosition(level, gore.m_20183_())) {
                moveEntity(gore, stage);
            }
            gore.m_21557_(true);
            faceEntityAt(gore, Vec3.m_82512_(home));
        }
        // These one-shots run on the first tick only. "gore.reveal.started" is stored as
        // Long.MAX_VALUE and only checked for presence, which keeps them from repeating.
        if (session.timer("gore.reveal.started").isEmpty()) {
            if (gore != null) {
                moveEntity(gore, stage);
                faceEntityAt(gore, Vec3.m_82512_(home));
                gore.playAnimation("reveal_roar");
            }
            play(level, player.m_20183_(), ModSounds.BLUEY_MALDITA_REVEAL_STINGER, SoundSource.HOSTILE, 1.2F);
            sendCinematic(player, "gore_bluey_reveal", 100);
            session.setTimer("gore.reveal.started", Long.MAX_VALUE);
            session.setTimer("gore.reveal.dialogue", tick + 30L);
        }
        if (!session.timerElapsed("gore.reveal.dialogue", tick)) {
            return;
        }
        // The state changes only once dialogue returns true. Until then this whole method runs
        // again next tick.
        if (dialogue(level, player, session, tick, GORE_REVEAL)) {
            move(session, ChapterState.GORE_REVEAL, ChapterState.BANDIT_ATTACK, tick, null);
        }
    }

    private static void tickBanditAttack(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        BlockPos home = ensureEncounterAnchor(level, session);
        if (home == null) {
            return;
        }
        BlockPos stage = goreAttackStage(level, session);
        if (stage == null) {
            return;
        }
        StoryCharacterEntity gore = ensureNpc(level, session, ChapterSession.NpcRole.GORE_BLUEY, stage);
        if (gore != null) {
            if (!isFirmLandPosition(level, gore.m_20183_())) {
                moveEntity(gore, stage);
            }
            gore.m_21557_(true);
            faceEntityAt(gore, Vec3.m_82512_(home));
        }
        StoryCharacterEntity bandit = ensureBandit(level, session);
        // Nothing in the attack is scheduled until the line of dialogue reports done.
        if (!dialogue(level, player, session, tick, BANDIT_ATTACK)) {
            return;
        }
        // Every cue is scheduled once, relative to the same start tick: scream +12, chew +72,
        // extra voice +104, chew +114, death gasp +134, finish +150. The 150 matches the
        // "eat_bandit" cinematic length. Bite offsets come from EAT_BANDIT_BITE_TICKS.
        if (session.timer("attack.finish").isEmpty()) {
            if (gore != null) {
                moveEntity(gore, stage);
                faceEntityAt(gore, Vec3.m_82512_(home));
                gore.playAnimation("eat_bandit");
            }
            if (bandit != null) {
                bandit.clearFollowTarget();
                bandit.playAnimation("attacked");
            }
            sendCinematic(player, "eat_bandit", 150);
            session.setTimer("attack.bandit.devoured_scream", tick + 12L);
            session.setTimer("attack.bite.1", tick + StoryAnimationEvents.EAT_BANDIT_BITE_TICKS[0]);
            session.setTimer("attack.chew.1", tick + 72L);
            session.setTimer("attack.bite.2", tick + StoryAnimationEvents.EAT_BANDIT_BITE_TICKS[1]);
            session.setTimer("attack.extra.voice", tick + 104L);
            session.setTimer("attack.chew.2", tick + 114L);
            session.setTimer("attack.bite.3", tick + StoryAnimationEvents.EAT_BANDIT_BITE_TICKS[2]);
            session.setTimer("attack.bandit.death_gasp", tick + 134L);
            session.setTimer("attack.finish", tick + 150L);
        }
        fireTimedAttackSound(level, session, tick, "attack.bandit.devoured_scream",
                ModSounds.BANDIT_EATEN_SCREAM_FULL, SoundSource.VOICE, 0.8F, 1.0F);
        fireTimedAttackBite(level, session, tick, "attack.bite.1", 0);
        fireTimedAttackSound(level, session, tick, "attack.chew.1",
                ModSounds.BLUEY_MALDITA_CHEW, SoundSource.HOSTILE, 0.54F, 1.0F);
        fireTimedAttackBite(level, session, tick, "attack.bite.2", 1);
        fireTimedAttackSound(level, session, tick, "attack.chew.2",
                ModSounds.BLUEY_MALDITA_CHEW, SoundSource.HOSTILE, 0.50F, 0.88F);
        fireTimedAttackBite(level, session, tick, "attack.bite.3", 2);
        fireTimedAttackSound(level, session, tick, "attack.bandit.death_gasp",
                ModSounds.BANDIT_DEATH_GASP, SoundSource.VOICE, 0.55F, 0.92F);
        // Both a missing timer and an already fired one read as Long.MAX_VALUE. Resetting it to
        // that value after playing keeps the voice to a single play.
        long extraAt = session.timer("attack.extra.voice").orElse(Long.MAX_VALUE);
        if (extraAt != Long.MAX_VALUE && tick >= extraAt) {
            Vec3 pos = attackEffectPosition(level, session, 1);
            if (pos != null) {
                level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                        DialogueCatalog.OPTIONAL_BLUEY_MALDITA_EXTRA.soundEvent(), SoundSource.VOICE, 0.78F, 1.0F);
            }
            session.setTimer("attack.extra.voice", Long.MAX_VALUE);
        }
        if (!session.timerElapsed("attack.finish", tick)) {
            return;
        }
        // The bandit is cleared from the session and the outcome is committed in the same tick the
        // cinematic ends, before the state moves to CHASE_HOME.
        spawnAttackBlood(level, session, 3, 64, attackEffectPosition(level, session, 3));
        if (bandit != null) {
            bandit.setTalking(false);
            bandit.clearFollowTarget();
            bandit.m_146870_();
        }
        session.setNpcUuid(ChapterSession.NpcRole.BANDIT, null);
        session.setRequiredEscapeRoles(List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN));
        session.setBanditOutcome(ChapterSession.BanditOutcome.DEAD);
        session.markOnce(ChapterSession.ActionFlag.BANDIT_OUTCOME_COMMITTED);
        if (gore != null) {
            gore.m_21557_(false);
            gore.playAnimation("stalk_walk");
            gore.setFollowTarget(player.m_20148_());
        }
        SCENE_LEADERS.put(session.sessionId(), player.m_20148_());
        move(session, ChapterState.BANDIT_ATTACK, ChapterState.CHASE_HOME, tick, ChapterSession.Checkpoint.GORE);
        sendCinematic(player, "run_home", 70);
    }

    private static void tickChase(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        StoryCharacterEntity waitingBingo = holdEscapeFamilyAtHome(level, session);
        // Being at home (within 12.25) is a tighter test than having Bingo nearby (within 144).
        // Only the tighter one moves the state to GORE_BREACH.
        boolean waitingAtHome = waitingBingo != null && waitingBingo.m_20280_(player) <= 12.25D;
        boolean alreadyCaptured = session.timer("gore.refuge.captured").isPresent();
        boolean bingoNearby = waitingBingo != null && waitingBingo.m_20280_(player) <= 144.0D;
        StoryCharacterEntity gore = actor(level, session, ChapterSession.NpcRole.GORE_BLUEY);
        // Near home or after capture, a missing gore is respawned at the refuge exterior.
        // Otherwise it is respawned at z - 8 from the player.
        if (gore == null) {
            if (waitingAtHome || alreadyCaptured || bingoNearby) {
                BlockPos breachStage = resolveRefugeExteriorStage(level, session, player.m_20183_());
                if (breachStage != null) {
                    gore = ensureNpc(level, session, ChapterSession.NpcRole.GORE_BLUEY, breachStage);
                }
            } else {
                gore = ensureNpc(level, session, ChapterSession.NpcRole.GORE_BLUEY, offset(player.m_20183_(), 0, 0, -8));
            }
        }
        if (waitingAtHome) {
            if (gore != null) {
                captureGoreForRefugePatrol(level, session, gore, tick);
            }
            if (move(session, ChapterState.CHASE_HOME, ChapterState.GORE_BREACH, tick, ChapterSession.Checkpoint.HOME_RETURN)) {
                sendCinematic(player, "gore_breach", 90);
            }
            // Returns even when move reports no change, so nothing below runs while the player
            // waits at home.
            return;
        }
        if (gore == null) {
            return;
        }
        // Once captured, gore stays on refuge patrol and never returns to chasing in this state.
        if (alreadyCaptured || bingoNearby) {
            captureGoreForRefugePatrol(level, session, gore, tick);
            return;
        }
        gore.m_21557_(false);
        gore.setFollowTarget(player.m_20148_());
        tickChaseScream(level, session, gore, tick);
        // The hit lands 12 ticks after the swipe starts. It re-checks reach with a wider 16 than
        // the 9 used to start the swipe.
        if (session.timerElapsed("chase.hit", tick)) {
            session.clearTimer("chase.hit");
            if (gore.m_20280_(player) <= 16.0D && gore.canReachForSwipe(player)) {
                play(level, player.m_20183_(), ModSounds.BLUEY_MALDITA_SWIPE_HIT, SoundSource.HOSTILE, 0.85F);
                // The damage never leaves the player below 2 health. At 10 health it deals 4, at 5
                // it deals 3, and at 2 or less it deals nothing.
                float damage = Math.min(4.0F, Math.max(0.0F, player.m_21223_() - 2.0F));
                if (damage > 0.0F) {
                    player.m_6469_(level.m_269111_().m_269333_(gore), damage);
                }
                // Knockback still applies when the damage is zero.
                player.m_147240_(0.75D, gore.m_20185_() - player.m_20185_(), gore.m_20189_() - player.m_20189_());
            }
        }
        fireTimedSound(level, session, tick, "chase.whoosh", gore.m_20183_(), ModSounds.BLUEY_MALDITA_SWIPE_WHOOSH);
        if (session.timerElapsed("chase.swipe.finish", tick)) {
            session.clearTimer("chase.swipe.finish");
            gore.playAnimation("stalk_walk");
        }
        // 34 is passed as the cooldown, which is longer than the 25-tick swipe, so a new swipe is
        // not scheduled over one still in progress.
        if (gore.m_20280_(player) <= 9.0D && gore.canReachForSwipe(player)
                && cooldown(session, "chase.swipe.cooldown", tick, 34L)) {
            gore.playAnimation("swipe");
            session.setTimer("chase.whoosh", tick + 9L);
            session.setTimer("chase.hit", tick + 12L);
            session.setTimer("chase.swipe.finish", tick + 25L);
        }
    }

    private static void captureGoreForRefugePatrol(ServerLevel level, ChapterSession session, StoryCharacterEntity gore, long tick) {
        // Pending chase timers are cleared so a scheduled hit or whoosh cannot fire after capture.
        clearTimers(session, CHASE_ACTION_TIMER_KEYS);
        if (!session.timer("gore.refuge.captured").isPresent()) {
            if (gore.hasFollowTarget()) {
                gore.clearFollowTarget();
            } else {
                gore.m_21573_().m_26573_();
            }
            session.setTimer("gore.refuge.captured", Long.MAX_VALUE);
            BlockPos exteriorStage = resolveRefugeExteriorStage(level, session, gore.m_20183_());
            // With no exterior stage, this returns before setting a breach anchor or ticking the
            // patrol. The captured marker is already set, so later calls take the other branch.
            if (exteriorStage == null) {
                gore.m_21573_().m_26573_();
                gore.playAnimation("sprint");
                return;
            }
            session.setBreachAnchor(exteriorStage);
        } else if (gore.hasFollowTarget()) {
            gore.clearFollowTarget();
        }
        gore.m_21557_(false);
        // Replaying only on change keeps the sprint animation from restarting every tick.
        if (!"sprint".equals(gore.getAnimationKey())) {
            gore.playAnimation("sprint");
        }
        tickGoreAroundHome(level, session, tick);
    }

    private static void tickChaseScream(ServerLevel level, ChapterSession session, StoryCharacterEntity gore, long tick) {
        String nextKey = "chase.scream.next";
        // The scream counter lives in the timer map as a long. Its parity picks the sound and the
        // pitch.
        int screamIndex = (int) session.timer("chase.scream.index").orElse(0L).longValue();
        // The first call only schedules the first scream.
        if (session.timer(nextKey).isEmpty()) {
            session.setTimer(nextKey, tick + chaseScreamDelay(session, screamIndex));
            return;
        }
        if (!session.timerElapsed(nextKey, tick)) {
            return;
        }
        RegistryObject<SoundEvent> sound = (screamIndex & 1) == 0
                ? ModSounds.BLUEY_MALDITA_CHASE_SCREAM_1
                : ModSounds.BLUEY_MALDITA_CHASE_SCREAM_2;
        level.m_6263_(null, gore.m_20185_(), gore.m_20186_() + gore.m_20206_() * 0.65D, gore.m_20189_(),
                sound.get(), SoundSource.HOSTILE, 1.2F, (screamIndex & 1) == 0 ? 1.0F : 0.94F);
        int nextIndex = screamIndex + 1;
        session.setTimer("chase.scream.index", nextIndex);
        session.setTimer(nextKey, tick + chaseScreamDelay(session, nextIndex));
    }

    // Per-session pseudo-random delay of 80 to 140 ticks between chase screams.
    private static long chaseScreamDelay(ChapterSession session, int screamIndex) {
        // floorMod keeps the remainder in 0..60 even for a negative seed, so the delay is always
        // 80..140. For example, a seed of -1 gives 60 and a delay of 140. The same session and
        // index always give the same delay.
        long seed = session.sessionId().getMostSignificantBits()
                ^ Long.rotateLeft(session.sessionId().getLeastSignificantBits(), 19)
                ^ ((long) screamIndex * -7046029254386353131L);
        return 80L + Math.floorMod(seed, 61L);
    }

    private static void tickBreach(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        BlockPos home = session.homeAnchor();
        if (home == null) {
            return;
        }
        // These timers are cleared every tick here so nothing from the chase fires during the
        // breach.
        clearTimers(session, CHASE_ACTION_TIMER_KEYS);
        clearLegacyBreachTimers(session);
        tickGoreAroundHome(level, session, tick);
        StoryCharacterEntity waitingBingo = holdEscapeFamilyAtHome(level, session);
        boolean bingoNearby = waitingBingo != null && waitingBingo.m_20280_(player) <= 49.0D;
        if (!bingoNearby) {
            return;
        }
        // While a prompt is pending, the dialogue is paused and the prompt is reopened at most
        // every 80 ticks.
        if (session.storyPromptPhase().isPending()) {
            if (cooldown(session, "refuge.prompt.reminder", tick, 80L)) {
                openStoryPrompt(player, session);
            }
            return;
        }

        ChapterSession.StoryPromptPhase previousPhase = session.storyPromptPhase();
        boolean dialogueFinished = interactiveDialogue(level, player, session, tick, REFUGE_DIALOGUE, REFUGE_PROMPTS);
        if (!dialogueFinished) {
            // When a prompt has just opened, the reminder is pushed 80 ticks ahead so it does not
            // reopen at once.
            if (!previousPhase.isPending() && session.storyPromptPhase().isPending()) {
                session.setTimer("refuge.prompt.reminder", tick + 80L);
            }
            return;
        }

        // The broken-block record is reset before digging starts.
        session.clearTunnelBrokenBlocks();
        move(session, ChapterState.GORE_BREACH, ChapterState.DIG_TUNNEL, tick, null);
    }

    private static void tickDigTunnel(ServerLevel level, ServerPlayer player, ChapterSession session, long tick) {
        tickGoreAroundHome(level, session, tick);
        beginEscapeFamilyFollowing(level, player, session);
        // Followers are set first so the shaft pull and the tunnel check see them already
        // following.
        pullEscapeFamilyIntoShaft(level, player, session, tick);
        validateTunnel(level, player, session, tick);
    }

    private static StoryCharacterEntity holdEscapeFamilyAtHome(ServerLevel level, ChapterSession session) {
        StoryCharacterEntity bingo = null;
        // Bingo takes slot -2 and Muffin takes slot 2.
        int slot = -2;
        for (ChapterSession.NpcRole role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN)) {
            BlockPos waitingPosition = refugeWaitingPosition(level, session, slot);
            StoryCharacterEntity npc = ensureNpc(level, session, role, waitingPosition);
            if (npc != null) {
                npc.setStoryDoorsAllowed(false);
                npc.m_21557_(false);
                npc.clearFollowTarget();
                // Only NPCs more than 9 from their spot on the m_20238_ scale are moved back, so
                // small drift is left alone.
                if (waitingPosition != null && npc.m_20238_(Vec3.m_82512_(waitingPosition)) > 9.0D) {
                    moveEntity(npc, waitingPosition);
                }
                if (role == ChapterSession.NpcRole.BINGO) {
                    bingo = npc;
                }
            }
            slot += 4;
        }
        // Only Bingo is returned. The result is null when Bingo is missing, even if Muffin exists.
        return bingo;
    }

    private static BlockPos refugeWaitingPosition(ServerLevel level, ChapterSession session, int slot) {
        BlockPos target = nearHome(session, slot, 1);
        // Falls back to the raw spot when no safe standing place is found within 4.
        BlockPos opening = findSafeStandingNear(level, target, 4);
        return opening != null ? opening : target;
    }

    private static boolean isPlayerNearRefugeBingo(ServerPlayer player, ChapterSession session) {
        StoryCharacterEntity bingo = actor(player.m_284548_(), session, ChapterSession.NpcRole.BINGO);
        return bingo != null && bingo.m_20280_(player) <= 49.0D;
    }

    private static void beginEscapeFamilyFollowing(ServerLevel level, ServerPlayer player, ChapterSession session) {
        if (session.timer("escape.family.following").isEmpty()) {
            session.setTimer("escape.family.following", Long.MAX_VALUE);
        }
        int slot = -2;
        for (ChapterSession.NpcRole role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN)) {
            // Uses the same slots as holdEscapeFamilyAtHome, so a respawned follower appears at
            // its waiting spot.
            StoryCharacterEntity npc = ensureNpc(level, session, role, refugeWaitingPosition(level, session, slot));
            if (npc != null) {
                npc.setStoryDoorsAllowed(true);
                npc.m_21557_(false);
                npc.setFollowTarget(player.m_20148_());
            }
            slot += 4;
        }
    }
}
