// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S>> commands = new ArrayList<>();

    public void register(ArgumentBuilder<S> command) {
        commands.add(command);
    }

    /**
     * Parses the line through the tree, one space between parts, and runs the deepest node reached.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = step(commands, reader, source, arguments);
        while (reader.canRead()) {
            reader.skip();
            node = step(node.getArguments(), reader, source, arguments);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /**
     * Offers what may stand in the last part of the line, after the parts that parse.
     */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S>> children = commands;
        int start = 0;
        try {
            for (ArgumentBuilder<S> node = step(children, reader, source, arguments); reader.canRead();
                    node = step(children, reader, source, arguments)) {
                reader.skip();
                start = reader.getCursor();
                children = node.getArguments();
            }
        } catch (CommandSyntaxException e) {
            // The part at start does not parse yet; what may stand there is offered all the same.
        }
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S> child : children) {
            if (child.canUse(source)) {
                result.addAll(child.listSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(input, start)));
            }
        }
        return result;
    }

    private ArgumentBuilder<S> step(List<ArgumentBuilder<S>> children, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
        // The first usable child that parses wins and is never revisited, so child order settles
        // ambiguity; Brigadier parses every matching branch and keeps the best.
        for (ArgumentBuilder<S> child : children) {
            if (!child.canUse(source)) {
                continue;
            }
            try {
                Object value = child.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                }
                arguments.put(child.getName(), value);
                return child;
            } catch (CommandSyntaxException e) {
                error = e;
                reader.setCursor(start);
            }
        }
        throw error;
    }
}
