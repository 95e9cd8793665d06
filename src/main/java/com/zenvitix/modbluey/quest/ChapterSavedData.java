/*
 * Keeps the chapter's story progress as a single shared session in the world's saved data. Reads
 * and writes go through get(), which always resolves to the overworld's storage. Several sessions
 * can arrive from an older save or a replacement. Both consolidateLegacySessions and replaceGlobal
 * collapse the map to one session and carry every owner and member of the dropped sessions into
 * the survivor. Each stored session gets a hook back to this object's dirty marker, so changes
 * made on a session also schedule a save.
 */
package com.zenvitix.modbluey.quest;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class ChapterSavedData extends SavedData {
    public static final String DATA_NAME = "bluey_chapter_one";

    private static final int DATA_VERSION = 2;
    /**
     * Used with max(), so the winner has the furthest ChapterState by ordinal, then the higher
     * revision, then the later entered tick, and finally the larger UUID string as a tie-break.
     * For example, a session at GUEST_BEDS (ordinal 7) beats one at SAFE_HOME (ordinal 1) whatever
     * their ticks are. Reordering the ChapterState constants changes which session wins.
     */
    private static final Comparator<ChapterSession> GLOBAL_SESSION_ORDER =
            Comparator.comparingInt((ChapterSession session) -> session.state().ordinal())
                    .thenComparingInt(ChapterSession::stateRevision)
                    .thenComparingLong(ChapterSession::stateEnteredTick)
                    .thenComparing(session -> session.sessionId().toString());

    /**
     * Insertion-ordered so that save output follows the order sessions were added; after
     * consolidation it normally holds at most one entry.
     */
    private final Map<UUID, ChapterSession> sessions = new LinkedHashMap<>();

    // Always stored in the overworld's data storage so every dimension shares one chapter.
    public static ChapterSavedData get(ServerLevel level) {
        ServerLevel overworld = Objects.requireNonNull(level.m_7654_().m_129783_(), "overworld");
        return overworld.m_8895_()
                .m_164861_(ChapterSavedData::load, ChapterSavedData::new, DATA_NAME);
    }

    /**
     * Rebuilds the sessions from the Sessions list of compound tags (NBT type 10), then
     * consolidates them, so a save holding several sessions loads as one.
     */
    public static ChapterSavedData load(CompoundTag tag) {
        ChapterSavedData data = new ChapterSavedData();
        int version = tag.m_128451_("DataVersion");
        ListTag list = tag.m_128437_("Sessions", 10);
        for (int index = 0; index < list.size(); index++) {
            ChapterSession session = ChapterSession.load(list.m_128728_(index));
            // The hook is attached before the session is stored, so edits made during
            // consolidation already mark this data dirty.
            data.attach(session);
            data.sessions.put(session.sessionId(), session);
        }
        data.consolidateLegacySessions();
        // A missing DataVersion reads as 0, so legacy saves are marked dirty here and written back
        // in the current format.
        if (version < DATA_VERSION) {
            data.m_77762_();
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("DataVersion", DATA_VERSION);
        ListTag list = new ListTag();
        this.sessions.values().forEach(session -> list.add(session.save()));
        tag.m_128365_("Sessions", list);
        return tag;
    }

    /**
     * Creating a session does not add a second one. It replaces whatever exists, and all previous
     * owners and members move into the new session.
     */
    public ChapterSession create(UUID ownerId, ResourceLocation dimensionId, long gameTime) {
        ChapterSession session = new ChapterSession(UUID.randomUUID(), ownerId, dimensionId, gameTime);
        return replaceGlobal(session);
    }

    public void put(ChapterSession session) {
        replaceGlobal(session);
    }

    public Optional<ChapterSession> find(UUID sessionId) {
        return Optional.ofNullable(this.sessions.get(sessionId));
    }

    /**
     * Ignores any per-player session and always returns the global one, adding the player as a
     * member as a side effect. It is empty only when no session exists at all.
     */
    public Optional<ChapterSession> findForPlayer(UUID playerId) {
        Objects.requireNonNull(playerId, "playerId");
        return this.globalSession().map(session -> {
            session.addMember(playerId);
            return session;
        });
    }

    /**
     * Not a pure getter: it runs consolidation, which can drop extra sessions and mark the data
     * dirty.
     */
    public Optional<ChapterSession> globalSession() {
        return consolidateLegacySessions();
    }

    public ChapterSession getOrCreateGlobal(
            UUID ownerId,
            ResourceLocation dimensionId,
            long gameTime) {
        Objects.requireNonNull(ownerId, "ownerId");
        Objects.requireNonNull(dimensionId, "dimensionId");
        Optional<ChapterSession> existing = this.globalSession();
        if (existing.isPresent()) {
            existing.get().addMember(ownerId);
            return existing.get();
        }
        ChapterSession session = new ChapterSession(UUID.randomUUID(), ownerId, dimensionId, gameTime);
        return replaceGlobal(session);
    }

    /**
     * Gathers every owner and member from all current sessions plus the replacement, then leaves
     * the replacement as the only entry. This way no player loses membership when a session is
     * swapped out.
     */
    public ChapterSession replaceGlobal(ChapterSession session) {
        Objects.requireNonNull(session, "replacement");
        Set<UUID> playerIds = new LinkedHashSet<>();
        for (ChapterSession existing : this.sessions.values()) {
            playerIds.add(existing.ownerId());
            playerIds.addAll(existing.members());
        }
        playerIds.add(session.ownerId());
        playerIds.addAll(session.members());

        // The clear must come after the player IDs are collected, because the loop above reads the
        // sessions being discarded.
        this.sessions.clear();
        this.attach(session);
        this.sessions.put(session.sessionId(), session);
        playerIds.forEach(session::addMember);
        this.m_77762_();
        return session;
    }

    /**
     * Picks the survivor with GLOBAL_SESSION_ORDER and merges all players into it. It marks the
     * data dirty only when sessions were dropped or when some addMember call reports a change. An
     * empty map returns empty and leaves the dirty state unchanged.
     */
    public Optional<ChapterSession> consolidateLegacySessions() {
        Optional<ChapterSession> selected = this.sessions.values().stream().max(GLOBAL_SESSION_ORDER);
        if (selected.isEmpty()) {
            return Optional.empty();
        }
        ChapterSession survivor = selected.get();
        Set<UUID> playerIds = new LinkedHashSet<>();
        for (ChapterSession session : this.sessions.values()) {
            playerIds.add(session.ownerId());
            playerIds.addAll(session.members());
        }

        boolean changed = this.sessions.size() != 1 || this.sessions.get(survivor.sessionId()) != survivor;
        if (changed) {
            this.sessions.clear();
            this.sessions.put(survivor.sessionId(), survivor);
        }
        // The hook is re-attached even when nothing changed, so a survivor that was loaded or put
        // directly still reports its edits.
        this.attach(survivor);
        for (UUID playerId : playerIds) {
            changed |= survivor.addMember(playerId);
        }
        if (changed) {
            this.m_77762_();
        }
        return Optional.of(survivor);
    }

    public Collection<ChapterSession> sessions() {
        return Collections.unmodifiableCollection(this.sessions.values());
    }

    /**
     * Removes the entry without consolidating or moving its players anywhere; the data is marked
     * dirty only if something was actually removed.
     */
    public boolean remove(UUID sessionId) {
        boolean removed = this.sessions.remove(sessionId) != null;
        if (removed) {
            this.m_77762_();
        }
        return removed;
    }

    private void attach(ChapterSession session) {
        session.attachDirtyHook(this::m_77762_);
    }
}
