/*
 * Holds the state of one games list, which by default starts loading with no games and no error.
 */
package app.games.search

import app.base.UiState
import cz.bramenex.prilazo.feature.games.model.Game

data class GamesListState(
    val games: List<Game> = emptyList(),
    val isLoading: Boolean = true,
    val isError: Boolean = false
) : UiState {

    override fun toString(): String =
        "GamesList(games=$games, isLoading=$isLoading, isError=$isError)"
}
