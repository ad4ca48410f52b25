package app.games.search

import app.onboarding.ActionHandler

suspend fun GamesViewModel.`reloadGames`() {
    // collect suspends for as long as the favorites flow keeps emitting.
    this.favoritesRepository.flow().collect(ActionHandler(this, 10))
}
