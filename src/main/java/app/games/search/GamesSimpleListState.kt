/*
 * Holds the simple list's title, games, optional requested ids, whether release dates show, and
 * its loading and error flags.
 */
package app.games.search

import app.base.UiState
import cz.bramenex.prilazo.feature.games.model.Game

data class GamesSimpleListState(
    val title: String,
    val games: List<Game>,
    val gameIds: List<*>?,
    val showReleaseDate: Boolean,
    val isLoading: Boolean,
    val isError: Boolean
) : UiState {

    override fun toString(): String =
        "State(title=$title, games=$games, gameIds=$gameIds, showReleaseDate=$showReleaseDate, isLoading=$isLoading, isError=$isError)"
}
