package games

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.events.AppSettings
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.painterResource
import app.analytics.AnalyticsTracker
import app.deals.DealsCategory
import app.deeplink.Router
import app.events.ActionType
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/** The GamesList route: the paged games of a genre or game mode. */
@Composable
fun GamesListRoute() {
    val viewModel = koinViewModel<GameListViewModel>()
    val navigator = koinInject<AppSettings>()
    val router = koinInject<Router>()
    val games = viewModel.games.collectAsLazyPagingItems()
    val scope = rememberCoroutineScope()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(viewModel.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            viewModel.filterCategory?.let { category ->
                IconButton(onClick = {
                    AnalyticsTracker.logEvent(AnalyticsEvent.GamesList.CLICK_FILTER)
                    val route = if (category == DealsCategory.MODE) ActionType.GameModeFilter else ActionType.GameGenreFilter
                    scope.launch { router.navigate(route) }
                }) {
                    Icon(painterResource(R.drawable.ic_filter), contentDescription = stringResource(R.string.deals_filter))
                }
            }
        }
        // Back from the filter screen: a changed filter reloads the list with it.
        LaunchedEffect(Unit) {
            if (viewModel.filterChanged()) {
                AnalyticsTracker.logEvent(AnalyticsEvent.GamesList.ACTION_FORCE_REFRESH)
                games.refresh()
            }
        }
        when (games.loadState.refresh) {
            is LoadState.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is LoadState.Error -> Text(stringResource(R.string.games_list_error), Modifier.padding(16.dp))
            else -> LazyColumn {
                items(games.itemCount) { index ->
                    games[index]?.let { game ->
                        Text(
                            game.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { scope.launch { navigator.navigateToGame(game) } }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                        )
                    }
                }
            }
        }
    }
}
