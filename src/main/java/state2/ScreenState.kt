package state2

import app.base.UiState as BaseUiState
import app.favorites.FavoriteAction
import cz.bramenex.prilazo.feature.favorites.model.FavoritesCategory
import cz.bramenex.prilazo.feature.games.model.Game

/** The game whose category the bottom sheet changes, and the category it is in. */
data class FavoriteBottomSheet(val gameId: Long, val category: FavoritesCategory)

/**
 * The Favorites screen: the favourite games of every category (an id without a stored detail as an
 * invalid game until it is loaded), the open bottom sheet, and whether Plus is active.
 */
data class ScreenState(
    val isLoading: Boolean,
    val games: List<Game>,
    val categories: Map<FavoriteAction, List<Game>>,
    val favoriteBottomSheet: FavoriteBottomSheet?,
    val isSubscribed: Boolean?,
) : BaseUiState

/** The state the Favorites screen draws. */
typealias UiState = ScreenState

/** A favourites category: the one the FavoritesCategory route opened, and its games. */
data class FlowHolderState(val category: FavoriteAction?, val games: List<Game>) : BaseUiState
