/*
 * Screens for a tabbed games list. SwitchTwoGamesScreen gets GamesViewModel from Koin, collects
 * its state and passes it, with the view model's handlers, to GamesContent. GamesContent draws a
 * tab row and the selected tab's list inside ListScaffoldForText. GamesTabContent shows either
 * that tab's games or an error screen whose retry triggers a refresh, and tab selection flows back
 * through onSelectTab to the view model.
 */
package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.navigation.Navigation.ActionButton
import app.ui.viewmodel.HandleViewModelEvents
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import games.GamesViewModel
import games.TabState
import app.games.search.TabsState
import org.koin.androidx.compose.koinViewModel
import style.ItemSize
import ui.ErrorScreen

@Composable
fun GamesTab(title: String, index: Int, selected: Boolean, onSelectTab: (Int) -> Unit) {
    Tab(
        selected = selected,
        onClick = { onSelectTab(index) },
        text = { Text(text = title, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal) }
    )
}

@Composable
fun SwitchTwoGamesScreen() {
    val viewModel = koinViewModel<GamesViewModel>()
    // Events from the view model are handled here, and state updates recompose the screen through
    // collectAsState.
    HandleViewModelEvents(viewModel)
    val state by viewModel.states.collectAsState()
    GamesContent(
        state = state,
        onBack = viewModel::onGoBack,
        onSelectTab = viewModel::onSelectTab,
        onOpenGame = viewModel::onOpenGame,
        onRefresh = viewModel::onRefresh
    )
}

@Composable
fun GamesContent(state: TabsState, onBack: () -> Unit, onSelectTab: (Int) -> Unit, onOpenGame: (Game) -> Unit, onRefresh: () -> Unit) {
    // Both list states live here, above the tab switch, so a tab keeps its scroll position when
    // the user switches away and back.
    val firstListState = rememberLazyListState()
    val secondListState = rememberLazyListState()
    ListScaffoldForText(
        content = stringResource(id = R.string.games_list_title),
        navigation = ActionButton { onBack() },
        definition = {
            Column {
                TabRow(selectedTabIndex = state.selectedTab) {
                    state.tabs.forEachIndexed { index, tab ->
                        GamesTab(tab.title, index, index == state.selectedTab, onSelectTab)
                    }
                }
                // Tab 0 uses the first state and every other index shares the second; only tab 0
                // is drawn compact.
                val listState = if (state.selectedTab == 0) firstListState else secondListState
                // selectedTab must be a valid index into tabs.
                GamesTabContent(state.tabs[state.selectedTab], listState, state.selectedTab == 0, onOpenGame, onRefresh)
            }
        }
    )
}

@Composable
fun GamesTabContent(tab: TabState, listState: LazyListState, compact: Boolean, onOpenGame: (Game) -> Unit, onRefresh: () -> Unit) {
    val itemStyle = rememberItemStyle(ItemSize.Default)
    // An error replaces the list entirely; otherwise the games are listed, with user scrolling off
    // while the tab is loading.
    if (!tab.isError) {
        LazyColumn(state = listState, userScrollEnabled = !tab.isLoading) {
            items(tab.games) { game ->
                GameRow(game = game, style = itemStyle, compact = compact, onClick = onOpenGame)
            }
        }
    } else {
        ErrorScreen(onRefresh, Modifier.fillMaxSize())
    }
}
