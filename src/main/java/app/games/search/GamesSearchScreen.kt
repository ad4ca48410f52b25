/*
 * Shows the game search screen: a query field with a back button, and below it one content area
 * chosen from the view model's state. GamesSearchRoute gets GamesSearchViewModel from Koin,
 * collects its state and wires the callbacks. GamesSearchScreen holds no state of its own: it
 * renders the state and reports query edits, game taps and back presses. Opening a game records it
 * through RecordRecentGame inside the view model's launch.
 */
package app.games.search

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.GameCard
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import org.koin.androidx.compose.koinViewModel

/** The GamesSearch route: a query field over the results, or over the recent or featured games. */
@Composable
fun GamesSearchRoute() {
    val viewModel = koinViewModel<GamesSearchViewModel>()
    val state by viewModel.states.collectAsState()
    // Null when no dispatcher owner is provided; back taps then do nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    GamesSearchScreen(
        state = state,
        onQueryChanged = viewModel::onQueryChanged,
        onOpenGame = { game -> viewModel.launch { RecordRecentGame(viewModel, game).record() } },
        onBack = { backDispatcher?.onBackPressed() },
    )
}

@Composable
fun GamesSearchScreen(
    state: GamesSearchState,
    onQueryChanged: (String) -> Unit,
    onOpenGame: (Game) -> Unit,
    onBack: () -> Unit,
) {
    // Remembered so the same requester stays attached to the text field across recompositions.
    val focusRequester = remember { FocusRequester() }
    if (state.forceOpenKeyboard) {
        // Keyed on Unit, the request runs once while the flag stays set; if the flag clears and is
        // set again, the effect re-enters composition and focuses the field again.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = state.query,
            onValueChange = onQueryChanged,
            leadingIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            placeholder = { Text(stringResource(R.string.search_games_hint)) },
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .focusRequester(focusRequester)
                .testTag("search_query"),
        )
        // Copied to a local so the null checks below smart-cast it to a list.
        val games = state.games
        // Branch order decides the view: loading beats an error, an error beats results, and
        // results show only for a non-blank query. For example, query "a" with an empty list shows
        // the empty message, while a query of only spaces with any list falls through to the
        // featured section.
        when {
            state.isLoading -> CircularProgressIndicator(Modifier.padding(16.dp))
            state.error != null -> Text(stringResource(R.string.search_games_error), Modifier.padding(16.dp))
            state.query.isNotBlank() && games != null && games.isEmpty() ->
                Text(stringResource(R.string.search_games_empty), Modifier.padding(16.dp))
            state.query.isNotBlank() && games != null -> GamesColumn(games, onOpenGame)
            // Reached only with a blank query or with no results yet.
            state.showFeaturedSkeleton -> CircularProgressIndicator(Modifier.padding(16.dp))
            else -> Column {
                Text(
                    stringResource(state.titleResId),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
                GamesColumn(state.visibleFeaturedGames, onOpenGame)
            }
        }
    }
}

@Composable
private fun GamesColumn(games: List<Game>, onOpenGame: (Game) -> Unit) {
    LazyColumn {
        // Game ids are the item keys, so they must be unique within one list, since LazyColumn
        // rejects a duplicate key. The two flags tell GameCard whether the item is first or last.
        itemsIndexed(games, key = { _, game -> game.id }) { index, game ->
            GameCard(game, onOpenGame, index == 0, index == games.lastIndex, Modifier)
        }
    }
}
