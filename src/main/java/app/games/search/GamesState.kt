package app.games.search

import app.base.UiState
import app.games3.GamesCollection
import cz.bramenex.prilazo.feature.games.model.Game

/** What the Games tab shows: the home sections of the catalog and the free-to-play games. */
data class GamesState(
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val featuredGames: List<Game> = emptyList(),
    val upcomingGames: List<Game> = emptyList(),
    val releasedGames: List<Game> = emptyList(),
    val revealsGames: List<Game> = emptyList(),
    val recentHits: List<Game> = emptyList(),
    val weeklyPicks: List<Game> = emptyList(),
    val gamesCollections: List<GamesCollection> = emptyList(),
    val freeToPlayGames: List<Game> = emptyList(),
) : UiState
