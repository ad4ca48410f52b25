/*
 * Immutable UI state holding a loading flag and an optional event, both defaulted.
 */
package state

import app.state.GamesEvent
import app.viewmodel.UiState

data class EventState(
    val isLoading: Boolean = false,
    val event: GamesEvent? = null
) : UiState {
    override fun toString(): String = "State(isLoading=$isLoading, event=$event)"
}
