/*
 * Checks the chapter's saved data in three ways. A session written to NBT bytes and read back
 * keeps its state, trail, NPC ids, flags and timers. A saved tag holding several sessions loads as
 * a single session, the one further along, carrying every owner as a member, and the loaded data
 * is marked dirty. create replaces any earlier session, and remove leaves the store empty. The
 * first test writes with m_7176_ to a byte stream and reads with CompoundTag.read, so the
 * comparison passes through the real binary encoding.
 */
package com.zenvitix.modbluey.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvitix.modbluey.quest.ChapterSession.ActionFlag;
import com.zenvitix.modbluey.quest.ChapterSession.NpcRole;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ChapterSavedDataTest {
    private static final ResourceLocation OVERWORLD = new ResourceLocation("minecraft", "overworld");
    private final UUID owner = UUID.randomUUID();

    /** A session written to disk and read back keeps what it holds. */
    @Test
    void sessionSurvivesSaveAndLoad() throws Exception {
        ChapterSavedData data = ChapterSavedData.get(new MinecraftServer().m_129783_());
        ChapterSession session = data.create(owner, OVERWORLD, 40L);
        session.transition(ChapterState.NOT_STARTED, ChapterState.GUEST_BEDS, 120L, ChapterSession.Checkpoint.ACCEPTED);
        session.setHome(OVERWORLD, new BlockPos(-5, 64, 300), new BlockPos(-4, 64, 301), null);
        session.addGuestBed(new BlockPos(1, 64, -2));
        // One trail point lies at z 33,000,000 and x -20,000, so the round trip must keep large
        // and negative coordinates exactly.
        session.setTrail(List.of(new BlockPos(10, 63, 10), new BlockPos(-20_000, 70, 33_000_000)), List.of(new BlockPos(9, 63, 9)));
        session.setNextTrailIndex(1);
        session.setNpcUuid(NpcRole.BINGO, UUID.randomUUID());
        session.markOnce(ActionFlag.FLASHLIGHT_GIVEN);
        session.setTimer("dialogue.next", 900L);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // m_7176_ fills the empty tag with every session, and write serializes it to raw bytes.
        data.m_7176_(new CompoundTag()).write(new DataOutputStream(bytes));
        CompoundTag read = CompoundTag.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        ChapterSession loaded = ChapterSavedData.load(read).globalSession().orElseThrow();

        // Comparing the string form of both save() tags checks every saved field at once; the
        // asserts below check single getters.
        assertEquals(session.save().toString(), loaded.save().toString());
        assertEquals(ChapterState.GUEST_BEDS, loaded.state());
        assertEquals(session.trail(), loaded.trail());
        assertEquals(1, loaded.nextTrailIndex());
        assertEquals(session.npcUuid(NpcRole.BINGO), loaded.npcUuid(NpcRole.BINGO));
        assertTrue(loaded.hasFlag(ActionFlag.FLASHLIGHT_GIVEN));
        // A timer set to 900 must still count as elapsed at time 900 after loading.
        assertTrue(loaded.timerElapsed("dialogue.next", 900L));
    }

    @Test
    void severalSavedSessionsFoldIntoTheFurthest() {
        UUID otherOwner = UUID.randomUUID();
        // Both sessions start NOT_STARTED at time 0; only ahead moves on, to FIND_BANDIT, so it is
        // the one load keeps.
        ChapterSession behind = new ChapterSession(UUID.randomUUID(), owner, OVERWORLD, 0L);
        ChapterSession ahead = new ChapterSession(UUID.randomUUID(), otherOwner, OVERWORLD, 0L);
        ahead.transition(ChapterState.NOT_STARTED, ChapterState.FIND_BANDIT, 10L);
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        list.add(behind.save());
        list.add(ahead.save());
        // load reads the sessions from this list under the Sessions key.
        tag.m_128365_("Sessions", list);

        ChapterSavedData data = ChapterSavedData.load(tag);

        assertEquals(1, data.sessions().size());
        ChapterSession kept = data.sessions().iterator().next();
        assertEquals(ahead.sessionId(), kept.sessionId());
        // The kept session's members are the union of both saved owners, not just its own.
        assertEquals(Set.of(owner, otherOwner), kept.members());
        assertTrue(data.m_77764_(), "an older data version is marked dirty");
    }

    @Test
    void createReplacesAndRemoveLeavesNone() {
        // A fresh ChapterSavedData holds no session; the second create replaces the first and
        // keeps the first owner among its members.
        ChapterSavedData data = new ChapterSavedData();
        ChapterSession first = data.create(owner, OVERWORLD, 0L);
        UUID newcomer = UUID.randomUUID();
        ChapterSession second = data.create(newcomer, OVERWORLD, 5L);

        assertSame(second, data.globalSession().orElseThrow());
        assertTrue(second.members().containsAll(Set.of(owner, newcomer)));
        // The replaced session can no longer be found by its id.
        assertFalse(data.find(first.sessionId()).isPresent());
        assertTrue(data.remove(second.sessionId()));
        assertTrue(data.globalSession().isEmpty());
        // remove reports true only while the id is present, so a second call on the same id
        // returns false.
        assertFalse(data.remove(second.sessionId()));
    }
}
