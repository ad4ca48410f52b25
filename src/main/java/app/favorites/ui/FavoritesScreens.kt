package app.favorites.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.favorites.FavoriteAction
import app.favorites.titleRes
import coil.compose.AsyncImage
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import org.koin.androidx.compose.koinViewModel

// The first commit's favourites screens (app.util.GamesScreen with favorites.FavoritesContent and
// favoritesheet.FavoriteCategoryBottomSheet) are only decompiled; these draw the same state with
// Material 3 parts.

/** Favorites: every category with the number of its games; a tap opens the category. */
@Composable
fun FavoritesRoute() {
    val vm: FavoritesViewModel = koinViewModel()
    val state by vm.stateFlow.collectAsState()
    FavoritesScaffold(stringResource(R.string.favorites_title)) { padding ->
        if (state.categories.values.all { it.isEmpty() }) {
            FavoritesEmpty(padding)
        } else {
            LazyColumn(contentPadding = padding) {
                items(FavoriteAction.entries) { category ->
                    val count = state.categories[category].orEmpty().size
                    ListItem(
                        headlineContent = { Text(stringResource(category.titleRes)) },
                        supportingContent = { Text(pluralStringResource(R.plurals.favorites_game_count, count, count)) },
                        modifier = Modifier.clickable { vm.onOpenFavoritesCategory(category) },
                    )
                }
            }
        }
    }
}

/** FavoritesCategory: the games of the category opened last; each can be moved or removed. */
@Composable
fun FavoritesCategoryRoute() {
    val vm: FavoritesViewModel = koinViewModel()
    val state by vm.stateFlow.collectAsState()
    val category = remember { vm.openedCategory }
    val games = state.categories[category].orEmpty()
    FavoritesScaffold(stringResource(category.titleRes)) { padding ->
        if (games.isEmpty()) {
            FavoritesEmpty(padding)
        } else {
            LazyColumn(contentPadding = padding) {
                items(games, key = { it.id }) { game ->
                    FavoriteGameItem(game, { vm.onOpenGame(game) }, { vm.onShowFavoriteBottomSheet(game, category) })
                }
            }
        }
    }
    state.favoriteBottomSheet?.let { sheet ->
        FavoriteCategoryBottomSheet(sheet, vm::onChangeFavoriteCategory, vm::onRemoveGame, vm::onDismissFavoriteBottomSheet)
    }
}

@Composable
private fun FavoriteGameItem(game: Game, onOpen: () -> Unit, onChangeCategory: () -> Unit) {
    ListItem(
        headlineContent = { Text(game.name) },
        leadingContent = { AsyncImage(model = game.coverUrl, contentDescription = null, modifier = Modifier.size(48.dp)) },
        trailingContent = {
            IconButton(onClick = onChangeCategory) {
                Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.favorites_change_category))
            }
        },
        modifier = Modifier.clickable(onClick = onOpen),
    )
}

/** Offers the other categories to move the game to, and removing it from the favourites. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FavoriteCategoryBottomSheet(
    sheet: FavoriteBottomSheet,
    onChangeFavoriteCategory: (FavoriteAction) -> Unit,
    onRemoveGame: (Game) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        ListItem(headlineContent = { Text(stringResource(R.string.favorites_move_to)) })
        FavoriteAction.entries.filter { it != sheet.category }.forEach { category ->
            ListItem(
                headlineContent = { Text(stringResource(category.titleRes)) },
                modifier = Modifier.clickable { onChangeFavoriteCategory(category) },
            )
        }
        ListItem(
            headlineContent = { Text(stringResource(R.string.detail_remove_favorite)) },
            leadingContent = { Icon(Icons.Filled.Delete, contentDescription = null) },
            modifier = Modifier.clickable { onRemoveGame(sheet.game) }.padding(bottom = 16.dp),
        )
    }
}

@Composable
private fun FavoritesEmpty(padding: PaddingValues) {
    Box(Modifier.fillMaxSize().padding(padding).padding(24.dp), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.favorites_empty))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FavoritesScaffold(title: String, content: @Composable (PaddingValues) -> Unit) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = { dispatcher?.onBackPressed() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.favorites_back))
                    }
                },
            )
        },
        content = content,
    )
}
