/*
 * Shows a game's detail. GameDetailRoute picks the id from the route argument if it is positive,
 * else from GameState.gameId, else from the first value of GameState.gameDetail. Only then does it
 * compose GameDetailScreen. The screen takes a GameDetailViewModel keyed by that id, writes the id
 * back to GameState, and renders the view model's state as one lazy list. Opening another screen
 * fills the holder that screen reads (ReviewsDestination or CompanyNavigation) and then navigates
 * through Router with an ActionType. The subscription dialog and the favourites sheet appear when
 * flags in the view model state are set, and the screen closes them by copying the state with the
 * flag cleared.
 */
package app.games.detail

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import game.detail.OpenScreenshotsSuspend
import app.companies.companyList
import app.util.AgeRatingSection
import app.util.ScreenScaffold
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import games.ui.priceList
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.deeplink.CompanyNavigation
import app.deeplink.GameState
import app.deeplink.Router
import app.events.ActionType
import app.analytics.AnalyticsTracker
import favoritesheet.FavoriteCategoryBottomSheet
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import coil.compose.AsyncImage
import cz.bramenex.prilazo.R
import game.detail.GameDetailViewModel
import game.detail.refreshGame
import game.detail.showLimitOrFavoritesDialog
import game.detail.toggleFavorite
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.ReviewsDestination
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

// Route of the game detail. The first commit's detail body (GameDetailVisibilityLambda over some
// twenty section composables) exists nowhere else, so this screen draws its state with Material 3
// parts and the first commit's price list (priceList), age-rating row (AgeRatingSection) and
// company sections (companyList), which open their screens.

/** GameDetail: the id comes from the route's id argument, else from GameState (deeplinks, widgets, lists). */
@Composable
fun GameDetailRoute(entry: NavBackStackEntry) {
    val gameState = koinInject<GameState>()
    // Saved with the back stack entry: GameState holds the last game opened, which a return here must not take.
    var gameId by rememberSaveable { mutableStateOf(entry.arguments?.getLong("id")?.takeIf { it > 0 } ?: gameState.gameId) }
    // Runs again whenever gameId changes. If neither the route nor GameState gave an id, it
    // suspends until GameState.gameDetail emits, then takes that first value, and the new value
    // recomposes into the screen.
    LaunchedEffect(gameId) {
        if (gameId == null) gameId = gameState.gameDetail.first()
    }
    // Nothing is drawn while the id is still null.
    gameId?.let { GameDetailScreen(it) }
}

