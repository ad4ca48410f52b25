package app.games.search

import app.analytics.AnalyticsTracker
import app.common.Tab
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
import bus.DispatcherHolder
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import game.data.GamesStore
import game.data.InvalidGamesSync
import nintendo.ConnectivityMonitor
import base.BaseViewModel
import ui.snackbar.SnackbarContent
import wishlist.ConfigUseCase
import wishlist.FavoritesRepository
import wishlist.GameRepositoryHolder
import wishlist.SyncWishlist
import config.FeatureFlags

class GamesViewModel(
    private val gamesRepository: AppSettings,
    private val gamesStore: GamesStore,
    private val favoritesRepository: FavoritesRepository,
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
        // This is set before any action is launched, so they start from the real flag. It stays
        // false when featureB is off, even with stored favorites.
        setState(state.copy(
            hasFavorites = gameRepository.getGameRepository().favorites.getAll().isNotEmpty()
                    && FeatureFlags.featureB()
        ))
        launch(ThemeUpdateAction(this))
        // ReloadGamesCoroutine starts only with featureB. RefreshAction always starts.
        if (FeatureFlags.featureB()) {
            launch(ReloadGamesCoroutine(this))
        }
        launch(RefreshAction(this))

        if (FeatureFlags.featureA()) {
            launchIn {
                gamesLoader.subscribeTo()
            }
        }
        launchIn {
            favoritesLoader.syncInvalidGames()
        }
    }

    private suspend fun loadGames(forceRefresh: Boolean) {
        // isLoading is set for every fetch, isRefreshing only for a forced one. hasAnyGames below
        // still reflects the lists from the previous load.
        setState(state.copy(isRefreshing = forceRefresh, isLoading = true))
        when(val result = gamesStore.fetch(forceRefresh)) {
            is ErrorResult -> {
                // A failed forced refresh over games already on screen keeps them, reports through
                // a snackbar and clears the error. Otherwise the error is stored.
                val error = if (forceRefresh && state.hasAnyGames) {
                    eventBus.dispatch(SnackbarContent(R.string.error_load_games))
                    null
                } else {
                    result.error
                }
                setState(state.copy(isRefreshing = false, isLoading = false, error = error))
            }
            is SuccessResult -> {
                // favorites, events, isAfterTransfer and initialFeaturedGameIndex keep their
                // previous values.
                setState(state.copy(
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
                ))
            }
        }
    }

    fun onRestartClicked(forceRefresh: Boolean) {
        // The app restarts only after a transfer that ended in an error. The reload and the
        // wishlist sync below start either way.
        if (state.isAfterTransfer && state.error != null) {
            AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_RESTART_APP, null)
            router.restart(Tab.Games)
        }
        launchIn {
            loadGames(forceRefresh)
        }
        launchIn {
            val repository = configUseCase.getGameRepository()
            // Sync when the repository timestamp changed or a refresh is forced.
            if (repository.timestampChanged || forceRefresh) {
                featuredUseCase.syncWishlist()
            }
        }
    }
}
