package app.games.detail

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import game.detail.OpenScreenshotsSuspend
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import app.util.AgeRatingSection
import app.util.RatingResources
import games.ui.priceList
import app.gamedetail.LoginViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import app.deeplink.CompanyNavigation
import app.deeplink.GameState
import app.deeplink.Router
import app.eshop.EshopViewModel
import app.eshop.ui.PriceChartRange
import app.eshop.ui.formatPrice
import app.eshop.ui.updatePriceChart
import app.events.ActionType
import app.favorites.FavoriteAction
import app.games2.BuddyServiceCache
import app.games2.ReviewPagingSource
import app.games2.ReviewsFetcher
import coil.compose.AsyncImage
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import companies.TimerViewModel
import cz.bramenex.prilazo.R
import game.data.GameDetailApi
import game.detail.GameDetailViewModel
import game.detail.refreshGame
import game.detail.showLimitOrFavoritesDialog
import game.detail.toggleFavorite
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.DefaultEvent
import navigation.ReviewsDestination
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

// Routes of the game detail, its prices, reviews and age rating, and of the company detail. The
// first commit's screens (GameDetailContent, EshopScreenContent, ReviewContent, RatingPanel,
// company GameDetailContent) need toolbar/scaffold composables that are not in the build, so
// these routes draw the same states with Material 3 parts.

/** GameDetail: the id comes from the route's id argument, else from GameState (deeplinks, widgets, lists). */
@Composable
fun GameDetailRoute(entry: NavBackStackEntry) {
    val gameState = koinInject<GameState>()
    var gameId by remember { mutableStateOf(entry.arguments?.getLong("id")?.takeIf { it > 0 } ?: gameState.gameId) }
    LaunchedEffect(gameId) {
        if (gameId == null) gameId = gameState.gameDetail.first()
    }
    gameId?.let { GameDetailScreen(it) }
}

@Composable
fun GameDetailScreen(gameId: Long) {
    val vm: GameDetailViewModel = koinViewModel(key = "game$gameId", parameters = { parametersOf(gameId) })
    val state by vm.states.collectAsState()
    val gameState = koinInject<GameState>()
    val router = koinInject<Router>()
    val companies = koinInject<CompanyNavigation>()
    val reviews = koinInject<ReviewsDestination>()
    val scope = rememberCoroutineScope()
    val detail = state.gameDetail
    LaunchedEffect(gameId) { gameState.gameId = gameId }
    fun open(type: ActionType) = scope.launch { router.navigate(type) }

    DetailScaffold(
        title = detail?.name.orEmpty(),
        actions = {
            if (detail != null) {
                IconButton(onClick = { vm.mediaRepository.sendText(detail.shareUrl) }) {
                    Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.detail_share))
                }
                IconButton(onClick = { vm.launch { vm.showLimitOrFavoritesDialog() } }) {
                    Icon(
                        if (state.hasFavoriteCategory) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = stringResource(R.string.detail_favorite),
                    )
                }
            }
        },
    ) { padding ->
        if (detail == null) {
            LoadingOrRetry(padding, state.isLoading) { vm.launch { vm.refreshGame() } }
            return@DetailScaffold
        }
        val reviewsTitle = stringResource(R.string.detail_reviews)
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            detail.coverUrl?.let { url ->
                item { AsyncImage(url, detail.name, Modifier.fillMaxWidth().height(220.dp), contentScale = ContentScale.Crop) }
            }
            detail.versionTitle?.let { item { ListItem(headlineContent = { Text(it) }) } }
            if (detail.screenshots.isNotEmpty()) {
                item {
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(detail.screenshots) { shot ->
                            AsyncImage(shot.thumbnailUrl, null, Modifier.height(120.dp).clickable {
                                // The first commit's coroutine body opens the media viewer on the tapped screenshot.
                                @Suppress("UNCHECKED_CAST")
                                vm.launch(OpenScreenshotsSuspend(vm, shot, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                            })
                        }
                    }
                }
            }
            item { Text(detail.summary, Modifier.padding(16.dp)) }
            items(state.releaseDates.mapNotNull { it?.releaseDate?.date }) { date ->
                ListItem(headlineContent = { Text(stringResource(R.string.detail_release_date)) },
                    supportingContent = { Text(java.text.DateFormat.getDateInstance().format(date)) })
            }
            state.timeToBeat?.let { time ->
                item {
                    ListItem(headlineContent = { Text(stringResource(R.string.detail_time_to_beat)) },
                        supportingContent = { Text(stringResource(R.string.detail_time_to_beat_hours, time.hastily, time.normally, time.completely)) })
                }
            }
            detail.eshopPrices?.let { prices -> item { priceList(prices, state.amazonUrl) } }
            detail.openCritic?.let { source ->
                linkItem(reviewsTitle, "${source.topCriticsScore.toInt()} · ${source.reviewCount}") {
                    reviews.openCritic = source
                    open(ActionType.GameReviews)
                }
            }
            detail.ageRating?.let { rating ->
                item { AgeRatingSection(rating, Modifier.padding(16.dp).height(48.dp)) }
            }
            items(detail.involvedCompanies) { company ->
                ListItem(headlineContent = { Text(company.companyName) }, modifier = Modifier.clickable {
                    scope.launch {
                        companies.sendCompanyIdWithChannel(company.companyId)
                        router.navigate(ActionType.CompanyDetail)
                    }
                })
            }
        }
    }

    if (state.showSubscriptionDialog) {
        // Free users at the favourites limit are offered the subscription.
        AlertDialog(
            onDismissRequest = { vm.state = vm.state.copy(showSubscriptionDialog = false) },
            title = { Text(stringResource(R.string.detail_favorites_limit_title)) },
            text = { Text(stringResource(R.string.detail_favorites_limit_text)) },
            confirmButton = {
                TextButton(onClick = {
                    vm.state = vm.state.copy(showSubscriptionDialog = false)
                    vm.reviews.sendSubscription()
                }) { Text(stringResource(R.string.detail_get_plus)) }
            },
        )
    }
    if (state.showFavoritesBottomSheet) {
        AlertDialog(
            onDismissRequest = { vm.state = vm.state.copy(showFavoritesBottomSheet = false) },
            title = { Text(stringResource(R.string.detail_favorite)) },
            text = {
                Column {
                    listOf(FavoriteAction.WISHLIST, null).forEach { action ->
                        ListItem(
                            headlineContent = { Text(action?.name ?: stringResource(R.string.detail_remove_favorite)) },
                            modifier = Modifier.clickable {
                                vm.state = vm.state.copy(showFavoritesBottomSheet = false)
                                vm.launch { vm.toggleFavorite(action) }
                            },
                        )
                    }
                }
            },
            confirmButton = {},
        )
    }
}

