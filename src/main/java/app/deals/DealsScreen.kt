/*
 * Builds the deals screen. A Paging 3 pager over GameParamsRequest's SaleGamesMode source feeds
 * GameItem rows, and the top bar offers a sort menu and a filter button. Choosing a sort order
 * stores it through GamesRepository.saveSortOrder and refreshes the pager. The filter button sends
 * the DealsFilter route through Router. Each time the screen enters composition, it compares the
 * stored deals filter with the one it remembered. A difference refreshes the list, so edits made
 * on the filter screen show when the user comes back.
 */
package app.deals

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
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
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.collectAsLazyPagingItems
import app.games3.SaleGamesMode
import cz.bramenex.prilazo.feature.games.model.Game
import game.data.GameParamsRequest
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The menu shows its entries in this map's insertion order: newest, biggest discount, then ending
 * soon. Each entry maps a sort order to its label.
 */
private val sortLabels = mapOf(
    SortOption.NEWEST to R.string.deals_sort_newest,
    SortOption.BIGGEST_DISCOUNT to R.string.deals_sort_biggest,
    SortOption.ENDING_SOON to R.string.deals_sort_ending,
)

/**
 * The GamesDeals route: games on sale as GameItem rows (cover with the discount, sale end, struck
 * and sale price), paged by GameParamsRequest's SaleGamesMode loader; sort menu and filter in the bar.
 */
@Composable
fun DealsRoute() {
    val request = koinInject<GameParamsRequest>()
    // The pager is remembered, so recomposition keeps the same paged flow. It loads pages of 50.
    // On refresh, the factory lambda builds a new paging source from the same request.
    val deals = remember { Pager(PagingConfig(pageSize = 50)) { request.createRequest(SaleGamesMode) }.flow }.collectAsLazyPagingItems()
    val games = koinInject<GamesRepository>()
    val filterSource = koinInject<FilterSource>()
    val router = koinInject<Router>()
    val navigator = koinInject<AppSettings>()
    val scope = rememberCoroutineScope()
    var sortMenu by remember { mutableStateOf(false) }
    // Back from the filter screen: a changed filter reloads the list.
    var filter by rememberSaveable { mutableStateOf(filterSource.filterFor(DealsCategory.Deals).toString()) }
    // This runs each time the route enters composition. Because rememberSaveable restores the
    // filter text when the user comes back, a stored filter that differs from it means the filter
    // was changed elsewhere.
    LaunchedEffect(Unit) {
        val stored = filterSource.filterFor(DealsCategory.Deals).toString()
        // Filters are compared by their toString text. The remembered text is updated together
        // with the refresh, so each change triggers one reload.
        if (stored != filter) deals.refresh().also { filter = stored }
    }
    NewsEventsScaffold(
        title = stringResource(R.string.deals_title),
        actions = {
            TextButton(onClick = { AnalyticsTracker.logEvent(AnalyticsEvent.Deals.CLICK_SORT_BY); sortMenu = true }) {
                Text(stringResource(R.string.deals_sort))
            }
            DropdownMenu(expanded = sortMenu, onDismissRequest = { sortMenu = false }) {
                // Each choice closes the menu and stores the order that getSortOrder reads, then
                // refreshes the list. Picking the order already in use still reloads.
                sortLabels.forEach { (sort, label) ->
                    DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = {
                        sortMenu = false
                        games.saveSortOrder(sort)
                        deals.refresh()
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
        if (deals.loadState.refresh is LoadState.Loading && deals.itemCount == 0) {
            // The spinner shows only while the first load is running and nothing is held yet. Once
            // items exist, a later refresh keeps them on screen.
            LoadingBox(padding)
            return@NewsEventsScaffold
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            // A failed refresh puts a retry button above any items still held. The button retries
            // through the pager.
            if (deals.loadState.refresh is LoadState.Error) {
                item { TextButton(onClick = deals::retry, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.news_retry)) } }
            }
            // Reading deals[index] tells paging which position is on screen, and that drives
            // loading of further pages. Null placeholders draw nothing. showTop marks index 0, and
            // showBottom marks the last index, e.g. index 2 of 3 items.
            items(deals.itemCount) { index ->
                (deals[index] as Game?)?.let { game ->
                    GameItem(
                        game,
                        onOpenGame = { scope.launch { navigator.navigateToGame(it) } },
                        showTop = index == 0,
                        showBottom = index == deals.itemCount - 1,
                        extra = 0L,
                    )
                }
            }
        }
    }
}
