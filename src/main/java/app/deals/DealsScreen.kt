package app.deals

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import app.deeplink.Router
import app.events.ActionType
import app.events.AppSettings
import app.filter.FilterSource
import app.games3.SortOption
import app.news.LoadingBox
import app.news.NewsEventsScaffold
import app.storage.GamesRepository
import app.util.GameItem
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

private val sortLabels = mapOf(
    SortOption.NEWEST to R.string.deals_sort_newest,
    SortOption.BIGGEST_DISCOUNT to R.string.deals_sort_biggest,
    SortOption.ENDING_SOON to R.string.deals_sort_ending,
)

/** The GamesDeals route: games on sale as GameItem rows (cover with the discount, sale end, struck and sale price); sort menu and filter in the bar. */
@Composable
fun DealsRoute() {
    val vm = koinViewModel<DealsViewModel>()
    val games = koinInject<GamesRepository>()
    val filterSource = koinInject<FilterSource>()
    val router = koinInject<Router>()
    val navigator = koinInject<AppSettings>()
    val scope = rememberCoroutineScope()
    val state by vm.states.collectAsState()
    var sortMenu by remember { mutableStateOf(false) }
    // Back from the filter screen: a changed filter reloads the list.
    LaunchedEffect(Unit) {
        if (filterSource.filterFor(DealsCategory.Deals) != vm.state.filter) vm.reloadDeals()
    }
    NewsEventsScaffold(
        title = stringResource(R.string.deals_title),
        actions = {
            TextButton(onClick = { AnalyticsTracker.logEvent(AnalyticsEvent.Deals.CLICK_SORT_BY); sortMenu = true }) {
                Text(stringResource(R.string.deals_sort))
            }
            DropdownMenu(expanded = sortMenu, onDismissRequest = { sortMenu = false }) {
                sortLabels.forEach { (sort, label) ->
                    DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = {
                        sortMenu = false
                        games.saveSortOrder(sort)
                        vm.reloadDeals()
                    })
                }
            }
            TextButton(onClick = {
                AnalyticsTracker.logEvent(AnalyticsEvent.Deals.CLICK_FILTER)
                scope.launch { router.navigate(ActionType.DealsFilter) }
            }) {
                Text(stringResource(R.string.deals_filter))
            }
        },
    ) { padding ->
        if (state.isLoading && state.gamesDeals.isEmpty()) {
            LoadingBox(padding)
            return@NewsEventsScaffold
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            if (state.isError) {
                item { TextButton(onClick = vm::reloadDeals, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.news_retry)) } }
            }
            itemsIndexed(state.gamesDeals) { index, game ->
                GameItem(
                    game,
                    onOpenGame = { scope.launch { navigator.navigateToGame(it) } },
                    showTop = index == 0,
                    showBottom = index == state.gamesDeals.lastIndex,
                    extra = 0L,
                )
            }
        }
    }
}
