// Stand-in for the game's SharedSuggestionProvider.
package net.minecraft.commands;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    /**
     * Offers the values that start with what is typed, ignoring case.
     */
    static CompletableFuture<List<String>> suggest(Iterable<String> values, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String value : values) {
            // This stub matches only at the start of each value, whereas the game's version also
            // matches after each underscore, so "spawn" would also match "wither_spawn".
            if (value.toLowerCase(Locale.ROOT).startsWith(typed)) {
                builder.suggest(value);
            }
        }
        return builder.buildFuture();
    }

    static CompletableFuture<List<String>> suggest(String[] values, SuggestionsBuilder builder) {
        return suggest(Arrays.asList(values), builder);
    }

    static CompletableFuture<List<String>> m_82970_(Iterable<String> values, SuggestionsBuilder builder) {
        return suggest(values, builder);
    }

    static CompletableFuture<List<String>> m_82967_(String[] values, SuggestionsBuilder builder) {
        return suggest(values, builder);
    }
}
