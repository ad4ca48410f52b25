/*
 * Builds the games list screen from GamesFilterViewModel. The screen has a title row with a back
 * button and, for genre and game-mode lists only, a filter button. Below it, the paging refresh
 * state picks a spinner, an error text or the game cards. Two effects tie the pager to the filter:
 * on first composition the stored filter is read again, and whenever forceRefresh turns true the
 * paging data is refreshed and the flag is cleared.
 */
package games

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.painterResource
import app.games.search.GamesFilterViewModel
import app.util.GameCard
import app.games3.GameGenreList
import app.games3.GameModeList
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.R
import org.koin.androidx.compose.koinViewModel

/** The GamesList route: the paged games of the list set in ClientState (a genre, a game mode, trending...). */
@Composable
fun GamesListRoute() {
    // Koin supplies the view model for this route, so the same instance survives recomposition.
    val viewModel = koinViewModel<GamesFilterViewModel>()
    val state by viewModel.states.collectAsState()
    val games = viewModel.games.collectAsLazyPagingItems()
    // Back goes through the dispatcher so it behaves like system back; with no dispatcher owner
    // the button does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(state.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            // Genre and game-mode lists are requested with the filter stored for their category.
            if (state.type is GameModeList || state.type is GameGenreList) {
                IconButton(onClick = viewModel::onOpenFilter) {
                    Icon(painterResource(R.drawable.ic_filter), contentDescription = stringResource(R.string.deals_filter))
                }
            }
        }
        // Back from the filter screen: the stored filter is read again, and a changed one forces a refresh.
        LaunchedEffect(Unit) { viewModel.applyTypeFilter() }
        // The effect reruns whenever forceRefresh changes. onConsumeForceRefresh resets the flag
        // after the refresh, so the next true triggers another one.
        LaunchedEffect(state.forceRefresh) {
            if (state.forceRefresh) {
                games.refresh()
                viewModel.onConsumeForceRefresh()
            }
        }
        // Only the refresh load state picks the branch, so an append that is still loading or has
        // failed does not replace the list.
        when (games.loadState.refresh) {
            is LoadState.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is LoadState.Error -> Text(stringResource(R.string.games_list_error), Modifier.padding(16.dp))
            else -> LazyColumn {
                // Items are read by index, which lets paging load more as rows come into view, and
                // a null placeholder draws nothing. The first and last flags let GameCard shape
                // the ends of the list.
                items(games.itemCount) { index ->
                    (games[index] as Game?)?.let { game ->
                        GameCard(game, viewModel::onOpenGame, index == 0, index == games.itemCount - 1, Modifier)
                    }
                }
            }
        }
    }
}
