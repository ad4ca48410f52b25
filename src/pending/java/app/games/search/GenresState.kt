package app.games.search

import app.base.UiState
import app.games3.GenreInfo

/**
 * Defaults to the fixed GenreInfo.allGenres list, so no loading flag is needed.
 */
data class GenresState(
    val genres: List<GenreInfo> = GenreInfo.allGenres
) : UiState {

    override fun toString(): String = "State(genres=$genres)"
}
