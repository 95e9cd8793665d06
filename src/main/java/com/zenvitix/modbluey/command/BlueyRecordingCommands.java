/*
 * Adds a chat command tree under the "bluey" root with an "event" branch. The "list" sub-branch
 * prints every recording event with its number and name. The numbered sub-branch asks
 * ChapterManager to move the calling player to the chosen event. One access check on the root
 * guards every node beneath it, which is why both handlers can cast the source entity straight to
 * ServerPlayer.
 */
package com.zenvitix.modbluey.command;

import com.zenvitix.modbluey.quest.ChapterManager;
import com.zenvitix.modbluey.quest.RecordingEvent;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class BlueyRecordingCommands {
    private BlueyRecordingCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Called with the server's dispatcher. The requirement sits on the root node, so players
        // who fail it cannot reach either sub-branch.
        dispatcher.register(Commands.m_82127_("bluey")
                // Players only: permission level 2 or the singleplayer owner
                .requires(source -> source.m_81373_() instanceof ServerPlayer player
                        && (source.m_6761_(2) || source.m_81377_().m_7779_(player.m_36316_())))
                .then(Commands.m_82127_("event")
                        .then(Commands.m_82127_("list")
                                .executes(BlueyRecordingCommands::list))
                        .then(Commands.m_82129_("number", IntegerArgumentType.integer(1, RecordingEvent.count()))
                                .suggests((context, builder) -> SharedSuggestionProvider.m_82981_(
                                        Arrays.stream(RecordingEvent.values()).map(event -> Integer.toString(event.number())), builder))
                                .executes(BlueyRecordingCommands::jump))));
    }

    /**
     * Sends a header line, then one line per event in values() order, pairing the typed command in
     * aqua with the display name in white.
     */
    private static int list(CommandContext<CommandSourceStack> context) {
        // The cast relies on the root requirement, which admits only ServerPlayer sources.
        ServerPlayer player = (ServerPlayer) context.getSource().m_81373_();
        player.m_213846_(Component.m_237113_("Eventos de grabación de MOD BLUEY:")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
        for (RecordingEvent event : RecordingEvent.values()) {
            player.m_213846_(Component.m_237113_("/bluey event " + event.number() + " ")
                    .m_130940_(ChatFormatting.AQUA)
                    .m_7220_(Component.m_237113_("— " + event.displayName())
                            .m_130940_(ChatFormatting.WHITE)));
        }
        // The command result is the number of events listed; with twenty events it returns 20.
        return RecordingEvent.count();
    }

    /**
     * Returns 1 with a green message carrying the event's number and name when the jump succeeds,
     * and 0 with a red message when ChapterManager reports failure.
     */
    private static int jump(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = (ServerPlayer) context.getSource().m_81373_();
        // The number is already within range, but orElseThrow still throws if byNumber finds no
        // event for it, which ends the command with an exception rather than the red message.
        RecordingEvent event = RecordingEvent.byNumber(IntegerArgumentType.getInteger(context, "number")).orElseThrow();
        // The red message is sent only when jumpToRecordingEvent returns false, and no event
        // details are included in it.
        if (!ChapterManager.jumpToRecordingEvent(player, event)) {
            player.m_213846_(Component.m_237115_("commands.mod_bluey.event.failed")
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }
        player.m_213846_(Component.m_237110_("commands.mod_bluey.event.loaded", event.number(), event.displayName())
                .m_130940_(ChatFormatting.GREEN));
        return 1;
    }
}
