/*
 * Holds a single URL as screen state.
 */
package app.games.search

import base.UiState

data class WebPageState(
    val url: String
) : UiState {
    override fun toString(): String = "State(url=$url)"
}
