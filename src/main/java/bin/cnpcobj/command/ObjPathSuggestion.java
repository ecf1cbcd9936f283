/*
 * Supplies tab completion for the path arguments of the model, mtl and texture subcommands, with
 * one shared provider per file suffix. Each request filters the candidates that ObjAssetIndex
 * returns for that suffix with a case-insensitive substring test against the typed text.
 */
package bin.cnpcobj.command;

import bin.cnpcobj.model.ObjAssetIndex;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;

/**
 * 给 OBJ/MTL/PNG 参数按子字符串（不区分大小写）匹配提供补全提示，候选来自 {@link ObjAssetIndex}。
 */
public final class ObjPathSuggestion implements SuggestionProvider<CommandSourceStack> {

    /**
     * The constructor is private, so these three instances are the only providers. The suffix
     * selects which index list is offered.
     */
    public static final SuggestionProvider<CommandSourceStack> OBJ = new ObjPathSuggestion(".obj");
    public static final SuggestionProvider<CommandSourceStack> MTL = new ObjPathSuggestion(".mtl");
    public static final SuggestionProvider<CommandSourceStack> PNG = new ObjPathSuggestion(".png");

    private final String suffix;

    private ObjPathSuggestion(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public CompletableFuture<Suggestions> getSuggestions(CommandContext<CommandSourceStack> ctx,
                                                         SuggestionsBuilder builder) {
        // Locale.ROOT keeps lowercasing independent of the default locale. Matching is by
        // substring, not prefix, so typed "Sword" matches "items/iron_sword.obj".
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String path : ObjAssetIndex.get(suffix)) {
            // Empty input suggests every candidate.
            if (typed.isEmpty() || path.toLowerCase(Locale.ROOT).contains(typed)) {
                builder.suggest(path);
            }
        }
        // No asynchronous work is done here. The returned future already holds the suggestions
        // added above.
        return builder.buildFuture();
    }
}
