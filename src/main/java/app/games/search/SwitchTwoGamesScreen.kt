package app.games.search

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import org.koin.androidx.compose.koinViewModel

/** The SwitchTwoGames route: Switch 2 games in two tabs, upcoming and released. */
@Composable
fun SwitchTwoGamesRoute() {
    val viewModel = koinViewModel<LoaderState>()
    val state by viewModel.states.collectAsState()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    SwitchTwoGamesScreen(
        state = state,
        onTabSelected = { tab ->
            viewModel.state = viewModel.state.copy(selectedTab = tab)
            // A tab is fetched the first time it is shown.
            val list = if (tab == 0) viewModel.state.upcomingGames else viewModel.state.releasedGames
            if (list.isLoading) viewModel.loadTabs()
        },
        onOpenGame = { game -> viewModel.launch { viewModel.source.navigateToGame(game) } },
        onBack = { backDispatcher?.onBackPressed() },
    )
}

@Composable
fun SwitchTwoGamesScreen(
    state: TabsState,
    onTabSelected: (Int) -> Unit,
    onOpenGame: (Game) -> Unit,
    onBack: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(stringResource(R.string.switch_two_games), style = MaterialTheme.typography.titleLarge)
        }
        TabRow(selectedTabIndex = state.selectedTab) {
            Tab(selected = state.selectedTab == 0, onClick = { onTabSelected(0) }, text = { Text(stringResource(R.string.switch_two_upcoming)) })
            Tab(selected = state.selectedTab == 1, onClick = { onTabSelected(1) }, text = { Text(stringResource(R.string.switch_two_released)) })
        }
        val list = if (state.selectedTab == 0) state.upcomingGames else state.releasedGames
        when {
            list.isLoading -> CircularProgressIndicator(Modifier.padding(16.dp))
            list.isError -> Text(stringResource(R.string.games_list_error), Modifier.padding(16.dp))
            else -> LazyColumn {
                items(list.games, key = { it.id }) { game ->
                    Text(
                        game.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onOpenGame(game) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
            }
        }
    }
}
