/*
 * Routes many click actions through a single no-argument callback: the integer kind picks a
 * branch, and the receiver is cast to the view model that branch needs. Most branches log an
 * analytics event and then navigate, open a titled list, or copy the current state with one flag
 * cleared. A kind paired with the wrong receiver type fails with a ClassCastException only when
 * clicked. Any kind outside 0 to 28 falls through to the preference branch.
 */
package games.ui

import analytics.Analytics
import config.AppConfig
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import dialogs.DialogViewModel
import gameslist.FreeToPlayGamesType
import gameslist.GenreGamesType
import gameslist.ModeGamesType
import gameslist.ReleasedGamesType
import gameslist.TitledGames
import gameslist.TrendingGamesType
import gameslist.UpcomingGamesType
import preferences.PreferenceViewModel
import routes.Screen
import routes.ScreenGroup
import routes.ScreenRoute
import viewmodel.ClosableViewModel
import viewmodel.DismissibleViewModel
import viewmodel.FooterState
import viewmodel.FooterViewModel
import viewmodel.GameDetailViewModel
import viewmodel.GamesListScreenState
import app.games.search.GamesListViewModel
import viewmodel.GamesState
import app.games.search.GamesViewModel
import viewmodel.ItemsJob
import viewmodel.ItemsState
import viewmodel.ItemsViewModel
import viewmodel.QueryState
import viewmodel.QueryViewModel
import viewmodel.ReloadJob
import viewmodel.ReloadingViewModel
import viewmodel.RetryViewModel

