/*
 * Exercises the /bluey event command through the scripted game: the list subcommand prints one
 * chat line per event and returns their count of 20, a numbered event stages its part of the
 * chapter, numbers outside 1 to 20 are rejected by the argument's bounds, and a source at
 * permission level 0 gets a result of 0.
 */
package com.zenvitix.modbluey.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class BlueyRecordingCommandsTest {
    /** The list, staging an event, the argument's bounds and the permission. */
    @Test
    void eventCommand() {
        Game game = Game.inChapterOne();
        String list = game.play("/bluey event list");
        assertEquals(20, list.lines().filter(line -> line.startsWith("[chat] /bluey event ")).count(), list);
        assertTrue(list.contains("[result] 20"), list);

        String staged = game.play("/bluey event 3", "tick 2", "status");
        assertTrue(staged.contains("[chat] Evento 3 cargado"), staged);
        assertTrue(staged.contains("[bingo_intro]"), staged);

        // The integer argument's bounds reject 0 and 21 with the parser's message, before the
        // command body runs.
        assertTrue(game.play("/bluey event 0").contains("Integer must not be less than 1, found 0"));
        assertTrue(game.play("/bluey event 21").contains("Integer must not be more than 20, found 21"));

        MinecraftServer server = game.minecraft().server();
        ServerPlayer guest = new ServerPlayer(server, server.m_129783_(), UUID.randomUUID(), "Guest");
        // performPrefixedCommand returns the command's result: 0 for the guest at permission level
        // 0, and 20, the list's count, for the same guest at level 2.
        assertEquals(0, server.getCommands().performPrefixedCommand(new CommandSourceStack(guest, server, 0), "/bluey event list"));
        assertEquals(20, server.getCommands().performPrefixedCommand(new CommandSourceStack(guest, server, 2), "/bluey event list"));
    }
}
