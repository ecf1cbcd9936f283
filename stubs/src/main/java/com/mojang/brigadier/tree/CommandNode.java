// Stand-in for Brigadier's command tree node: a literal word (no type), a typed argument, or the root.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private final SuggestionProvider<S> provider;
    private final Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement,
                       SuggestionProvider<S> provider) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
        this.provider = provider;
    }

    public String getName() { return name; }
    public Command<S> getCommand() { return command; }
    public Collection<CommandNode<S>> getChildren() { return Collections.unmodifiableCollection(children.values()); }
    public boolean canUse(S source) { return requirement.test(source); }

    /** Adds a child, replacing one of the same name, and returns it. */
    public CommandNode<S> addChild(CommandNode<S> node) {
        // Brigadier's addChild merges into a same-named child and keeps its children, but this one
        // discards the old node.
        children.put(node.name, node);
        return node;
    }

    /** Consumes this node's text; an argument's value goes into args under its name. */
    public void parse(StringReader reader, Map<String, Object> args) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (type != null) {
            args.put(name, type.parse(reader));
        } else if (!reader.readUnquotedString().equals(name)) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Unknown command at position " + start);
        }
    }

    /** A literal offers itself if it starts with the typed text; an argument asks its provider. */
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (type == null) {
            String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
            return (name.toLowerCase(Locale.ROOT).startsWith(typed) ? builder.suggest(name) : builder).buildFuture();
        }
        try {
            return provider == null ? Suggestions.empty() : provider.getSuggestions(context, builder);
        } catch (CommandSyntaxException e) {
            return Suggestions.empty();
        }
    }
}
