/*
 * Builds the main games screen in Compose from one state object that GamesViewModel exposes.
 * GamesRoute resolves the view model through Koin, collects its games state and passes each user
 * action to GamesContent as a view-model method reference. GamesContent lays out a pull-to-refresh
 * list of four sections: a featured carousel, the categories, a two-column game-mode grid and a
 * favorites banner. The featured carousel is an endless pager that scrolls itself every five
 * seconds, pauses while dragged and keeps its indicator row scrolled to the current dot; until
 * featured games arrive, a fixed shimmer placeholder is shown instead.
 */
package games.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.date.RelativeDates
import app.games.categories.GameCategoriesSection
import app.games.preview.GamesPreviewData
import app.games.search.GamesListState2 as GamesState
import app.games.search.GamesViewModel
import app.prilazo.ui.GameModeListItem
import app.toolbar.ToolbarAction
import app.ui.compose2.AppDimens
import app.ui.compose.AppShapes
import app.ui.compose.AppTheme
import app.ui.compose.ScaffoldContent
import app.ui.modifier.pagerIndicatorStyle
import app.ui.viewmodel.HandleViewModelEvents
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GameMode
import cz.bramenex.prilazo.feature.games.model.GamesCollection
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Size of each pager indicator dot; SpacingMedium below reuses it, so dot gaps equal dot size.
 */
val SpacingSmall = 8.dp
val SpacingMedium = SpacingSmall
/**
 * Width of a featured card, also used to centre the indicator row's scroll position.
 */
val GameCardWidth = 152.dp

/**
 * Fails at once with an error when no ViewModelStoreOwner is provided, so the view model is always
 * scoped to an explicit owner.
 */
