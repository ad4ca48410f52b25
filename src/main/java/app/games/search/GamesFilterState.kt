/*
 * Holds what the games list screen shows for one list type and filter, and derives its visibility
 * flags and icon from that type, the filter and two feature flags.
 */
package app.games.search

import app.filter.DealsFilter
import app.games3.FreeToPlayMode
import app.games3.GameGenreList
import app.games3.GameModeList
import app.games3.GamesQuery
import app.games3.TrendingGamesMode
import listing.ListContentState
import base.UiState
import config.FeatureFlags

data class GamesFilterState(
    val title: String,
    val type: ListContentState?,
    val gamesFilter: DealsFilter?,
    val forceRefresh: Boolean,
    val isInitLoading: Boolean
) : UiState {
    private val isGenre = type is GameGenreList
    /**
     * && binds first, so a genre or mode list shows the selector only when featureA is off; any
     * other non-null type always shows it.
     */
    val showTypeSelector = type != null && (type !is GameModeList && type !is GameGenreList || !FeatureFlags.featureA())
    /**
     * A filter equal to a default DealsFilter() counts as no filter.
     */
    val showGamesFilter = gamesFilter != null && gamesFilter != DealsFilter()
    val showIcon = (isGenre || type is GameModeList) && FeatureFlags.featureB()
    val iconRes = when(type) {
        is GameGenreList -> type.genre.iconRes
        is GameModeList -> type.mode.icon
        else -> null
    }
    val showSearchAction = when(type) {
        FreeToPlayMode,
        TrendingGamesMode,
        is GamesQuery -> false
        else -> if (isGenre || type is GameModeList) FeatureFlags.featureB() else true
    }

    override fun toString(): String =
        "State(title=$title, type=$type, gamesFilter=$gamesFilter, forceRefresh=$forceRefresh, " +
            "isInitLoading=$isInitLoading)"

}
