package com.zenvitix.modbluey.quest;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.network.CinematicPacket;
import com.zenvitix.modbluey.network.ModNetwork;
import com.zenvitix.modbluey.registry.ModEntities;
import com.zenvitix.modbluey.sound.DialogueLine;
import com.zenvitix.modbluey.sound.ModSounds;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

/**
 * Runs the late chapter states (escort, wait for dawn, emerge, aftermath, complete), the dialogue
 * sequencing and the story NPC placement. Timers stored in the session carry the state between
 * ticks.
 */
public final class ChapterManager {
	private static final Direction[] TRAIL_DIRECTIONS = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

	/**
	 * advanceTicks is how long to wait before the next step may start. It is independent of the
	 * line's own duration.
	 */
	private record DialogueStep(DialogueLine line, int advanceTicks) {
	}

	/**
	 * Staging runs before the state change, so the session stays in fromState when the NPCs cannot
	 * be placed and the caller retries on a later tick. The timer at now + 1 makes the first
	 * muffled threat play on the next tick instead of the 120-tick default.
	 */
	private static boolean enterWaitDawn(ServerLevel level, ServerPlayer player, ChapterSession session, ChapterState fromState, long now) {
		if (!stageEscapeFamilyBelow(level, player, session, true)) return false;
		if (!move(session, fromState, ChapterState.WAIT_DAWN, now, ChapterSession.Checkpoint.ESCAPED)) return false;
		stopTrackedAmbient(player, session);
		session.setTimer("tunnel.threat.next", now + 1L);
		setRecordingDayTime(level, 23_000L);
		sendCinematic(player, "wait_for_dawn", 80);
		return true;
	}

