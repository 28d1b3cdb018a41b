package ru.ralvadex.russianarmyweapons.Storage;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Keeps the recent search queries that the search box suggests.
 */
public class MySuggestionProvider extends SearchRecentSuggestionsProvider {

    /**
     * Must match the provider authority in the manifest and the values given to
     * SearchRecentSuggestions.
     */
    public static final String AUTHORITY = "ru.ralvadex.russianarmyweapons.Storage.MySuggestionProvider";
    public static final int MODE = DATABASE_MODE_QUERIES;

    public MySuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
