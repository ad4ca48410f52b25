/*
 * UI state for the event list; hashCode combines both fields as isLoading hash times 31 plus the
 * list's hash.
 */
package state

import app.state.GamesEvent
import app.viewmodel.UiState

// ---------- State Data Classes ----------
data class EventsState(
    val events: List<GamesEvent>,
    val isLoading: Boolean
) : UiState {
    override fun hashCode(): Int = isLoading.hashCode() * 31 + events.hashCode()

    override fun toString(): String = "State(isLoading=$isLoading, events=$events)"
}
