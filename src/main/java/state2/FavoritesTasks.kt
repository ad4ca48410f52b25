package state2

import app.analytics.AnalyticsTracker
import app.events.ActionType
import app.favorites.FavoriteAction
import app.games.GameRepository
import channel.EventChannel
import cz.bramenex.prilazo.feature.favorites.model.FavoritesCategory
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import navigation.GamesNavEvent
import wishlist.GameCategoryParams
import kotlin.coroutines.Continuation

// The work ScreenViewModel and FlowHolder launch when created ([completion] is the coroutine the
// decompiled constructors hand in; launch starts its own), and the calls their screens make.

/** Loads the details of favourites stored without one (InvalidGamesSync). */
class ScreenLoadTask(private val viewModel: ScreenViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.invalidGamesSync.syncInvalidGames()
}

/** Follows the favourites of every category into the state. */
class ScreenCollectTask(private val viewModel: ScreenViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.wishlistSource.favorites.collect { categories ->
        viewModel.state = viewModel.state.copy(isLoading = false, games = categories.values.flatten().distinctBy { it.id }, categories = categories)
    }
}

/** Follows whether Plus is active into the state. */
class ScreenWatchTask(private val viewModel: ScreenViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.formatterAdapter.flow().source.collect { active ->
        viewModel.state = viewModel.state.copy(isSubscribed = active)
    }
}

/** Reads the category FavoritesCategory opens, then follows its games into the state. */
class FlowHolderInit(private val viewModel: FlowHolder, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val category = viewModel.wishlistPolicy.favoriteAction ?: FavoriteAction.WISHLIST
        viewModel.wishlistSource.favorites.collect { categories ->
            viewModel.state = FlowHolderState(category, categories[category].orEmpty())
        }
    }
}

val ScreenViewModel.uiState: StateFlow<ScreenState> get() = states

val FlowHolder.uiState: StateFlow<FlowHolderState> get() = states

/** Back on screen: favourites stored without a detail meanwhile get theirs. */
fun ScreenViewModel.onScreenResumed() {
    launch { invalidGamesSync.syncInvalidGames() }
}

fun ScreenViewModel.onGoBack() = defaultEventHandler.sendDefaultEvent()

fun ScreenViewModel.onOpenGame(game: Game) {
    AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_GAME, AnalyticsParams(gameId = game.id))
    launch { appSettings.navigateToGame(game) }
}

fun ScreenViewModel.onShowFavoriteBottomSheet(gameId: Long, category: FavoritesCategory) {
    AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_SHOW_FAVORITES_DIALOG, AnalyticsParams(gameId = gameId))
    state = state.copy(favoriteBottomSheet = FavoriteBottomSheet(gameId, category))
}

fun ScreenViewModel.onDismissFavoriteBottomSheet() {
    state = state.copy(favoriteBottomSheet = null)
}

/** Moves the game of the open sheet to the front of [category]; a null category removes it from the favourites. */
fun ScreenViewModel.onChangeFavoriteCategory(category: FavoritesCategory) {
    val sheet = state.favoriteBottomSheet ?: return
    val game = state.games.firstOrNull { it.id == sheet.gameId } ?: return
    state = state.copy(favoriteBottomSheet = null)
    launch {
        takeOutOfCategories(game.id)
        if (category == null) {
            AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_REMOVE_FROM_FAVORITE, AnalyticsParams(gameId = game.id))
            removeGame.removeGame(game)
        } else {
            AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_CHANGE_FAVORITE_CATEGORY, AnalyticsParams(category = category.name))
            addGameToCategory.addGame(GameCategoryParams(game, category))
        }
    }
}

/** Opens the category; while it holds a game still without its detail, the details are loaded first. */
fun ScreenViewModel.onOpenFavoritesCategory(category: FavoritesCategory) {
    category ?: return
    AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_FAVORITE_CATEGORY, AnalyticsParams(category = category.name))
    if (state.categories[category].orEmpty().any(Game::isInvalidGame)) {
        launch { invalidGamesSync.syncInvalidGames() }
    } else {
        (mapHolder.wishlistStore as GameRepository).favoriteAction = category
        (mapHolder.eventHost as EventChannel).send(GamesNavEvent(ActionType.FavoritesCategory))
    }
}

fun ScreenViewModel.onOpenSubscription() {
    AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_SUBSCRIPTION)
    subscriptionHandler.sendSubscription()
}

fun FlowHolder.onOpenGame(game: Game) {
    AnalyticsTracker.logEvent(AnalyticsEvent.FavoritesList.CLICK_GAME, AnalyticsParams(gameId = game.id))
    launch { appSettings.navigateToGame(game) }
}

fun FlowHolder.onDismiss() = defaultEventHandler.sendDefaultEvent()

/** The game leaves every category it is in (AddGameToCategory only puts it first in one). */
private fun ScreenViewModel.takeOutOfCategories(id: Long) {
    val store = mapHolder.wishlistStore as GameRepository
    synchronized(store) {
        for (category in FavoriteAction.entries) {
            val ids = store.gamesRepository.getFavoriteIdsForCategory(category)
            if (id in ids) store.gamesRepository.setFavoriteIds(category, ArrayList(ids - id))
        }
    }
}
