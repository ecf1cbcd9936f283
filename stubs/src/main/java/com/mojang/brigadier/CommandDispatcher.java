// Stand-in for Brigadier's CommandDispatcher: holds the command tree, runs input and completes it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

    /** One reading of the input: the node reached, its arguments, where it stopped and why. */
    private record Parse<S>(CommandNode<S> node, Map<String, Object> args, int end, CommandSyntaxException error) {
        int score() {
            return end * 4 + (error != null ? 0 : node.getCommand() != null ? 2 : 1);
        }
    }

    public CommandNode<S> getRoot() { return root; }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        return root.addChild(command.build());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> p = walk(root, new StringReader(input), source, new HashMap<>(), null);
        if (p.end < input.length()) {
            throw p.error != null ? p.error : new CommandSyntaxException("Unexpected trailing text at position " + p.end);
        }
        if (p.node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command at position " + p.end);
        }
        return p.node.getCommand().run(new CommandContext<>(source, input, p.args));
    }

    /**
     * Brigadier's getCompletionSuggestions takes parse results, not raw input and a source.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        SuggestionsBuilder all = new SuggestionsBuilder(input, input.length());
        walk(root, new StringReader(input), source, new HashMap<>(), all);
        return all.buildFuture();
    }

    /**
     * Tries each child of parent the source may enter, from the cursor on, and returns the reading
     * that gets furthest. When completing (all != null), a child not followed by a space is the one
     * being typed: it is asked for suggestions on the text from where it starts.
     */
    private Parse<S> walk(CommandNode<S> parent, StringReader reader, S source, Map<String, Object> args,
                          SuggestionsBuilder all) {
        int start = reader.getCursor();
        Parse<S> best = null;
        // Every usable child is tried and the furthest reading kept. Brigadier tries only a
        // literal whose name matches the word, when one does.
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> a = new HashMap<>(args);
            boolean descend = false;
            Parse<S> p;
            try {
                child.parse(reader, a);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected a space at position " + reader.getCursor());
                }
                // Executing, a lone trailing space is leftover; completing, it starts the next word.
                descend = all == null ? reader.canRead(2) && !child.getChildren().isEmpty() : reader.canRead();
                if (descend) reader.skip();
                p = descend ? walk(child, reader, source, a, all) : new Parse<>(child, a, reader.getCursor(), null);
            } catch (CommandSyntaxException e) {
                p = new Parse<>(parent, args, start, e);
            }
            if (all != null && !descend) {
                SuggestionsBuilder builder = new SuggestionsBuilder(reader.getString(), start);
                child.listSuggestions(new CommandContext<>(source, reader.getString(), args), builder)
                        .join().getList().forEach(s -> all.suggest(s.getText()));
            }
            if (best == null || p.score() > best.score()) best = p;
        }
        return best != null ? best
                : new Parse<>(parent, args, start, new CommandSyntaxException("Unknown command at position " + start));
    }
}
