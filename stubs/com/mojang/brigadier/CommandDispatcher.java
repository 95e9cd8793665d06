// Stand-in for Brigadier's CommandDispatcher: a tree of literal and argument nodes; parses a command line and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** Adds the literal's tree under the root (merging with a literal of the same name). */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        // If the name already exists, returns the merged node in the tree; Brigadier returns the
        // newly built one.
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    /** Parses the line (no leading slash) against the nodes the source may use and runs the command reached. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = parse(root, reader, source, arguments);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) {
                throw new CommandSyntaxException(UNKNOWN_COMMAND, reader.getString(), reader.getCursor());
            }
            return node;
        }
        CommandSyntaxException firstError = null;
        int start = reader.getCursor();
        // All usable children are tried; Brigadier tries only the literal named by the next word,
        // else the arguments, so a failing literal there never falls back to them.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                if (!child.parse(reader, childArguments)) {
                    reader.setCursor(start);
                    continue;
                }
                if (reader.canRead()) {
                    if (reader.peek() != ' ') {
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader.getString(), reader.getCursor());
                    }
                    reader.skip();
                }
                CommandNode<S> reached = parse(child, reader, source, childArguments);
                arguments.clear();
                arguments.putAll(childArguments);
                return reached;
            } catch (CommandSyntaxException e) {
                if (firstError == null) {
                    firstError = e;
                }
                reader.setCursor(start);
            }
        }
        if (firstError != null) {
            throw firstError;
        }
        throw new CommandSyntaxException(node == root ? UNKNOWN_COMMAND : "Incorrect argument for command", reader.getString(), start);
    }
}
