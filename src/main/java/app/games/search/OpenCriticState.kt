/*
 * Holds a loading flag and a nullable review source for a game as UI state.
 */
package app.games.search

import app.base.UiState
import app.games3.GameReviewSource

data class OpenCriticState(
    val isLoading: Boolean,
    val openCritic: GameReviewSource?
) : UiState {

    override fun toString(): String = "State(isLoading=$isLoading, openCritic=$openCritic)"
}
