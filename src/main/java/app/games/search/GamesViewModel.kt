/*
 * Runs the games home screen. At creation it decides whether favorites exist, reads the transfer
 * state, starts the first load and, depending on feature flags, starts background syncs. loadGames
 * fetches all sections from GamesStore in one call and writes them, or an error, into
 * GamesListState2, which is exposed as gamesState. onRestartClicked pairs that load with a
 * wishlist sync and, after a transfer with an error showing, restarts the Games tab. The other
 * handlers log an analytics event where they have one and then navigate, either by an event on an
 * EventChannel or by first storing a list type in ClientState.
 */
package app.games.search

import app.analytics.AnalyticsTracker
import app.dispatch.Tab
import app.events.AppSettings
import app.events.CartSummaryHolder
import app.events.ConsentHandler
import app.events.DownloadHolder
import app.events.InvoiceHolder
import app.events.PaymentHolder
import app.events.ProfileEditHolder
import app.events.ReceiptHolder
import app.events.SearchHolder
import app.events.SearchResultHolder
import app.events.TimerHolder
import app.games.GamesLoader
import app.result.ErrorResult
import app.result.SuccessResult
import app.share.AppRestarter
import app.messaging.DispatcherHolder
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import game.data.GamesStore
import game.data.InvalidGamesSync
import nintendo.ConnectivityMonitor
import app.base.BaseViewModel
import ui.snackbar.SnackbarContent
import wishlist.ConfigUseCase
import wishlist.FavoritesRepository
import wishlist.GameRepositoryHolder
import wishlist.SyncWishlist
import config.FeatureFlags
import app.content.ListContentState
import app.events.ActionType
import app.games2.ClientState
import app.games3.Collection
import app.games3.GameModeList
import app.games3.TitleResId
import app.games3.FreeToPlayMode
import app.games3.TrendingGamesMode
import app.games3.UpcomingGamesMode
import app.games3.ReleaseGamesMode
import channel.EventChannel
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GameMode
import cz.bramenex.prilazo.feature.games.model.GamesCollection
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import kotlinx.coroutines.flow.StateFlow
import navigation.GamesNavEvent
import sections.Shapes

