package app.games.search

import app.base.UiState
import app.games3.GenreInfo

/**
 * Defaults to the fixed GenreInfo list, so no loading flag is needed.
 */
data class GenresState(
    val genres: List<GenreInfo> = GenreInfo.entries
) : UiState {

    override fun toString(): String = "State(genres=$genres)"
}
