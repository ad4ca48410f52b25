/*
 * Fetches the best games once into a DetailsState whose state must be a BestGamesState. It then
 * replaces that state with the result, keeping the show-more flag.
 */
package app.games.search

import app.games2.GameRepositoryImpl
import app.games3.BestGames
import app.result.ErrorResult

suspend fun DetailsState.`loadBestGames`() {
    val obj = (this.store.repository as GameRepositoryImpl).getBestGames()
    val state = this.state as BestGamesState
    // On an error the data is null, so bestGames becomes null.
    val data = obj.data as BestGames?
    this.state = BestGamesState(
        isLoading = false,
        isError = obj is ErrorResult,
        bestGames = data,
        showMore = state.showMore
    )
}

/** Starts loadBestGames in the view model's scope. */
fun DetailsState.launchLoadBestGames() = launch { loadBestGames() }