	/**
	 * Runs in three passes: choose a distinct destination for each role, make sure each NPC
	 * exists, then pin them. Returns false on the first failure, and NPCs handled before that
	 * point stay where they were moved.
	 */
	private static boolean stageEscapeFamilyBelow(ServerLevel level, ServerPlayer player, ChapterSession session, boolean prepareNichesFallback) {
		BlockPos tunnelCenter = session.homeAnchor();
		if (tunnelCenter == null) return false;
		List<ChapterSession.NpcRole> roles = List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN);
		Set<BlockPos> reserved = new HashSet<>();
		// The player's cell is reserved so no NPC is placed inside the player.
		reserved.add(player.m_20183_());
		Map<ChapterSession.NpcRole, BlockPos> destinations = new EnumMap<>(ChapterSession.NpcRole.class);
		int xOffset = -1;
		for (var role : roles) {
			StoryCharacterEntity npc = actor(level, session, role);
			// An NPC already standing in a qualifying cell keeps that cell, unless an earlier role
			// has already claimed it.
			BlockPos destination = npc != null && isEscapeFamilyMemberBelow(level, player, tunnelCenter, npc.m_20183_()) && !reserved.contains(npc.m_20183_()) ? npc.m_20183_().m_7949_() : null;
			if (destination == null) {
				// xOffset runs -1 then +1, so the two roles search around cells on either side of
				// the player.
				destination = findTunnelStandingNear(level, player.m_20183_().m_7918_(xOffset, 0, 1), 3, reserved);
				// This fallback changes blocks. tickDawn passes false, so periodic restaging never
				// digs.
				if (destination == null && prepareNichesFallback) destination = prepareEscapeRecoveryNiche(level, player.m_20183_(), reserved);
			}
			if (destination == null) return false;
			reserved.add(destination);
			destinations.put(role, destination);
			xOffset += 2;
		}
		Map<ChapterSession.NpcRole, StoryCharacterEntity> npcs = new EnumMap<>(ChapterSession.NpcRole.class);
		for (var role : roles) {
			StoryCharacterEntity npc = ensureNpc(level, session, role, destinations.get(role));
			if (npc == null) return false;
			npcs.put(role, npc);
		}
		for (var role : roles) {
			StoryCharacterEntity npc = npcs.get(role);
			BlockPos destination = destinations.get(role);
			// The NPC is only teleported when it no longer qualifies or has drifted more than 1.0
			// from its destination.
			if (!isEscapeFamilyMemberBelow(level, player, tunnelCenter, npc.m_20183_()) || npc.m_20183_().m_123331_(destination) > 1.0D) moveEntity(npc, destination);
			npc.clearFollowTarget();
			npc.m_20256_(Vec3.f_82478_);
			npc.f_19789_ = 0.0F;
			npc.m_21557_(false);
			npc.playAnimation("idle");
			// The check is repeated after moving, because the destination itself can stop
			// qualifying.
			if (!isEscapeFamilyMemberBelow(level, player, tunnelCenter, npc.m_20183_())) return false;
		}
		return true;
	}

	/**
	 * Qualifies when the cell is traversable, lies at least 6 below the tunnel anchor and is
	 * within 100.0 (squared) of the player. The escort trigger requires the player to be 8 below.
	 */
	private static boolean isEscapeFamilyMemberBelow(ServerLevel level, ServerPlayer player, BlockPos tunnelCenter, BlockPos npcPos) {
		return isTunnelCellTraversable(level, npcPos) && tunnelCenter.m_123342_() - npcPos.m_123342_() >= 6 && npcPos.m_123331_(player.m_20183_()) <= 100.0D;
	}

	// Clears a two-block-high standing spot next to the given position as a last resort.
	private static BlockPos prepareEscapeRecoveryNiche(ServerLevel level, BlockPos around, Set<BlockPos> reserved) {
		// Tries the sides in the order north, east, south, west. Blocks cleared on a side that
		// then fails the traversable check stay cleared.
		for (Direction direction : TRAIL_DIRECTIONS) {
			BlockPos anchor = around.m_121945_(direction);
			if (reserved.contains(anchor) || !canPrepareEscapeNiche(level, anchor)) continue;
			for (BlockPos cell : List.of(anchor, anchor.m_7494_())) {
				if (!level.m_8055_(cell).m_60795_()) level.m_7731_(cell, Blocks.f_50016_.m_49966_(), 3);
			}
			if (isTunnelCellTraversable(level, anchor)) return anchor.m_7949_();
		}
		return null;
	}

	private static boolean canPrepareEscapeNiche(ServerLevel level, BlockPos anchor) {
		// Keeps both the anchor and the cell above it strictly inside the level's height limits.
		if (anchor.m_123342_() <= level.m_141937_() || anchor.m_123342_() >= level.m_151558_() - 1) return false;
		BlockPos floor = anchor.m_7495_();
		BlockState floorState = level.m_8055_(floor);
		// The floor must be a solid, fluid-free, non-hazard block with a supporting top face.
		if (floorState.m_60795_() || !floorState.m_60819_().m_76178_() || floorState.m_204336_(BlockTags.f_13035_) || isIceOrHazard(floorState) || !floorState.m_60783_(level, floor, Direction.UP)) return false;
		for (BlockPos space : List.of(anchor, anchor.m_7494_())) {
			BlockState state = level.m_8055_(space);
			// Rejects either cell the clearing step would overwrite. The final hardness test
			// applies only to non-air cells.
			if (!state.m_60819_().m_76178_() || state.m_155947_() || isIceOrHazard(state) || state.m_204336_(BlockTags.f_13070_) || state.m_60713_(Blocks.f_50752_) || state.m_60713_(Blocks.f_50142_) || state.m_60713_(Blocks.f_50257_) || state.m_60713_(Blocks.f_50258_) || state.m_60713_(Blocks.f_50446_) || !state.m_60795_() && state.m_60800_(level, space) < 0.0F) return false;
		}
		return true;
	}

	// Searches square rings of growing radius, trying the nearest heights first.
	private static BlockPos findTunnelStandingNear(ServerLevel level, BlockPos around, int radius, Set<BlockPos> reserved) {
		// A ring holds the cells where max(|x|, |z|) equals the radius, and all five heights are
		// tried before moving outward. With radius 3 that is 1 + 8 + 16 + 24 = 49 columns × 5
		// heights, at most 245 candidates.
		for (int offsetRadius = 0; offsetRadius <= radius; offsetRadius++) {
			for (int yOffset : new int[]{0, 1, -1, 2, -2}) {
				for (int x = -offsetRadius; x <= offsetRadius; x++) {
					for (int z = -offsetRadius; z <= offsetRadius; z++) {
						if (Math.max(Math.abs(x), Math.abs(z)) != offsetRadius) continue;
						BlockPos candidate = around.m_7918_(x, yOffset, z);
						if (reserved.contains(candidate) || !isTunnelCellTraversable(level, candidate)) continue;
						return candidate.m_7949_();
					}
				}
			}
		}
		return null;
	}

	private static void tickEscort(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
		BlockPos tunnelCenter = session.homeAnchor();
		// When staging fails the state is unchanged, and the check runs again next tick.
		if (tunnelCenter != null && tunnelCenter.m_123342_() - player.m_20183_().m_123342_() >= 8) {
			enterWaitDawn(level, player, session, ChapterState.ESCORT_TUNNEL, now);
			return;
		}
	}

	private static void tickDawn(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
		tickTunnelThreatSoundscape(level, session, now);
		// Re-pins the family every 40 ticks without the niche fallback.
		if (now % 40L == 0L) stageEscapeFamilyBelow(level, player, session, false);
		for (var role : session.requiredEscapeRoles()) {
			StoryCharacterEntity npc = actor(level, session, role);
			if (npc != null) npc.clearFollowTarget();
		}
		// Dawn is the first 1000 ticks of each 24000-tick day. The state must also have lasted at
		// least 100 ticks.
		boolean day = Math.floorMod(level.m_46468_(), 24_000L) < 1_000L;
		if (!day || now - session.stateEnteredTick() < 100L) return;
		if (!ensureRefugeDestroyed(level, player, session, true)) return;
		move(session, ChapterState.WAIT_DAWN, ChapterState.EMERGE, now, null);
	}

	private static boolean ensureRefugeDestroyed(ServerLevel level, ServerPlayer player, ChapterSession session, boolean playSound) {
		BlockPos local = session.homeAnchor();
		if (local == null) return false;
		// Gore removal runs on every call. The flag only stops the sound and the damage from
		// repeating.
		removeGoreAndTrail(level, session);
		if (session.hasFlag(ChapterSession.ActionFlag.DESTRUCTION_APPLIED)) return true;
		if (playSound) play(level, local, ModSounds.REFUGE_COLLAPSE, SoundSource.BLOCKS, 1.25F);
		applyRefugeDamage(level, player, session);
		session.markOnce(ChapterSession.ActionFlag.DESTRUCTION_APPLIED);
		return true;
	}

	private static void tickTunnelThreatSoundscape(ServerLevel level, ChapterSession session, long now) {
		BlockPos local = session.homeAnchor();
		if (local == null) return;
		// When the timer is unset, the first call only arms it 120 ticks ahead. Afterwards the
		// interval is 360 plus a random bonus below 161 ticks, with pitch between 0.94 and 1.02.
		if (session.timer("tunnel.threat.next").isEmpty()) {
			session.setTimer("tunnel.threat.next", now + 120L);
			return;
		}
		if (!session.timerElapsed("tunnel.threat.next", now)) return;
		level.m_6263_(null, local.m_123341_() + 0.5, local.m_123342_() + 1.0, local.m_123343_() + 0.5, ModSounds.BLUEY_MALDITA_TUNNEL_MUFFLED_THREAT.get(), SoundSource.HOSTILE, 0.68F, 0.94F + level.f_46441_.m_188501_() * 0.08F);
		session.setTimer("tunnel.threat.next", now + 360L + level.f_46441_.m_188503_(161));
	}

	private static void tickEmerge(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
		if (!ensureRefugeDestroyed(level, player, session, true)) return;
		BlockPos playerPos = player.m_20183_();
		BlockPos tunnelPos = session.homeAnchor();
		int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, playerPos.m_123341_(), playerPos.m_123343_());
		// The player counts as out when standing no lower than one block below both the anchor
		// height and the surface at their column.
		boolean escapedTunnel = tunnelPos != null && playerPos.m_123342_() >= tunnelPos.m_123342_() - 1 && playerPos.m_123342_() >= surfaceY - 1;
		if (!escapedTunnel) return;
		if (session.timer("emerge.reveal.sent").isEmpty()) {
			raidAftermathSmoke(level, tunnelPos, session.sessionId().getLeastSignificantBits());
			sendCinematic(player, "refuge_collapse", 200);
			// Long.MAX_VALUE acts as a one-time marker: the timer is present but never elapses.
			session.setTimer("emerge.reveal.sent", Long.MAX_VALUE);
		}
		removeGoreAndTrail(level, session);
		move(session, ChapterState.EMERGE, ChapterState.AFTERMATH, now, null);
	}

	private static void tickAftermath(ServerLevel level, ServerPlayer player, ChapterSession session, long now) {
		int offsetX = -2;
		for (var role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN)) {
			StoryCharacterEntity npc = ensureNpc(level, session, role, nearPlayer(player, offsetX, 2));
			// NPCs are only pulled back when more than 100.0 (squared) away from the player.
			if (npc != null && npc.m_20280_(player) > 100.0D) moveEntity(npc, ground(level, nearPlayer(player, offsetX, 2)));
			offsetX += 2;
		}
		// The aftermath lasts 400 ticks before completion.
		if (now - session.stateEnteredTick() < 400L) return;
		session.markOnce(ChapterSession.ActionFlag.REWARDS_GRANTED);
		move(session, ChapterState.AFTERMATH, ChapterState.COMPLETE, now, ChapterSession.Checkpoint.COMPLETE);
		for (var role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.MUFFIN)) {
			StoryCharacterEntity npc = actor(level, session, role);
			if (npc != null) npc.clearFollowTarget();
		}
		queueChapterCompletion(player, session);
		sendSnapshot(player, session, true);
	}

	private static void tickComplete(ServerPlayer player, ChapterSession session, long now) {
		queueChapterCompletion(player, session);
	}

	private static void queueChapterCompletion(ServerPlayer host, ChapterSession session) {
		List<ServerPlayer> players = onlineMembers(host.m_20194_(), session);
		// When no session members are online, the host still receives the cue.
		if (players.isEmpty()) players = List.of(host);
		for (ServerPlayer player : players) {
			queueChapterCompletionFor(player, session);
		}
	}

	/**
	 * The key is per player and is never cleared here. tickComplete calls this every tick, so
	 * members who come online later still get the cue exactly once.
	 */
	private static void queueChapterCompletionFor(ServerPlayer player, ChapterSession session) {
		String key = completionCueKey(player);
		if (session.timer(key).isPresent()) return;
		session.setTimer(key, Long.MAX_VALUE);
		ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CinematicPacket("chapter_complete", 100));
	}

	private static String completionCueKey(ServerPlayer player) {
		return "chapter.complete.cue." + player.m_20148_();
	}

	private static boolean dialogue(ServerLevel level, ServerPlayer player, ChapterSession session, long now, List<DialogueStep> steps) {
		// Returns true only after every step has been issued and the last step's advance time has
		// passed. An empty list returns true as soon as dialogue.next is reached.
		int index = (int) session.timer("dialogue.index").map(Long::intValue).orElse(0);
		if (now < session.timer("dialogue.next").orElse(now)) return false;
		if (index >= steps.size()) return true;
		var step = steps.get(index);
		startLine(level, player, session, now, step.line());
		session.setTimer("dialogue.index", index + 1L);
		session.setTimer("dialogue.next", now + step.advanceTicks());
		return false;
	}

	private static boolean interactiveDialogue(ServerLevel level, ServerPlayer player, ChapterSession session, long now, List<DialogueStep> steps, Map<Integer, ChapterSession.StoryPromptPhase> promptsAt) {
		if (session.storyPromptPhase().isPending()) return false;
		int index = (int) session.timer("dialogue.index").map(Long::intValue).orElse(0);
		if (now < session.timer("dialogue.next").orElse(now)) return false;
		// A prompt at an index is shown before the line at that index and is skipped once its
		// answered timer exists. An index equal to steps.size() places a prompt after the last
		// line.
		ChapterSession.StoryPromptPhase prompt = promptsAt.get(index);
		if (prompt != null && session.timer(promptAnsweredTimer(prompt)).isEmpty()) {
			// A prompt registered for another state holds the dialogue until the state matches.
			if (prompt.expectedState() != session.state()) return false;
			session.setStoryPromptPhase(prompt);
			openStoryPrompt(player, session);
			return false;
		}
		if (index >= steps.size()) return true;
		var step = steps.get(index);
		startLine(level, player, session, now, step.line());
		session.setTimer("dialogue.index", index + 1L);
		session.setTimer("dialogue.next", now + step.advanceTicks());
		return false;
	}

	private static void startLine(ServerLevel level, ServerPlayer player, ChapterSession session, long now, DialogueLine line) {
		var role = role(line.speaker());
		StoryCharacterEntity npc = actor(level, session, role);
		BlockPos soundPos = player.m_20183_();
		if (npc != null) {
			if (isNormalFamilyRole(role)) {
				if (npc.hasFollowTarget()) {
					npc.clearFollowTarget();
				} else {
					npc.m_21573_().m_26573_();
				}
				faceEntityAt(npc, player.m_20182_());
			}
			npc.setTalking(true);
			npc.playAnimation(line.animation());
			soundPos = npc.m_20183_();
			long until = now + line.durationTicks();
			// The talk timer is only ever extended, so an overlapping shorter line does not cut
			// off a longer one.
			session.setTimer(talkTimer(role), Math.max(until, session.timer(talkTimer(role)).orElse(0L)));
		}
		level.m_5594_(null, soundPos, line.soundEvent(), SoundSource.VOICE, 1.0F, 1.0F);
	}

	private static void faceTalkingFamilyAtPlayer(ServerLevel level, ServerPlayer player, ChapterSession session) {
		for (var role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.BLUEY_NORMAL, ChapterSession.NpcRole.MUFFIN)) {
			StoryCharacterEntity npc = actor(level, session, role);
			if (npc != null && npc.isTalking()) {
				faceEntityAt(npc, player.m_20182_());
			}
		}
	}

	private static boolean isNormalFamilyRole(ChapterSession.NpcRole role) {
		return role == ChapterSession.NpcRole.BINGO
			|| role == ChapterSession.NpcRole.BLUEY_NORMAL
			|| role == ChapterSession.NpcRole.MUFFIN;
	}

	private static void finishExpiredTalking(ServerLevel level, ChapterSession session, long now) {
		for (var role : ChapterSession.NpcRole.values()) {
			String key = talkTimer(role);
			if (!session.timerElapsed(key, now)) continue;
			StoryCharacterEntity npc = actor(level, session, role);
			if (npc != null) {
				npc.setTalking(false);
				// An NPC playing "attacked" keeps that animation when its talking ends.
				if (!"attacked".equals(npc.getAnimationKey())) npc.playAnimation(role == ChapterSession.NpcRole.BANDIT ? "hurt_idle" : "idle");
			}
			session.clearTimer(key);
		}
	}

	private static void restartDialogue(ChapterSession session, long now) {
		session.setTimer("dialogue.index", 0L);
		session.setTimer("dialogue.next", now);
		for (var role : ChapterSession.NpcRole.values()) session.clearTimer(talkTimer(role));
	}

	private static boolean move(ChapterSession session, ChapterState from, ChapterState to, long now, ChapterSession.Checkpoint checkpoint) {
		boolean changed = session.transition(from, to, now, checkpoint);
		if (changed) {
			session.setStoryPromptPhase(ChapterSession.StoryPromptPhase.NONE);
			// The new state's dialogue starts from step 0 on the following tick, with no prompt
			// open.
			restartDialogue(session, now + 1L);
		}
		return changed;
	}

	private static void ensureFamily(ServerLevel level, ServerPlayer player, ChapterSession session, boolean followPlayer) {
		int offsetX = -2;
		int place = 0;
		for (var role : List.of(ChapterSession.NpcRole.BINGO, ChapterSession.NpcRole.BLUEY_NORMAL, ChapterSession.NpcRole.MUFFIN)) {
			// Followers take arrival points 0 to 2 in role order. Otherwise they are placed around
			// home at x offsets -2, 0 and 2.
			StoryCharacterEntity npc = ensureNpc(level, session, role, followPlayer ? arrivalPoint(level, session, place++) : nearHome(session, offsetX, 1));
			if (npc != null && followPlayer) npc.setFollowTarget(player.m_20148_());
			offsetX += 2;
		}
		session.markOnce(ChapterSession.ActionFlag.FAMILY_SPAWNED);
	}

	private static StoryCharacterEntity ensureBandit(ServerLevel level, ChapterSession session) {
		BlockPos anchor = session.banditAnchor();
		if (anchor == null) return null;
		// A relocated anchor is saved to the session, so later ticks reuse the dry spot.
		if (!isFirmLandPosition(level, anchor)) {
			BlockPos safe = findDryGroundNear(level, anchor, anchor.m_123342_(), 24, null, 0.0D, new HashMap<>());
			if (safe == null) return null;
			anchor = safe;
			session.setBanditAnchor(anchor);
		}
		StoryCharacterEntity bandit = ensureNpc(level, session, ChapterSession.NpcRole.BANDIT, anchor);
		if (bandit != null) {
			// The bandit is snapped back when off firm land or more than 4.0 (squared) from its
			// anchor.
			if (!isFirmLandPosition(level, bandit.m_20183_()) || bandit.m_20183_().m_123331_(anchor) > 4.0D) moveEntity(bandit, anchor);
			bandit.m_21557_(true);
			bandit.clearFollowTarget();
			if (!bandit.isTalking() && !"hurt_idle".equals(bandit.getAnimationKey()) && !"attacked".equals(bandit.getAnimationKey())) bandit.playAnimation("hurt_idle");
		}
		return bandit;
	}

	/**
	 * Lookup order: the tracked live entity, then a matching entity within 32 blocks, which is
	 * re-adopted, then a fresh spawn. A null anchor falls back to a level-provided position.
	 */
	private static StoryCharacterEntity ensureNpc(ServerLevel level, ChapterSession session, ChapterSession.NpcRole role, BlockPos anchor) {
		StoryCharacterEntity existing = actor(level, session, role);
		if (existing != null && existing.m_6084_()) return existing;
		BlockPos spawnAt = anchor == null ? level.m_220360_() : anchor;
		BlockPos at = isTunnelCellTraversable(level, spawnAt) ? spawnAt.m_7949_() : ground(level, spawnAt);
		if (at == null) return null;
		AABB box = new AABB(at).m_82400_(32.0D);
		List<StoryCharacterEntity> matches = level.m_6443_(StoryCharacterEntity.class, box, e -> belongsTo(e, session, role));
		if (!matches.isEmpty()) {
			StoryCharacterEntity found = matches.get(0);
			session.setNpcUuid(role, found.m_20148_());
			return found;
		}
		var spawned = ModEntities.STORY_CHARACTER.get().m_20615_(level);
		if (spawned == null) return null;
		spawned.setKind(kind(role));
		spawned.setStoryOwned(true);
		spawned.getPersistentData().m_128362_("BlueyStorySession", session.sessionId());
		spawned.getPersistentData().m_128359_("BlueyStoryRole", role.name());
		moveEntity(spawned, at);
		// When the level refuses the entity, the session keeps its previous UUID.
		if (!level.m_7967_(spawned)) return null;
		session.setNpcUuid(role, spawned.m_20148_());
		if (role == ChapterSession.NpcRole.BINGO) session.markOnce(ChapterSession.ActionFlag.BINGO_SPAWNED);
		return spawned;
	}

	/**
	 * Returns null when no UUID is stored, the entity is not found, or it is not a live
	 * StoryCharacterEntity.
	 */
	private static StoryCharacterEntity actor(ServerLevel level, ChapterSession session, ChapterSession.NpcRole role) {
		UUID id = session.npcUuid(role).orElse(null);
		if (id == null) return null;
		Entity entity = level.m_8791_(id);
		return entity instanceof StoryCharacterEntity npc && npc.m_6084_() ? npc : null;
	}

}
