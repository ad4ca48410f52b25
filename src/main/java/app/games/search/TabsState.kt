package app.games.search

import app.base.UiState

/**
 * selectedTab 0 loads upcoming games and 1 loads released games; other values load nothing.
 */
data class TabsState(
    val selectedTab: Int,
    val upcomingGames: GamesListState,
    val releasedGames: GamesListState
) : UiState {

    override fun toString(): String =
        "State(selectedTab=$selectedTab, upcomingGames=$upcomingGames, releasedGames=$releasedGames)"
}
