/*
 * Holds the onboarding game list and whether loading is still in progress.
 */
package app.onboarding

import base.UiState

internal data class GamesState(
    val games: List<Any>,
    val isLoading: Boolean
) : UiState {

    /**
     * Combines both fields, with isLoading weighted by 31.
     */
    override fun hashCode(): Int = isLoading.hashCode() * 31 + games.hashCode()

    override fun toString(): String = "State(isLoading=$isLoading, games=$games)"
}
