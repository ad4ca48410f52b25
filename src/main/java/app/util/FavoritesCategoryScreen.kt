/*
 * Wraps the shared list scaffold for top-level screens, keeps a saveable scroll position per
 * games-list layout, and draws the favourites category route. The category screen takes its view
 * model from Koin, routes its one-off events through HandleViewModelEvents and redraws from the
 * collected state. Back and game taps are handed to the view model.
 */
package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.favorites.titleRes
import app.navigation.Navigation
import app.navigation.Navigation.ActionButton
import app.ui.viewmodel.HandleViewModelEvents
import coil.compose.AsyncImage
import gamelist.GameListLayout
import org.koin.androidx.compose.koinViewModel
import state2.FlowHolder
import state2.onDismiss
import state2.onOpenGame
import state2.uiState

/** A top-level screen: [title] in the bar, with [backAction] when it has one. */
@Composable
fun TopLevelScreen(title: String, backAction: Navigation?, content: @Composable () -> Unit) {
    ListScaffoldForText(content = title, navigation = backAction, definition = content)
}

/** The scroll position of a games list laid out as [layout]. */
@Composable
fun rememberGameListLayout(layout: GameListLayout): LazyListState = rememberSaveable(layout, saver = LazyListState.Saver) { LazyListState() }

/** The FavoritesCategory route: the games of the category the Favorites screen opened (FlowHolder). */
@Composable
fun FavoritesCategoryScreen() {
    val viewModel = koinViewModel<FlowHolder>()
    HandleViewModelEvents(viewModel)
    val state by viewModel.uiState.collectAsState()
    // Nothing is drawn until the state names a category; with none, the composable returns before
    // building the scaffold.
    val category = state.category ?: return
    // The title comes from the category's string resource, so it follows the device language.
    ListScaffoldForText(content = stringResource(category.titleRes), navigation = ActionButton(viewModel::onDismiss)) {
        // An empty games list shows the shared favourites empty state instead of an empty column.
        if (state.games.isEmpty()) {
            FavoritesEmptyState()
        } else {
            LazyColumn {
                // Keying rows by game id lets Compose keep each row's state when the list changes
                // order. Ids must be unique within the list, because LazyColumn throws on
                // duplicate keys.
                items(state.games, key = { it.id }) { game ->
                    ListItem(
                        headlineContent = { Text(game.name) },
                        leadingContent = { AsyncImage(model = game.coverUrl, contentDescription = null, modifier = Modifier.size(48.dp)) },
                        modifier = Modifier.clickable { viewModel.onOpenGame(game) },
                    )
                }
            }
        }
    }
}
