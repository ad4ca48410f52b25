/*
 * UI state for event-detail loading: a loading flag, an optional error and an optional detail,
 * printed by toString in that order.
 */
package state

import app.error.ErrorInfo
import app.state.GamesEventDetail
import app.viewmodel.UiState

// ---------- Load State ----------
data class LoadState(
    val isLoading: Boolean,
    val error: ErrorInfo?,
    val eventDetail: GamesEventDetail?
) : UiState {
    override fun toString(): String = "State(isLoading=$isLoading, error=$error, eventDetail=$eventDetail)"
}
