/*
 * Immutable UI state that pairs a title with picked files, printed as State.
 */
package app.scan

import app.ui.UiState

data class ScreenState(val title: String, val files: List<PickedFile>) : UiState {
    override fun toString(): String = "State(title=$title, files=$files)"
}