/** CompanyDetail: the id comes from the route's id argument, else from CompanyNavigation (deeplinks, game detail). */
@Composable
fun CompanyDetailRoute(entry: NavBackStackEntry) {
    val navigation = koinInject<CompanyNavigation>()
    var companyId by remember { mutableStateOf(entry.arguments?.getLong("id")?.takeIf { it > 0 }) }
    LaunchedEffect(companyId) {
        if (companyId == null) companyId = navigation.companyId.first()
    }
    val id = companyId ?: return
    val vm: TimerViewModel = koinViewModel(key = "company$id", parameters = { parametersOf(id) })
    val state by vm.states.collectAsState()
    val company = state.company
    DetailScaffold(
        title = company?.name.orEmpty(),
        actions = {
            if (company?.shareUrl != null) {
                IconButton(onClick = vm::onShare) { Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.detail_share)) }
            }
        },
    ) { padding ->
        if (company == null) {
            LoadingOrRetry(padding, state.isLoading, vm::onRefresh)
            return@DetailScaffold
        }
        val games = company.games as companies.CompanyGames
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            company.description?.let { item { Text(it, Modifier.padding(16.dp)) } }
            company.igdbUrl?.let { url -> linkItem(url, null) { vm.onOpenUrl(url) } }
            for (group in listOf(games.developedAndPublishedGames, games.developedGames, games.publishedGames)) {
                items(group.filterIsInstance<cz.bramenex.prilazo.feature.games.model.Game>()) { game ->
                    ListItem(headlineContent = { Text(game.name) }, modifier = Modifier.clickable { vm.onOpenGame(game) })
                }
            }
        }
    }
}

private fun LazyListScope.linkItem(title: String, value: String?, onClick: () -> Unit) {
    item {
        ListItem(headlineContent = { Text(title) }, trailingContent = value?.let { { Text(it) } }, modifier = Modifier.clickable(onClick = onClick))
    }
}

@Composable
private fun LoadingOrRetry(padding: PaddingValues, isLoading: Boolean, onRetry: () -> Unit) {
    if (isLoading) {
        CircularProgressIndicator(Modifier.padding(padding).padding(24.dp))
    } else {
        TextButton(onClick = onRetry, modifier = Modifier.padding(padding).padding(16.dp)) { Text(stringResource(R.string.detail_retry)) }
    }
}

/** Top bar with back and [actions]; the view models' back requests (DefaultEvent) also close the screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DetailScaffold(title: String, actions: @Composable RowScope.() -> Unit = {}, content: @Composable (PaddingValues) -> Unit) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    LaunchedEffect(dispatcher) { DefaultEvent.requests.collect { dispatcher?.onBackPressed() } }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = { dispatcher?.onBackPressed() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.detail_back))
                    }
                },
                actions = actions,
            )
        },
        content = content,
    )
}