@Composable
fun GamesRoute() {
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    val viewModel = koinViewModel<GamesViewModel>(
        viewModelStoreOwner = owner,
    )
    // Passes the view model to HandleViewModelEvents; GamesContent itself only receives state and
    // callbacks.
    HandleViewModelEvents(viewModel)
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

/**
 * Every callback defaults to a no-op, so previews can pass just a state.
 */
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
    val shimmer = rememberShimmer(ShimmerBounds.View)
    // Local flag that drives the indicator's spinner, separate from state.isRefreshing, which
    // drives the pull gesture state.
    val isRefreshing = remember { mutableStateOf(false) }
    // Keyed on both captured values so a new onUpdateAll lambda gives a fresh refresh handler; it
    // raises the local flag before asking the view model to update.
    val onRefresh = remember(onUpdateAll, isRefreshing) {
        {
            isRefreshing.value = true
            onUpdateAll()
        }
    }
    val pullRefreshState = rememberPullRefreshState(state.isRefreshing, onRefresh)

    ScaffoldContent(
        title = R.string.games,
        actions = listOf(ToolbarAction(R.drawable.ic_search, onSearchClick)),
    ) {
        // Reruns whenever either flag changes and clears the local flag whenever the state reports
        // no refresh in progress.
        LaunchedEffect(state.isRefreshing, isRefreshing.value) {
            if (!state.isRefreshing) {
                isRefreshing.value = false
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
            ) {
                // An empty featured list selects the shimmer placeholder; FeaturedGames divides by
                // the list size, so it must only get a non-empty list.
                item {
                    Column(modifier = Modifier.padding(top = AppDimens.paddingMedium)) {
                        if (state.featuredGames.isEmpty()) {
                            FeaturedGamesPlaceholder(shimmer)
                        } else {
                            FeaturedGames(state, onOpenGame)
                        }
                    }
                }
                item {
                    GameCategoriesSection(
                        state = state,
                        shimmer = shimmer,
                        onOpenGame = onOpenGame,
                        onUpcomingGamesOpen = onUpcomingGamesOpen,
                        onReleasedGamesOpen = onReleasedGamesOpen,
                        onFreeToPlayGamesOpen = onFreeToPlayGamesOpen,
                        onBestGamesOpen = onBestGamesOpen,
                        onRevealsGamesOpen = onRevealsGamesOpen,
                        onRecentHitsOpen = onRecentHitsOpen,
                        onTrendingOpen = onTrendingOpen,
                        onCollectionOpen = onCollectionOpen,
                    )
                }
                item {
                    GameModeSection(
                        onGameGenresOpen = onGameGenresOpen,
                        onGameModeListOpen = onGameModeListOpen,
                    )
                }
                item {
                    FavoritesBanner(onFavoritesOpen)
                }
            }
            // Drawn after the list inside the Box, so it sits above the list at the top centre.
            PullRefreshIndicator(
                refreshing = isRefreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Preview of the full screen with the sample state and default no-op callbacks.
 */
@Preview
@Composable
fun GamesPreview() {
    GamesContent(
        GamesPreviewData.state
    )
}

/**
 * Lays items out in rows of two; content receives each item's list index. iCol counts rows and
 * iRow counts the two slots within a row. Spacers go only between rows and between slots, never
 * before the first one.
 */
@Composable
fun <T> GameGrid(
    items: List<T>,
    modifier: Modifier = Modifier,
    content: @Composable (Int, T) -> Unit
) {
    val spacing = AppDimens.paddingSmall
    // Rounds up so an odd count still gets its own row: 5 items give ceil(2.5) = 3 rows, slots
    // 0..5, and slot 5 is left empty.
    val rowCount = ceil(items.size / 2.toDouble()).toInt()
    Column(modifier.fillMaxWidth()) {
        repeat(rowCount) { iCol ->
            if (iCol != 0) {
                Spacer(modifier = Modifier.height(spacing))
            }
            Row {
                repeat(2) { iRow ->
                    if (iRow != 0) {
                        Spacer(modifier = Modifier.width(spacing))
                    }
                    val index = iCol * 2 + iRow
                    // The last row is only half filled when the item count is odd.
                    if (index < items.size) {
                        content(index, items[index])
                    }
                }
            }
        }
    }
}

@Composable
fun FavoritesBanner(onFavoritesOpen: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(horizontal = AppDimens.screenPadding)
            .padding(top = AppDimens.paddingMedium)
            .fillMaxWidth()
    ) {
        // With 120 dp the card starts 60 dp in and its button text is padded another 60 dp, so the
        // text begins past the image's right edge.
        val imageSize = 120.dp
        // The card starts at half the image width so the image overlaps its left edge.
        Row(
            modifier = Modifier
                .padding(bottom = AppDimens.paddingLarge)
                .align(Alignment.BottomStart)
        ) {
            Spacer(modifier = Modifier.width(imageSize / 2))
            Card(
                shape = AppShapes.card,
                colors = CardDefaults.cardColors(
                    containerColor = AppTheme.colors.cardContainer,
                    contentColor = AppTheme.colors.cardContent,
                ),
            ) {
                TextButton(
                    onClick = onFavoritesOpen,
                    modifier = Modifier.padding(start = imageSize / 2),
                ) {
                    Text(text = stringResource(R.string.favorites))
                }
            }
        }
        // Aligned to the vertical centre while the card sits at the bottom with extra bottom
        // padding, so the image rises above the card. Color.Unspecified keeps the drawable's own
        // colours instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.img_favorites),
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .align(Alignment.CenterStart),
            tint = Color.Unspecified,
        )
    }
}

/**
 * Shows every GameMode entry in a two-column grid, followed by a full-width card that opens the
 * genre list.
 */
@Composable
fun GameModeSection(
    onGameGenresOpen: () -> Unit,
    onGameModeListOpen: (GameMode) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = AppDimens.screenPadding)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = AppDimens.headerPadding, vertical = AppDimens.paddingSmall)
                .padding(top = AppDimens.paddingMedium, bottom = AppDimens.paddingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.game_mode),
                style = AppTheme.typography.titleMedium,
            )
        }

        // Each cell captures its own mode, so tapping it reports that mode to onGameModeListOpen.
        GameGrid(items = GameMode.entries) { _, mode ->
            GameModeListItem(mode, {
                onGameModeListOpen(mode)
            })
        }
        Spacer(modifier = Modifier.height(AppDimens.paddingMedium))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = AppShapes.card,
            colors = CardDefaults.cardColors(
                containerColor = AppTheme.colors.cardContainer,
                contentColor = AppTheme.colors.cardContent,
            ),
        ) {
            TextButton(
                onClick = onGameGenresOpen,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.game_genres))
            }
        }
    }
}

