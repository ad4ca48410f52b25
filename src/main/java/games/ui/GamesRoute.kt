package games.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.games.search.GamesState
import app.games.search.GamesViewModel
import app.games3.GamesCollection
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GameMode
import java.text.DateFormat
import org.koin.androidx.compose.koinViewModel

val GameCardWidth = 152.dp

/** The Games tab (and the Dashboard route): the catalog's home sections. */
@Composable
fun GamesRoute() {
    val viewModel = koinViewModel<GamesViewModel>()
    val state by viewModel.gamesState.collectAsState()

    GamesContent(
        state = state,
        onUpcomingGamesOpen = viewModel::onUpcomingGamesOpen,
        onReleasedGamesOpen = viewModel::onReleasedGamesOpen,
        onFavoritesOpen = viewModel::onFavoritesOpen,
        onOpenGame = viewModel::onOpenGame,
        onUpdateAll = viewModel::onUpdateAll,
        onSearchClick = viewModel::onSearchClick,
        onFreeToPlayGamesOpen = viewModel::onFreeToPlayGamesOpen,
        onGameGenresOpen = viewModel::onGameGenresOpen,
        onGameModeListOpen = viewModel::onGameModeListOpen,
        onBestGamesOpen = viewModel::onBestGamesOpen,
        onRevealsGamesOpen = viewModel::onRevealsGamesOpen,
        onRecentHitsOpen = viewModel::onRecentHitsOpen,
        onCollectionOpen = viewModel::onCollectionOpen,
        onTrendingOpen = viewModel::onTrendingOpen,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GamesContent(
    state: GamesState,
    onUpcomingGamesOpen: () -> Unit = {},
    onReleasedGamesOpen: () -> Unit = {},
    onFavoritesOpen: () -> Unit = {},
    onOpenGame: (Game) -> Unit = {},
    onUpdateAll: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    onFreeToPlayGamesOpen: () -> Unit = {},
    onGameGenresOpen: () -> Unit = {},
    onGameModeListOpen: (GameMode) -> Unit = {},
    onBestGamesOpen: () -> Unit = {},
    onRevealsGamesOpen: () -> Unit = {},
    onRecentHitsOpen: () -> Unit = {},
    onCollectionOpen: (GamesCollection) -> Unit = {},
    onTrendingOpen: () -> Unit = {},
) {
    val pullRefreshState = rememberPullRefreshState(state.isRefreshing, onUpdateAll)
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.games_tab_title), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            IconButton(onClick = onSearchClick) {
                Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.games_search))
            }
        }
        Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 16.dp)) {
                if (state.isLoading && state.featuredGames.isEmpty() && state.releasedGames.isEmpty()) {
                    item { CircularProgressIndicator(Modifier.padding(16.dp)) }
                }
                if (state.isError) {
                    item { Text(stringResource(R.string.games_load_error), Modifier.padding(16.dp)) }
                }
                item { GameCategoriesSection(R.string.games_featured, state.featuredGames, onOpenGame) }
                item { GameCategoriesSection(R.string.games_upcoming, state.upcomingGames, onOpenGame, onUpcomingGamesOpen) }
                item { GameCategoriesSection(R.string.games_released, state.releasedGames, onOpenGame, onReleasedGamesOpen) }
                item { GameCategoriesSection(R.string.games_new_reveals, state.revealsGames, onOpenGame, onRevealsGamesOpen) }
                item { GameCategoriesSection(R.string.games_recent_hits, state.recentHits, onOpenGame, onRecentHitsOpen) }
                item { GameCategoriesSection(R.string.games_weekly_picks, state.weeklyPicks, onOpenGame) }
                items(state.gamesCollections, key = { "collection-" + it.id }) { collection ->
                    GameCategoriesSection(collection.name, collection.games, onOpenGame) { onCollectionOpen(collection) }
                }
                item { GameCategoriesSection(R.string.games_free_to_play, state.freeToPlayGames, onOpenGame, onFreeToPlayGamesOpen) }
                item {
                    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(onClick = onBestGamesOpen) { Text(stringResource(R.string.best_games)) }
                        OutlinedButton(onClick = onTrendingOpen) { Text(stringResource(R.string.games_trending)) }
                    }
                }
                item { GameModeSection(onGameGenresOpen, onGameModeListOpen) }
                item { FavoritesBanner(onFavoritesOpen) }
            }
            PullRefreshIndicator(state.isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

@Composable
fun GameCategoriesSection(title: Int, games: List<Game>, onOpenGame: (Game) -> Unit, onOpenAll: (() -> Unit)? = null) =
    GameCategoriesSection(stringResource(title), games, onOpenGame, onOpenAll)

/** One section: its title (opening the whole list when it can) and a row of game cards. An empty section is not shown. */
@Composable
fun GameCategoriesSection(title: String, games: List<Game>, onOpenGame: (Game) -> Unit, onOpenAll: (() -> Unit)? = null) {
    if (games.isEmpty()) return
    Column(Modifier.padding(top = 8.dp)) {
        if (onOpenAll != null) {
            TextButton(onClick = onOpenAll, Modifier.padding(horizontal = 4.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
            }
        } else {
            Text(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.titleMedium)
        }
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(games, key = { it.id }) { game -> GameItem(game, onOpenGame) }
        }
    }
}

@Composable
fun GameItem(game: Game, onOpenGame: (Game) -> Unit) {
    Card(onClick = { onOpenGame(game) }, modifier = Modifier.width(GameCardWidth)) {
        Column(Modifier.padding(8.dp)) {
            Text(game.name, maxLines = 2, overflow = TextOverflow.Ellipsis)
            game.firstReleaseDate.date?.let { date ->
                Text(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** Every GameMode, then the genres. */
@Composable
fun GameModeSection(onGameGenresOpen: () -> Unit, onGameModeListOpen: (GameMode) -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp).padding(top = 8.dp)) {
        Text(stringResource(R.string.games_game_mode), Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleMedium)
        GameMode.entries.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { mode -> GameModeListItem(mode, Modifier.weight(1f)) { onGameModeListOpen(mode) } }
            }
        }
        OutlinedButton(onClick = onGameGenresOpen, Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(stringResource(R.string.games_game_genres))
        }
    }
}

@Composable
fun GameModeListItem(mode: GameMode, modifier: Modifier, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        Text(stringResource(mode.gameModeName), maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
fun FavoritesBanner(onFavoritesOpen: () -> Unit) {
    Card(onClick = onFavoritesOpen, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.games_favorites), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
    }
}
