/*
 * Holds the state of a two-tab games screen: the selected tab index and a separate list state for
 * upcoming and released games.
 */
package app.games.search

import app.base.UiState
import cz.bramenex.prilazo.R
import games.TabState

data class TabsState(
    val selectedTab: Int,
    val upcomingGames: GamesListState,
    val releasedGames: GamesListState
) : UiState {
    /** The tabs in their order: upcoming (0), released (1). */
    val tabs = listOf(TabState(R.string.switch_two_upcoming, upcomingGames), TabState(R.string.switch_two_released, releasedGames))

    override fun toString(): String =
        "State(selectedTab=$selectedTab, upcomingGames=$upcomingGames, releasedGames=$releasedGames)"
}