@Composable
fun GameDetailScreen(gameId: Long) {
    // The key "game" plus the id gives each game its own view model instance, so the detail of a
    // second game never shares state with the first. parametersOf passes the id to the view
    // model's factory.
    val vm: GameDetailViewModel = koinViewModel(key = "game$gameId", parameters = { parametersOf(gameId) })
    val state by vm.states.collectAsState()
    val gameState = koinInject<GameState>()
    val router = koinInject<Router>()
    val companies = koinInject<CompanyNavigation>()
    val reviews = koinInject<ReviewsDestination>()
    val scope = rememberCoroutineScope()
    val detail = state.gameDetail
    // Runs whenever this screen enters composition with an id, including on return from another
    // game's detail, so GameState names the game that is shown again.
    LaunchedEffect(gameId) { gameState.gameId = gameId }
    // Router.navigate suspends, so navigation runs in the composition's scope, which is cancelled
    // when the screen leaves composition.
    fun open(type: ActionType) = scope.launch { router.navigate(type) }

    // Back goes through the activity's dispatcher, so it behaves like system back; with no owner
    // the tap does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    ScreenScaffold(
        title = detail?.name.orEmpty(),
        onBack = { dispatcher?.onBackPressed() },
        actions = {
            if (detail != null) {
                // Logs the event, then sends the detail's shareUrl through the view model's
                // mediaRepository.
                IconButton(onClick = { log(AnalyticsEvent.GameDetail.CLICK_SHARE); vm.mediaRepository.sendText(detail.shareUrl) }) {
                    Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.detail_share))
                }
                // The heart's fill follows state.hasFavoriteCategory. The tap only runs
                // showLimitOrFavoritesDialog in the view model's scope, and this screen reacts to
                // the state flags read at its end.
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
            // With no detail there is a spinner while isLoading, otherwise a button that runs
            // refreshGame in the view model's scope.
            LoadingOrRetry(padding, state.isLoading) { vm.launch { vm.refreshGame() } }
            // Leaves the content lambda, so the list below isn't built without a detail.
            return@ScreenScaffold
        }
        // Read here because the LazyColumn builder and linkItem's lambdas aren't composable, so
        // stringResource can't be called inside them.
        val reviewsTitle = stringResource(R.string.detail_reviews)
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            // Each optional part adds its item only when its value is present, so absent data
            // leaves no empty row.
            detail.coverUrl?.let { url ->
                item { AsyncImage(url, detail.name, Modifier.fillMaxWidth().height(220.dp), contentScale = ContentScale.Crop) }
            }
            detail.versionTitle?.let { item { ListItem(headlineContent = { Text(it) }) } }
            if (detail.screenshots.isNotEmpty()) {
                item {
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The screenshots scroll sideways in a nested row. Each thumbnail is 120
                        // dp high and its width follows the image.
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
            // Videos and websites open in a custom tab, as the first commit's handlers do.
            detail.videos.forEach { video -> linkItem(video.name, null) { log(AnalyticsEvent.GameDetail.CLICK_VIDEO); vm.cacheSource.openUrl(video.url) } }
            // The summary is always shown, unlike the optional parts around it.
            item { Text(detail.summary, Modifier.padding(16.dp)) }
            // Null entries and entries without a date are dropped. Each date is formatted in the
            // default locale's default date style.
            items(state.releaseDates.mapNotNull { it?.releaseDate?.date }) { date ->
                ListItem(headlineContent = { Text(stringResource(R.string.detail_release_date)) },
                    supportingContent = { Text(java.text.DateFormat.getDateInstance().format(date)) })
            }
            // The hours string takes the three times in this order: hastily, normally, completely.
            state.timeToBeat?.let { time ->
                item {
                    ListItem(headlineContent = { Text(stringResource(R.string.detail_time_to_beat)) },
                        supportingContent = { Text(stringResource(R.string.detail_time_to_beat_hours, time.hastily, time.normally, time.completely)) })
                }
            }
            // The whole price list is one item and gets the state's amazonUrl with it.
            detail.eshopPrices?.let { prices -> item { priceList(prices, state.amazonUrl) } }
            // The trailing value cuts the score to a whole number: a score of 87.6 with 120
            // reviews shows "87 · 120". The source is stored in ReviewsDestination before
            // navigating, so it is set when the reviews route opens.
            detail.openCritic?.let { source ->
                linkItem(reviewsTitle, "${source.topCriticsScore.toInt()} · ${source.reviewCount}") {
                    log(AnalyticsEvent.GameDetail.CLICK_ALL_REVIEWS)
                    reviews.openCritic = source
                    open(ActionType.GameReviews)
                }
            }
            // The age rating row is added only when the detail has a rating, and its height is
            // fixed at 48 dp.
            detail.ageRating?.let { rating ->
                item { AgeRatingSection(rating, Modifier.padding(16.dp).height(48.dp)) }
            }
            item {
                // The whole company list is one item and gets a new shimmer bound to its own view.
                companyList(detail.involvedCompanies, false, rememberShimmer(ShimmerBounds.View)) { company ->
                    log(AnalyticsEvent.GameDetail.CLICK_COMPANY)
                    scope.launch {
                        // Both steps run in order in one coroutine: the id is sent before the
                        // company route is opened.
                        companies.sendCompanyIdWithChannel(company.companyId)
                        router.navigate(ActionType.CompanyDetail)
                    }
                }
            }
            // The title is the website category's enum name as it stands, not a localised string,
            // and the url shows as the trailing value.
            detail.websites.forEach { site -> linkItem(site.category.name, site.url) { log(AnalyticsEvent.GameDetail.CLICK_WEBSITE); vm.cacheSource.openUrl(site.url) } }
        }
    }

    // Dismissing only clears the flag. Confirming logs, clears the flag and calls sendSubscription
    // on the view model's reviews.
    if (state.showSubscriptionDialog) {
        // Free users at the favourites limit are offered the subscription.
        AlertDialog(
            onDismissRequest = { vm.state = vm.state.copy(showSubscriptionDialog = false) },
            title = { Text(stringResource(R.string.detail_favorites_limit_title)) },
            text = { Text(stringResource(R.string.detail_favorites_limit_text)) },
            confirmButton = {
                TextButton(onClick = {
                    log(AnalyticsEvent.GameDetail.CLICK_SUBSCRIPTION)
                    vm.state = vm.state.copy(showSubscriptionDialog = false)
                    vm.reviews.sendSubscription()
                }) { Text(stringResource(R.string.detail_get_plus)) }
            },
        )
    }
    // Choosing a category and dismissing both clear the flag. Only choosing goes on to toggle the
    // favourite.
    if (state.showFavoritesBottomSheet) {
        // The favourites screens' category sheet: the categories to put the game in, or out.
        FavoriteCategoryBottomSheet(state.favoriteCategory, { category ->
            vm.state = vm.state.copy(showFavoritesBottomSheet = false)
            // The sheet is closed first, so it doesn't stay on screen while toggleFavorite runs in
            // the view model's scope.
            vm.launch { vm.toggleFavorite(category) }
        }) { vm.state = vm.state.copy(showFavoritesBottomSheet = false) }
    }
}

/**
 * Every detail event is logged with null parameters.
 */
private fun log(event: AnalyticsEvent.GameDetail) = AnalyticsTracker.logEvent(event, null)

/**
 * Adds one clickable ListItem. The trailing text appears only when value is non-null.
 */
private fun LazyListScope.linkItem(title: String, value: String?, onClick: () -> Unit) {
    item {
        ListItem(headlineContent = { Text(title) }, trailingContent = value?.let { { Text(it) } }, modifier = Modifier.clickable(onClick = onClick))
    }
}

/**
 * Fills the content area while there is no detail: a spinner while loading, else a retry button,
 * both inset by the scaffold padding.
 */
@Composable
private fun LoadingOrRetry(padding: PaddingValues, isLoading: Boolean, onRetry: () -> Unit) {
    if (isLoading) {
        CircularProgressIndicator(Modifier.padding(padding).padding(24.dp))
    } else {
        TextButton(onClick = onRetry, modifier = Modifier.padding(padding).padding(16.dp)) { Text(stringResource(R.string.detail_retry)) }
    }
}