class GamesViewModel(
    private val gamesRepository: AppSettings,
    private val gamesStore: GamesStore,
    val favoritesRepository: FavoritesRepository,
    private val preferencesRepository: ReceiptHolder,
    private val filterUseCase: PaymentHolder,
    private val refreshUseCase: SearchResultHolder,
    private val navigationUseCase: TimerHolder,
    private val eventBus: DispatcherHolder,
    private val router: AppRestarter,
    private val connectivityMonitor: ConnectivityMonitor,
    private val analyticsTracker: ProfileEditHolder,
    private val sessionUseCase: DownloadHolder,
    private val adsUseCase: CartSummaryHolder,
    private val featuredUseCase: SyncWishlist,
    private val configUseCase: ConfigUseCase,
    private val wishlistUseCase: SearchHolder,
    private val updateUseCase: ConsentHandler,
    private val messagesUseCase: InvoiceHolder,
    private val gamesLoader: GamesLoader,
    private val favoritesLoader: InvalidGamesSync,
    gameRepository: GameRepositoryHolder
) : BaseViewModel<GamesListState2>(GamesListState2()) {

    init {
        // hasFavorites needs both stored favorites and featureB, so with featureB off it stays
        // false however many favorites exist.
        state = state.copy(
            hasFavorites = gameRepository.getGameRepository().favorites.getAll().isNotEmpty()
                    && FeatureFlags.featureB()
        )
        launch { state = state.copy(isAfterTransfer = connectivityMonitor.transferState.isAfterTransfer()) }
        // The favorites reload starts only with featureB. The restart always starts.
        if (FeatureFlags.featureB()) {
            launch { reloadGames() }
        }
        // The initial load runs with forceRefresh false, so it never takes the snackbar path, and
        // the wishlist syncs only if the timestamp changed.
        launch { onRestartClicked(false) }

        if (FeatureFlags.featureA()) {
            launch {
                gamesLoader.subscribeTo()
            }
        }
        launch {
            favoritesLoader.syncInvalidGames()
        }
    }

    private suspend fun loadGames(forceRefresh: Boolean) {
        // isRefreshing is true only for forced loads, while isLoading is set for every load.
        state = state.copy(isRefreshing = forceRefresh, isLoading = true)
        when(val result = gamesStore.fetch(forceRefresh)) {
            is ErrorResult -> {
                // A failed forced refresh with content on screen shows a snackbar and keeps error
                // null, so the loaded sections stay; for example, forceRefresh true with three
                // featured games. A failed first load, or one with nothing loaded, stores
                // result.error.
                val error = if (forceRefresh && state.hasAnyGames) {
                    eventBus.show(SnackbarContent(R.string.error_load_games))
                    null
                } else {
                    result.error
                }
                state = state.copy(isRefreshing = false, isLoading = false, error = error)
            }
            is SuccessResult -> {
                // All seven sections are replaced from the result; favorites, events and the other
                // flags keep their values.
                state = state.copy(
                    isRefreshing = false,
                    isLoading = false,
                    error = null,
                    featuredGames = result.value.featuredGames,
                    upcomingGames = result.value.upcomingGames,
                    releasedGames = result.value.releasedGames,
                    revealsGames = result.value.revealsGames,
                    recentHits = result.value.recentHits,
                    weeklyPicks = result.value.weeklyPicks,
                    gamesCollections = result.value.gamesCollections,
                )
            }
        }
    }

    fun onRestartClicked(forceRefresh: Boolean) {
        // The restart happens only when a post-transfer state has an error; the load and sync
        // below still launch in either case.
        if (state.isAfterTransfer && state.error != null) {
            AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_RESTART_APP, null)
            router.restart(Tab.Games)
        }
        launch {
            loadGames(forceRefresh)
        }
        launch {
            val repository = configUseCase.getGameRepository()
            // The wishlist syncs when the repository's timestamp changed or the user forced the
            // refresh.
            if (repository.timestampChanged || forceRefresh) {
                featuredUseCase.syncWishlist()
            }
        }
    }

    val gamesState: StateFlow<GamesListState2> = states

    /**
     * Requires navigationUseCase.eventHost to be an EventChannel; any other type fails the cast
     * with ClassCastException.
     */
    private fun open(type: ActionType) = (navigationUseCase.eventHost as EventChannel).send(GamesNavEvent(type))

    /** GamesSimpleList shows the list the update use case sets in ClientState. */
    private fun openList(list: Shapes) = updateUseCase.openList(list)

    /** GamesList shows the list type set in ClientState. */
    private fun openGamesList(type: ListContentState) {
        (updateUseCase.syncApi.clientState as ClientState).client = type
        // Sent after the type is stored in ClientState, so GamesList finds the new type when it
        // opens.
        open(ActionType.GamesList)
    }

    /**
     * Same as a restart click with forceRefresh true, so a failure while games are shown ends in a
     * snackbar and the wishlist always syncs.
     */
    fun onUpdateAll() = onRestartClicked(true)

    fun onOpenGame(game: Game) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAME, AnalyticsParams(gameId = game.id))
        launch { gamesRepository.navigateToGame(game) }
    }

    fun onSearchClick() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAMES_SEARCH, null)
        open(ActionType.GamesSearch)
    }

    fun onFavoritesOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_FAVORITE_GAMES, null)
        open(ActionType.Favorites)
    }

    fun onUpcomingGamesOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_UPCOMING_GAMES, null)
        openGamesList(UpcomingGamesMode)
    }

    fun onReleasedGamesOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_RELEASE_GAMES, null)
        openGamesList(ReleaseGamesMode)
    }

    /**
     * Passes the reveals held in state at click time; games from a later load are not in the
     * opened list.
     */
    fun onRevealsGamesOpen() = openList(TitleResId(R.string.games_new_reveals, state.revealsGames))

    fun onRecentHitsOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_RECENT_HITS, null)
        openList(TitleResId(R.string.games_recent_hits, state.recentHits))
    }

    fun onCollectionOpen(collection: GamesCollection) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_COLLECTION, null)
        // The collection's id, name and games are passed into the list shape that GamesSimpleList
        // shows.
        openList(Collection(collection.id, collection.name, collection.games))
    }

    fun onBestGamesOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_BEST_GAMES, null)
        open(ActionType.BestGames)
    }

    fun onFreeToPlayGamesOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_FREE_TO_PLAY_GAMES, null)
        openGamesList(FreeToPlayMode)
    }

    fun onTrendingOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_TRENDING_GAMES, null)
        openGamesList(TrendingGamesMode)
    }

    fun onSwitchTwoGamesOpen() = open(ActionType.SwitchTwoGames)

    fun onGameGenresOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAME_GENRES, null)
        open(ActionType.GameGenres)
    }

    fun onGameModeListOpen(mode: GameMode) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAME_MODE, null)
        // Each mode opens GamesList with its own GameModeList, from which GamesFilterViewModel
        // derives the title and filter.
        openGamesList(GameModeList(mode))
    }
}
