// Stand-in for Brigadier's SuggestionsBuilder: collects completions for the text from start to the end.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.remaining = input.substring(start);
    }

    /** The partly typed text of the argument being completed. */
    public String getRemaining() { return remaining; }

    public SuggestionsBuilder suggest(String text) {
        // Brigadier's drops suggestions equal to the typed remainder.
        if (result.stream().noneMatch(s -> s.getText().equals(text))) result.add(new Suggestion(text));
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(result));
    }
}
