package app.games.search

import app.analytics.AnalyticsTracker
import app.base.BaseViewModel
import app.deeplink.Router
import app.events.ActionType
import app.events.AppSettings
import app.games2.ClientState
import app.games2.DtoMapper
import app.games2.FreeToPlayLoader
import app.games2.GameRepositoryImpl
import app.games3.Collection
import app.games3.GameModeList
import app.games3.GamesCollection
import app.games3.TitleResId
import app.result.SuccessResult
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GameMode
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.api.data.PagerDto
import kotlinx.coroutines.flow.StateFlow
import sections.Shapes

/**
 * The Games tab: the catalog's home sections and the free-to-play games, and where each of them
 * opens. Lists open in GamesSimpleList or GamesList, which read them from ClientState.
 */
class GamesViewModel(
    private val repository: GameRepositoryImpl,
    private val appSettings: AppSettings,
    private val router: Router,
    private val clientState: ClientState,
) : BaseViewModel<GamesState>(GamesState()) {

    val gamesState: StateFlow<GamesState> = states

    init {
        launch { loadGames(forceRefresh = false) }
    }

    private suspend fun loadGames(forceRefresh: Boolean) {
        updateState { it.copy(isRefreshing = forceRefresh, isLoading = true) }
        val result = repository.getGames()
        val freeToPlay = try {
            @Suppress("UNCHECKED_CAST")
            (FreeToPlayLoader(repository)(0) as PagerDto<Any?>?)?.results?.map { DtoMapper.FREE_TO_PLAY(it) as Game }
        } catch (e: Exception) {
            null
        }
        updateState { old ->
            // A failed load keeps the sections already on screen.
            val home = (result as? SuccessResult)?.value
            old.copy(
                isRefreshing = false,
                isLoading = false,
                isError = home == null,
                featuredGames = home?.featuredGames ?: old.featuredGames,
                upcomingGames = home?.upcomingGames ?: old.upcomingGames,
                releasedGames = home?.releasedGames ?: old.releasedGames,
                revealsGames = home?.revealsGames ?: old.revealsGames,
                recentHits = home?.recentHits ?: old.recentHits,
                weeklyPicks = home?.weeklyPicks ?: old.weeklyPicks,
                gamesCollections = home?.gamesCollections ?: old.gamesCollections,
                freeToPlayGames = freeToPlay ?: old.freeToPlayGames,
            )
        }
    }

    private fun open(type: ActionType) {
        launch { router.navigate(type) }
    }

    /** GamesSimpleList shows the list set in ClientState. */
    private fun openList(list: Shapes) {
        clientState.settings = list
        open(ActionType.GamesSimpleList)
    }

    fun onUpdateAll() {
        launch { loadGames(forceRefresh = true) }
    }

    fun onOpenGame(game: Game) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAME)
        launch { appSettings.navigateToGame(game) }
    }

    fun onSearchClick() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAMES_SEARCH)
        open(ActionType.GamesSearch)
    }

    fun onFavoritesOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_FAVORITE_GAMES)
        open(ActionType.Favorites)
    }

    /** Upcoming and released games both open the Switch 2 lists, in their two tabs. */
    fun onUpcomingGamesOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_UPCOMING_GAMES)
        open(ActionType.SwitchTwoGames)
    }

    fun onReleasedGamesOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_RELEASE_GAMES)
        open(ActionType.SwitchTwoGames)
    }

    fun onRevealsGamesOpen() {
        openList(TitleResId(R.string.games_new_reveals, state.revealsGames))
    }

    fun onRecentHitsOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_RECENT_HITS)
        openList(TitleResId(R.string.games_recent_hits, state.recentHits))
    }

    fun onFreeToPlayGamesOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_FREE_TO_PLAY_GAMES)
        openList(TitleResId(R.string.games_free_to_play, state.freeToPlayGames))
    }

    fun onCollectionOpen(collection: GamesCollection) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_COLLECTION)
        openList(Collection(collection.id, collection.name, collection.games))
    }

    fun onBestGamesOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_BEST_GAMES)
        open(ActionType.BestGames)
    }

    /** The trending games are the deals list. */
    fun onTrendingOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_TRENDING_GAMES)
        open(ActionType.GamesDeals)
    }

    fun onGameGenresOpen() {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAME_GENRES)
        open(ActionType.GameGenres)
    }

    /** GamesList shows the list set in ClientState. */
    fun onGameModeListOpen(mode: GameMode) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAME_MODE)
        clientState.client = GameModeList(mode)
        open(ActionType.GamesList)
    }
}
