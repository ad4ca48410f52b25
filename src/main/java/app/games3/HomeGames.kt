package app.games3

import cz.bramenex.prilazo.feature.games.model.Game

/** The sections of the Games tab, as one games/games_data answer gives them. */
data class HomeGames(
    val featuredGames: List<Game>,
    val upcomingGames: List<Game>,
    val releasedGames: List<Game>,
    val revealsGames: List<Game>,
    val recentHits: List<Game>,
    val weeklyPicks: List<Game>,
    val gamesCollections: List<GamesCollection>,
)
