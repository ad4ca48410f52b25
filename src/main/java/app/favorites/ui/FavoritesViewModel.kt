package app.favorites.ui

import app.analytics.AnalyticsTracker
import app.deeplink.Router
import app.events.ActionType
import app.events.AppSettings
import app.favorites.FavoriteAction
import app.games.GameRepository
import app.mvi.BaseViewModel
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import wishlist.AddGameToCategory
import wishlist.GameCategoryParams
import wishlist.RemoveGame

/** A game whose category is being changed in the bottom sheet, and the category it is in. */
data class FavoriteBottomSheet(val game: Game, val category: FavoriteAction)

/**
 * The favourite games of every category (ids without a stored detail are left out) and the open
 * bottom sheet, if any.
 */
data class FavoritesState(
    val categories: Map<FavoriteAction, List<Game>> = emptyMap(),
    val favoriteBottomSheet: FavoriteBottomSheet? = null,
)

/**
 * Favourites and FavoritesCategory screens (the first commit's state2.ScreenViewModel): follows the
 * stored favourites, opens a category or a game, and moves or removes a game.
 */
class FavoritesViewModel(
    private val store: GameRepository,
    private val appSettings: AppSettings,
    private val router: Router,
    private val addGameToCategory: AddGameToCategory,
    private val removeGame: RemoveGame,
) : BaseViewModel<FavoritesState>(FavoritesState()) {

    /** The category FavoritesCategory shows: the one last opened from the Favorites screen. */
    val openedCategory: FavoriteAction get() = store.favoriteAction ?: FavoriteAction.WISHLIST

    init {
        bootstrap {
            store.gamesRepository.favoritesFlow.collect { ids ->
                val games = ids.mapValues { (_, list) -> list.mapNotNull { store.gamesRepository.getGameDetail(it) } }
                setState(state.copy(categories = games))
            }
        }
    }

    fun onOpenFavoritesCategory(category: FavoriteAction) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_FAVORITE_CATEGORY, AnalyticsParams(category = category.name))
        store.favoriteAction = category
        bootstrap { router.navigate(ActionType.FavoritesCategory) }
    }

    fun onOpenGame(game: Game) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_GAME, AnalyticsParams(gameId = game.id))
        bootstrap { appSettings.navigateToGame(game) }
    }

    fun onShowFavoriteBottomSheet(game: Game, category: FavoriteAction) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_SHOW_FAVORITES_DIALOG, AnalyticsParams(gameId = game.id))
        setState(state.copy(favoriteBottomSheet = FavoriteBottomSheet(game, category)))
    }

    fun onDismissFavoriteBottomSheet() {
        setState(state.copy(favoriteBottomSheet = null))
    }

    /** Moves the game of the open sheet to the front of [category]; it leaves its other categories. */
    fun onChangeFavoriteCategory(category: FavoriteAction) {
        val sheet = state.favoriteBottomSheet ?: return
        setState(state.copy(favoriteBottomSheet = null))
        AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_CHANGE_FAVORITE_CATEGORY, AnalyticsParams(category = category.name))
        bootstrap {
            takeOutOfCategories(sheet.game.id)
            addGameToCategory.addGame(GameCategoryParams(sheet.game, category))
        }
    }

    /** Takes the game out of the favourites. */
    fun onRemoveGame(game: Game) {
        setState(state.copy(favoriteBottomSheet = null))
        AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_REMOVE_FROM_FAVORITE, AnalyticsParams(gameId = game.id))
        bootstrap {
            takeOutOfCategories(game.id)
            // RemoveGame marks the game updated and refreshes the widgets; it leaves the ids as they are.
            removeGame.removeGame(game)
        }
    }

    private fun takeOutOfCategories(id: Long) {
        synchronized(store) {
            for (category in FavoriteAction.entries) {
                val ids = store.gamesRepository.getFavoriteIdsForCategory(category)
                if (id in ids) store.gamesRepository.setFavoriteIds(category, ArrayList(ids.filter { it != id }))
            }
        }
    }
}