/**
 * A tappable card showing only the game's name. The caller supplies the modifier, which the
 * featured pager uses for width and fading.
 */
@Composable
fun GameItem(
    game: Game,
    onOpenGame: (Game) -> Unit,
    modifier: Modifier
) {
    Card(
        onClick = {
            onOpenGame(game)
        },
        modifier = modifier,
        shape = AppShapes.card,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.cardContainer,
            contentColor = AppTheme.colors.cardContent,
        ),
    ) {
        Text(text = game.name)
    }
}

/**
 * Grey shimmering card with a shimmering badge along its bottom edge, filling whatever size the
 * caller's modifier gives.
 */
@Composable
fun GameCardPlaceholder(shimmer: Shimmer, modifier: Modifier) {
    Box(modifier = modifier) {
        Card(
            modifier = Modifier.shimmer(shimmer),
            shape = AppShapes.card,
            colors = CardDefaults.cardColors(
                containerColor = AppTheme.colors.placeholderContainer,
                contentColor = Color.White,
            ),
        ) {
            Spacer(modifier = Modifier.fillMaxSize())
        }
        // The badge's text is the relative-date string of RelativeDates.placeholderDate, so the
        // badge takes the height of real date text.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(AppTheme.colors.overlay, AppShapes.badge)
                .shimmer(shimmer)
                .padding(AppDimens.paddingTiny),
            contentAlignment = Alignment.Center,
        ) {
            val date = RelativeDates.placeholderDate
            val resources = LocalContext.current.resources
            Text(
                text = RelativeDates.getRelativeDateString(date, resources),
                modifier = Modifier.background(AppTheme.colors.dateBackground, AppShapes.card),
                color = Color.White,
                style = AppTheme.typography.titleSmall,
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ColumnScope.FeaturedGamesPlaceholder(shimmer: Shimmer) {
    // Starting on page 1 of 3 centres the middle card with one placeholder on each side.
    // Horizontal padding is half of screenWidthDp(), which itself is half the screen width.
    HorizontalPager(
        count = 3,
        state = PagerState(1),
        contentPadding = PaddingValues(horizontal = (screenWidthDp() / 2f).dp),
        userScrollEnabled = false,
    ) {
        GameCardPlaceholder(shimmer, Modifier.width(GameCardWidth))
    }
    Spacer(modifier = Modifier.height(AppDimens.paddingLarge))
    // Active and inactive colours are both white, so no dot stands out and PagerState(0) only sets
    // the dot count's reference.
    HorizontalPagerIndicator(
        pagerState = PagerState(0),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        pageCount = 5,
        activeColor = Color.White,
        inactiveColor = Color.White,
        indicatorWidth = SpacingSmall,
        indicatorHeight = SpacingSmall,
        spacing = SpacingMedium,
    )
}

/**
 * Endless featured carousel whose page number is reduced modulo the list size. Callers must pass a
 * state with at least one featured game.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ColumnScope.FeaturedGames(state: GamesState, onOpenGame: (Game) -> Unit) {
    // True while auto-advance may run; the drag collector below switches it.
    val autoScroll = remember { mutableStateOf(true) }
    // Effectively endless pager: start in the middle so it can be scrolled both ways.
    val pageRepeat = Int.MAX_VALUE / 2 / state.featuredGames.size
    val featuredGames = state.featuredGames
    // The start page is a multiple of the list size plus initialFeaturedGameIndex, so page % size
    // selects that game. With 5 games and tab 2 it is 1073741820 + 2, near the middle of the
    // Int.MAX_VALUE pages.
    val pagerState = rememberPagerState(
        initialPage = featuredGames.size * pageRepeat + state.initialFeaturedGameIndex
    )
    // Scroll position of the indicator row, which can be wider than its visible area.
    val scrollState = rememberScrollState()
    // Dot and card sizes are converted to pixels, because scrollState works in pixels.
    val indicatorSizePx = with(LocalDensity.current) { SpacingSmall.toPx() }
    val cardWidthPx = with(LocalDensity.current) { GameCardWidth.toPx() }

    // Keyed on the flag, so a drag cancels the loop and a release restarts it with a full 5000 ms
    // wait before the next one-page step.
    LaunchedEffect(autoScroll.value) {
        while (autoScroll.value) {
            delay(5000)
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }
    // The null key starts this collector once and keeps it for the composable's lifetime. Drag
    // start pauses auto-scroll and drag stop resumes it.
    LaunchedEffect(null) {
        pagerState.interactionSource.interactions.collect { interaction ->
            if (interaction is DragInteraction.Start) {
                autoScroll.value = false
            } else if (interaction is DragInteraction.Stop) {
                autoScroll.value = true
            }
        }
    }
    // Keeps the indicator of the current page visible in the scrollable indicator row.
    LaunchedEffect(pagerState.currentPage) {
        // Maps the absolute page to a dot index: with 5 games, page 1073741822 gives dot 2.
        val index = pagerState.currentPage % state.featuredGames.size
        // Each dot takes SpacingSmall plus an equal gap, hence two dot sizes per index;
        // subtracting half of (card width minus one dot) brings the dot toward the centre. At
        // density 1, index 10 gives 160 - 72 = 88 px, and index 3 gives 48 - 72, clamped to 0.
        scrollState.animateScrollTo(
            (index * indicatorSizePx * 2 - (cardWidthPx - indicatorSizePx) / 2).toInt().coerceAtLeast(0)
        )
    }

    // Int.MAX_VALUE pages with page % size reuse the games in a loop. The padding leaves
    // neighbouring cards partly visible beside the centred one.
    HorizontalPager(
        count = Int.MAX_VALUE,
        state = pagerState,
        contentPadding = PaddingValues(horizontal = (screenWidthDp() / 2f).dp),
    ) { page ->
        val game = state.featuredGames[page % state.featuredGames.size]
        // Fades cards by distance from the current position: offset 0 gives alpha 1, 0.5 gives
        // 0.75, and 1 or more gives 0.5.
        val offset = pageOffset(page)
        GameItem(
            game = game,
            onOpenGame = onOpenGame,
            modifier = Modifier
                .width(GameCardWidth)
                .alpha(1f - offset.coerceIn(0f, 1f) / 2),
        )
    }
    Spacer(modifier = Modifier.height(AppDimens.paddingLarge))
    // Centred and wrapped to its content, with horizontal scrolling so a long row of dots follows
    // scrollState.
    Row(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .wrapContentWidth()
            .pagerIndicatorStyle()
            .horizontalScroll(scrollState)
    ) {
        // Draws one dot per game; pageIndexMapping folds the absolute page into that range so the
        // active dot matches the shown game.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            pageCount = featuredGames.size,
            pageIndexMapping = { it % state.featuredGames.size },
            activeColor = AppTheme.colors.indicator.copy(alpha = 0.7f),
            inactiveColor = AppTheme.colors.indicator.copy(alpha = 0.2f),
            indicatorWidth = SpacingSmall,
            indicatorHeight = SpacingSmall,
            spacing = SpacingMedium,
        )
    }
}

/**
 * Distance of a page from the current scroll position in pages: currentPage 10 with offset 0.3
 * gives 0.7 for page 11 and 0.3 for page 10.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PagerScope.pageOffset(page: Int): Float = abs(currentPage - page + currentPageOffset)

/**
 * Returns half the configured screen width as a float; callers divide it again, so the pager
 * padding is a quarter of the screen width in dp.
 */
@Composable
fun screenWidthDp(): Float {
    return LocalConfiguration.current.screenWidthDp.toFloat() / 2
}
