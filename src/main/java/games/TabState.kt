package games

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.games.search.GamesListState

/** The view model of the Switch 2 lists (upcoming and released tabs). */
typealias GamesViewModel = app.games.search.LoaderState

/** One tab of the Switch 2 lists: its title and the games list it shows. */
class TabState(@StringRes private val titleRes: Int, list: GamesListState) {
    val title: String @Composable get() = stringResource(titleRes)
    val games = list.games
    val isLoading = list.isLoading
    val isError = list.isError
}
