/*
 * Shows a titled game list with a back button, filled from GamesListViewModel. Before the view
 * model is obtained, the route copies a list sent by a widget through ListNavigation into
 * ClientState.settings, at most once per list object, and keeps the last one it copied in a
 * file-level variable. The screen shows a spinner while loading, an error text only when loading
 * failed and no games are at hand, and otherwise the games, with release dates when the state asks
 * for them.
 */
package app.games.search

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deeplink.ListNavigation
import app.games2.ClientState
import app.ui.viewmodel.HandleViewModelEvents
import app.util.GameCard
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Process-wide; holds the last widget list copied into ClientState. It is compared by identity, so
 * an equal but new list object is still applied.
 */
private var takenWidgetList: Any? = null

/**
 * The GamesSimpleList route. A list sent from a widget (ListNavigation) becomes the list the view
 * model opens with; otherwise the list set in ClientState by the screen that opened this one.
 */
@Composable
fun GamesSimpleListRoute() {
    val clientState = koinInject<ClientState>()
    val listNavigation = koinInject<ListNavigation>()
    // Runs once per ListNavigation instance, and before koinViewModel below, so the settings are
    // already in ClientState when the view model is obtained.
    remember(listNavigation) {
        // A widget's list is taken once; later openings show the list their screen set.
        listNavigation.list.value?.takeIf { it !== takenWidgetList }?.let {
            takenWidgetList = it
            clientState.settings = it
        }
    }
    val viewModel = koinViewModel<GamesListViewModel>()
    HandleViewModelEvents(viewModel)
    val state by viewModel.states.collectAsState()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    GamesSimpleListScreen(
        state = state,
        onOpenGame = { game -> viewModel.launch { viewModel.screenNavigator.navigateToGame(game) } },
        onBack = { backDispatcher?.onBackPressed() },
    )
}

@Composable
fun GamesSimpleListScreen(state: GamesSimpleListState, onOpenGame: (Game) -> Unit, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(state.title, style = MaterialTheme.typography.titleLarge)
        }
        when {
            state.isLoading -> CircularProgressIndicator(Modifier.padding(16.dp))
            // A failed load that still has games keeps showing them.
            state.isError && state.games.isEmpty() ->
                Text(stringResource(R.string.games_list_error), Modifier.padding(16.dp))
            else -> LazyColumn {
                // Keys are game ids, which must be unique within the list.
                itemsIndexed(state.games, key = { _, game -> game.id }) { index, game ->
                    GameCard(game, onOpenGame, index == 0, index == state.games.lastIndex, Modifier, showReleaseDate = state.showReleaseDate)
                }
            }
        }
    }
}
