/*
 * Holds the immutable state of the games search screen and derives display values from it. The
 * derived values sit in the class body, so each copy() recomputes them. equals, hashCode, copy and
 * the custom toString cover only the eight constructor fields.
 */
package app.games.search

import app.state.UiState
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import app.error.ErrorInfo
import cz.bramenex.prilazo.R

data class GamesSearchState(
    val forceOpenKeyboard: Boolean,
    val isLoading: Boolean,
    val error: ErrorInfo?,
    val query: String,
    val games: List<Game>?,
    val recentSearchedGames: List<Game>,
    val isFeaturedGamesLoading: Boolean,
    val featuredGames: List<Game>,
) : UiState {
    /**
     * True only when no recent games exist and featured games are still loading.
     */
    val showFeaturedSkeleton: Boolean = recentSearchedGames.isEmpty() && isFeaturedGamesLoading

    val visibleFeaturedGames: List<Game> =
        recentSearchedGames.takeIf { it.isNotEmpty() } ?: featuredGames

    /**
     * Example: non-empty visible list with query "  " gives true. Any non-blank query gives false.
     */
    val isSearchEnabled: Boolean =
        (visibleFeaturedGames.isNotEmpty() || showFeaturedSkeleton) && query.isBlank()

    val titleResId: Int = if (recentSearchedGames.isNotEmpty()) {
        R.string.title_recently_viewed
    } else {
        R.string.title_featured_games
    }

    /**
     * Non-empty search results take priority. A null or empty games list falls through to the
     * recent check, then to featured.
     */
    val clickSource: AnalyticsEvent.GamesSearch = when {
        games?.isNotEmpty() == true -> AnalyticsEvent.GamesSearch.CLICK_SEARCHED_GAME
        recentSearchedGames.isNotEmpty() -> AnalyticsEvent.GamesSearch.CLICK_RECENT_SEARCHED_GAME
        else -> AnalyticsEvent.GamesSearch.CLICK_FEATURED_GAME
    }

    override fun toString(): String =
        "State(forceOpenKeyboard=$forceOpenKeyboard, isLoading=$isLoading, error=$error, query=$query, " +
            "games=$games, recentSearchedGames=$recentSearchedGames, " +
            "isFeaturedGamesLoading=$isFeaturedGamesLoading, featuredGames=$featuredGames)"
}