class GameClickHandler(val kind: Int, val receiver: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0, 2, 3, 15, 19, 22 and 25 only navigate back, each on a different view model
            // type.
            0 -> {
                val r = receiver as ReloadingViewModel
                r.backNavigator.navigateBack()
            }
            1 -> {
                val r = receiver as ReloadingViewModel
                // Launches a reload job built around this same view model, with null passed as the
                // job's second argument.
                r.launch(ReloadJob(r, null))
            }
            2 -> {
                val r = receiver as ClosableViewModel
                r.backNavigator.navigateBack()
            }
            3 -> {
                val r = receiver as DismissibleViewModel
                r.backNavigator.navigateBack()
            }
            4 -> {
                val r = receiver as GamesViewModel
                Analytics.logEvent(AnalyticsEvent.Games.CLICK_BEST_GAMES, null)
                // Kinds 4 and 5 log the same best-games event. Kind 4 opens the best-games screen,
                // while kind 5 opens a titled list built from the best games in the current state.
                r.bestGamesNavigation.navigator.navigate(ScreenRoute(Screen.BestGames))
            }
            5 -> {
                val r = receiver as GamesViewModel
                Analytics.logEvent(AnalyticsEvent.Games.CLICK_BEST_GAMES, null)
                // The current state must be a GamesState, or this cast throws; the same holds for
                // kinds 6, 8 and 9.
                val titled = TitledGames(2131886313, (r.currentState() as GamesState).bestGames)
                r.titledListNavigator.open(titled)
            }
            6 -> {
                val r = receiver as GamesViewModel
                Analytics.logEvent(AnalyticsEvent.Games.CLICK_RECENT_HITS, null)
                val titled = TitledGames(2131886308, (r.currentState() as GamesState).recentHits)
                r.titledListNavigator.open(titled)
            }
            7 -> {
                val r = receiver as GamesViewModel
                Analytics.logEvent(AnalyticsEvent.Games.CLICK_TRENDING_GAMES, null)
                val trending = r.trendingNavigator
                val type = TrendingGamesType
                // The type is stored before the list is opened, so whatever reads the store while
                // opening sees the trending type and not the one stored earlier.
                trending.listTypeStore.value.type = type
                trending.navigator.openGamesList()
            }
            8 -> {
                val r = receiver as GamesViewModel
                Analytics.logEvent(AnalyticsEvent.Games.CLICK_UPCOMING_GAMES, null)
                // Variant ordinal 0 opens the upcoming list through the type store, the same way
                // kind 7 does, and ordinal 1 opens a titled list from the current state. Any other
                // ordinal logs the event and does nothing more.
                val ordinal = AppConfig.variant.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        val titled = TitledGames(2131886327, (r.currentState() as GamesState).upcomingGames)
                        r.titledListNavigator.open(titled)
                    }
                } else {
                    val upcoming = r.upcomingNavigator
                    val type = UpcomingGamesType
                    upcoming.listTypeStore.value.type = type
                    upcoming.navigator.openGamesList()
                }
            }
            9 -> {
                val r = receiver as GamesViewModel
                Analytics.logEvent(AnalyticsEvent.Games.CLICK_RELEASE_GAMES, null)
                // Uses the same variant split as kind 8, applied to released games.
                val ordinal = AppConfig.variant.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        val titled = TitledGames(2131886311, (r.currentState() as GamesState).releasedGames)
                        r.titledListNavigator.open(titled)
                    }
                } else {
                    val released = r.releasedNavigator
                    val type = ReleasedGamesType
                    released.listTypeStore.value.type = type
                    released.navigator.openGamesList()
                }
            }
            10 -> {
                val r = receiver as GamesViewModel
                Analytics.logEvent(AnalyticsEvent.Games.CLICK_FAVORITE_GAMES, null)
                r.favoritesNavigation.navigator.navigate(ScreenRoute(Screen.Favorites))
            }
            11 -> {
                val r = receiver as GamesViewModel
                Analytics.logEvent(AnalyticsEvent.Games.CLICK_GAMES_SEARCH, null)
                r.searchNavigation.navigator.navigate(ScreenRoute(Screen.GamesSearch))
            }
            12 -> {
                val r = receiver as GamesViewModel
                Analytics.logEvent(AnalyticsEvent.Games.CLICK_GAME_GENRES, null)
                r.genresNavigation.navigator.navigate(ScreenRoute(Screen.GameGenres))
            }
            13 -> {
                val r = receiver as GamesViewModel
                Analytics.logEvent(AnalyticsEvent.Games.CLICK_FREE_TO_PLAY_GAMES, null)
                val freeToPlay = r.freeToPlayNavigator
                val type = FreeToPlayGamesType
                // Follows the same store-then-open order as the trending branch, here with the
                // free-to-play type.
                freeToPlay.listTypeStore.value.type = type
                freeToPlay.navigator.openGamesList()
            }
            14 -> {
                val r = receiver as FooterViewModel
                Analytics.logEvent(AnalyticsEvent.Games.CLICK_IGDB_FOOTER, null)
                // Opens the URL held in the footer's current state.
                val url = (r.currentState() as FooterState).url
                r.urlOpener.open(url)
            }
            15 -> {
                val r = receiver as GamesListViewModel
                r.backNavigator.navigateBack()
            }
            16 -> {
                val r = receiver as GamesListViewModel
                Analytics.logEvent(AnalyticsEvent.GamesList.CLICK_FILTER, null)
                // Only genre and mode list types lead to a filter screen, each reached by a route
                // string. Any other type is passed to Analytics.recordException instead of being
                // thrown, so the click does nothing visible.
                val type = (r.currentState() as GamesListScreenState).type
                if (type is GenreGamesType) {
                    val genreNavigator = r.genreFilterNavigator
                    val screen = Screen.CountrySetting
                    genreNavigator.navigator.navigateRoute("GameGenreFilter")
                } else if (type is ModeGamesType) {
                    val modeNavigator = r.modeFilterNavigator
                    val screen = Screen.CountrySetting
                    modeNavigator.navigator.navigateRoute("GameModeFilter")
                } else {
                    Analytics.recordException(
                        IllegalArgumentException(
                            "Unexpected games list type for open filter: " + (r.currentState() as GamesListScreenState).type
                        )
                    )
                }
            }
            17 -> {
                val r = receiver as GamesListViewModel
                val s = r.currentState() as GamesListScreenState
                // Kinds 17 and 18 each replace the state with a copy that has one dialog flag set
                // to false; all other fields stay the same.
                r.updateState(s.copy(isFilterDialogShown = false))
            }
            18 -> {
                val r = receiver as GamesListViewModel
                val s = r.currentState() as GamesListScreenState
                r.updateState(s.copy(isInfoDialogShown = false))
            }
            19 -> {
                val r = receiver as QueryViewModel
                r.backNavigator.navigateBack()
            }
            20 -> {
                val r = receiver as QueryViewModel
                val s = r.currentState() as QueryState
                // Clears only the loading flag on the query state.
                r.updateState(s.copy(isLoading = false))
            }
            21 -> {
                val r = receiver as QueryViewModel
                val state = r.currentState()
                // Resubmits the query text that the current state already holds.
                val t = (state as QueryState).query
                r.submit(t)
            }
            22 -> {
                val r = receiver as ItemsViewModel
                r.backNavigator.navigateBack()
            }
            23 -> {
                val r = receiver as ItemsViewModel
                val items = (r.currentState() as ItemsState).items
                // Does nothing while the items are null; otherwise it launches a job over the
                // current items.
                if (items != null) {
                    r.launch(ItemsJob(r, items, null))
                }
            }
            24 -> {
                val r = receiver as GameDetailViewModel
                Analytics.logEvent(AnalyticsEvent.GameDetail.CLICK_PRICE_HISTORY, null)
                val priceHistory = r.priceHistoryNavigator
                val group = ScreenGroup.SwitchTwoGames
                // Logs the price-history click, then navigates to the price history route through
                // the detail view model's navigator.
                priceHistory.navigation.navigator.navigateRoute("PriceHistory")
            }
            25 -> {
                val r = receiver as RetryViewModel
                r.backNavigator.navigateBack()
            }
            26 -> {
                val r = receiver as RetryViewModel
                // Asks the retry view model to run its retry.
                r.retry()
            }
            27 -> {
                val r = receiver as DialogViewModel
                val it = null
                // Kinds 27 and 28 pass null to the update of the first and second dialog holder.
                r.firstDialog.update(it)
            }
            28 -> {
                val r = receiver as DialogViewModel
                val it = null
                r.secondDialog.update(it)
            }
            else -> {
                // Every kind not matched above, negative values included, lands here and disables
                // the preference store's current value.
                val r = receiver as PreferenceViewModel
                r.store.value.setEnabled(false)
            }
        }
    }
}
