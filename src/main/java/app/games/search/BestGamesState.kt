/*
 * Holds loading and error flags, the nullable BestGames result and a show-more flag as immutable
 * UI state.
 */
package app.games.search

import app.base.UiState
import app.games3.BestGames

data class BestGamesState(
    val isLoading: Boolean,
    val isError: Boolean,
    val bestGames: BestGames?,
    val showMore: Boolean
) : UiState {

    override fun toString(): String =
        "State(isLoading=$isLoading, isError=$isError, bestGames=$bestGames, showMore=$showMore)"
}
