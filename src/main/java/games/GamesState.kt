/*
 * Holds the games screen UI state. The derived properties are computed from the constructor values
 * at construction, so each copy() computes them again.
 */
package games

import deals.DealsFilter
import app.games3.GenreInfo
import config.FeatureFlags
import cz.bramenex.prilazo.feature.games.model.GameMode
import presentation.UiState

data class GamesState(
    val isLoading: Boolean,
    val gamesFilter: DealsFilter,
    val isGameModesEnabled: Boolean,
    val isGenresEnabled: Boolean,
    val rareDealsEnabled: Boolean,
    val isFilterAvailable: Boolean?
) : UiState {

    val gameModes = GameMode.entries
    val defaultArt = GenreInfo.entries
    /**
     * True whenever the filter is not equal to a default DealsFilter.
     */
    val hasCustomFilter = gamesFilter != DealsFilter()
    /**
     * Null and false both give false here.
     */
    val filterAvailable = isFilterAvailable == true
    val isPremium = FeatureFlags.isEnabled()
    val isTrialActive = FeatureFlags.isEnabled()

    /**
     * Lists only the constructor values and leaves out the derived properties.
     */
    override fun toString(): String =
        "State(isLoading=$isLoading, gamesFilter=$gamesFilter, isGameModesEnabled=$isGameModesEnabled, " +
            "isGenresEnabled=$isGenresEnabled, rareDealsEnabled=$rareDealsEnabled, isFilterAvailable=$isFilterAvailable)"

}
