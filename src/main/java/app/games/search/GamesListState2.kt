/*
 * Holds everything the games home screen draws: load and refresh flags, an optional error, the
 * game sections, favorites and events. Every field has a default, so GamesListState2() is the
 * loading state that GamesViewModel starts from.
 */
package app.games.search

import errors.ErrorInfo
import base.UiState
import config.FeatureFlags
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GamesCollection

data class GamesListState2(
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = true,
    val error: ErrorInfo? = null,
    val featuredGames: List<Game> = emptyList(),
    val favorites: List<Any> = emptyList(),
    val upcomingGames: List<Game> = emptyList(),
    val releasedGames: List<Game> = emptyList(),
    val revealsGames: List<Game> = emptyList(),
    val recentHits: List<Game> = emptyList(),
    val weeklyPicks: List<Game> = emptyList(),
    val gamesCollections: List<GamesCollection> = emptyList(),
    val isAfterTransfer: Boolean = false,
    val hasFavorites: Boolean = FeatureFlags.featureB(),
    val events: List<Any> = emptyList(),
    val initialFeaturedGameIndex: Int = 0
) : UiState {
    val hasFeaturedGames = featuredGames.isNotEmpty()
    /**
     * Only featured, upcoming and released games count, so a state holding just reveals, hits,
     * picks or collections still reads as having no games here.
     */
    val hasAnyGames = featuredGames.isNotEmpty() || upcomingGames.isNotEmpty() || releasedGames.isNotEmpty()
    /**
     * True when favorites are enabled but the list is empty, for example hasFavorites true with
     * zero entries.
     */
    val showFavoritesEmpty = hasFavorites && favorites.isEmpty()

    override fun toString(): String =
        "State(isRefreshing=$isRefreshing, isLoading=$isLoading, error=$error, featuredGames=$featuredGames, " +
            "favorites=$favorites, upcomingGames=$upcomingGames, releasedGames=$releasedGames, " +
            "revealsGames=$revealsGames, recentHits=$recentHits, weeklyPicks=$weeklyPicks, " +
            "gamesCollections=$gamesCollections, isAfterTransfer=$isAfterTransfer, hasFavorites=$hasFavorites, " +
            "events=$events, initialFeaturedGameIndex=$initialFeaturedGameIndex)"
}
