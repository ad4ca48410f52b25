/*
 * Loads the games of the selected tab of a LoaderState whose state is a TabsState. Tab 0 fetches
 * upcoming games and tab 1 fetches released games, each through callApi with its own loader and
 * mapper. Only that tab's list state is replaced, and any other index does nothing.
 */
package app.games.search

import app.games2.DtoMapper
import app.games2.GameRepositoryImpl
import app.games2.ReleaseGamesLoader
import app.games2.UpcomingGamesLoader
import app.result.ErrorResult
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.api.data.GamesWrapperDto
import cz.bramenex.prilazo.library.api.data.callApi
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
suspend fun LoaderState.`loadTabGames`() {
    val selectedTab = (this.state as TabsState).selectedTab
    val empty = emptyList<Game>()
    
    if (selectedTab == 0) {
        val response = (this.store.repository as GameRepositoryImpl).prilaZoService.callApi({ UpcomingGamesLoader()(this) as Response<GamesWrapperDto> }, { DtoMapper.GAMES_PAGE(it) as List<Game> })
        // A failed call gives null data, so the tab shows an empty list with the error flag set.
        val data = response.data ?: empty
        // The state is read again after the call, so any changes made while waiting, such as a tab
        // switch, are kept.
        this.state = (this.state as TabsState).copy(upcomingGames = GamesListState(
            games = data,
            isLoading = false,
            isError = response is ErrorResult
        ))
    } else if (selectedTab == 1) {
        // Released games reach the repository through mapper instead of store, and they are mapped
        // with GAMES_LIST instead of GAMES_PAGE.
        val response = (this.mapper.repository as GameRepositoryImpl).prilaZoService.callApi({ ReleaseGamesLoader()(this) as Response<GamesWrapperDto> }, { DtoMapper.GAMES_LIST(it) as List<Game> })
        val data = response.data ?: empty
        this.state = (this.state as TabsState).copy(releasedGames = GamesListState(
            games = data,
            isLoading = false,
            isError = response is ErrorResult
        ))
    }
}

/** Starts loadTabGames in the view model's scope. */
fun LoaderState.launchLoadTabGames() = launch { loadTabGames() }

/** Opens the game's detail. */
fun LoaderState.launchOpenGame(game: Game) = launch { source.navigateToGame(game) }
